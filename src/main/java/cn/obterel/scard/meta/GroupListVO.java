package cn.obterel.scard.meta;

/**
 * 群列表数据：聊天群 id 与最多 4 个成员头像（来自 im/users 接口）。
 */
public class GroupListVO extends BaseVO {
	private String group;
	private String[] headimgurls;

	public String getGroup() {
		return group;
	}

	public String[] getHeadimgurls() {
		return headimgurls;
	}
}
