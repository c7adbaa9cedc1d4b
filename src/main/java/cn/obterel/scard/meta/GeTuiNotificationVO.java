package cn.obterel.scard.meta;

/**
 * A push message's payload (the JSON in JPush's EXTRA_EXTRA): its type, title and text.
 */
public class GeTuiNotificationVO extends BaseVO {
	private int type;
	private String title;
	private String desc;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
}
