/*
 * Read-only holder of a chat group id and its members' avatar URLs.
 */
package cn.obterel.scard.meta;

/**
 * 用户所在的群(服务器 im/users 接口)：聊天群 id 与成员头像。
 */
public class GroupVO extends BaseVO {
	private String group;
	private String[] headimgurls;

	public String getGroup() {
		return group;
	}

	public String[] getHeadimgurls() {
		return headimgurls;
	}
}
