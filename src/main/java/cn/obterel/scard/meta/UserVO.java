/*
 * Logged-in user's profile. Only name, phone and avatar URL can be changed after parsing; every
 * other field keeps what deserialization wrote.
 */
package cn.obterel.scard.meta;

/**
 * 登录用户的信息(服务器 user 接口)；username/password 是聊天账号。
 */
public class UserVO extends BaseVO {
	private String account;
	private String name;
	private String phone;
	/**
	 * Chat account name, separate from account, which is the login to this server.
	 */
	private String username;
	private String password;
	private String headimgurl;
	private String contact;
	private long points;
	private int type;
	/**
	 * An int, while DeviceVO ids are strings, so matching the two needs a conversion.
	 */
	private int selectedDeviceId;
	/**
	 * Group ids as plain strings, not GroupVO objects.
	 */
	private String[] groups;

	public String getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getContact() {
		return contact;
	}

	public long getPoints() {
		return points;
	}

	public int getType() {
		return type;
	}

	public int getSelectedDeviceId() {
		return selectedDeviceId;
	}

	public String[] getGroups() {
		return groups;
	}
}
