/*
 * Read-only notice item shaped like HomeWorkVO, but with a title instead of a subject and no class
 * list.
 */
package cn.obterel.scard.meta;

/**
 * 一条通知：标题、内容、发布时间(毫秒)、发布的老师和图片地址。
 */
public class NotificationVO extends BaseVO {
	private String title;
	private String content;
	private long createTime;
	private UserVO teacher;
	private String[] images;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public UserVO getTeacher() {
		return teacher;
	}

	public String[] getImages() {
		return images;
	}
}
