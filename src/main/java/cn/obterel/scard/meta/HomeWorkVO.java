/*
 * Read-only homework item that HomeWorkLoadCallback fills with Gson from the server's notices
 * array.
 */
package cn.obterel.scard.meta;

/**
 * 一条作业：科目、内容、发布时间(毫秒)、发布的老师、接收的班级名和图片地址。
 */
public class HomeWorkVO extends BaseVO {
	private String subject;
	private String content;
	private long createTime;
	/**
	 * The publishing teacher arrives as a nested user object.
	 */
	private UserVO teacher;
	/**
	 * Class names come as plain strings, not ClassVO objects.
	 */
	private String[] classes;
	private String[] images;

	public String getSubject() {
		return subject;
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

	public String[] getClasses() {
		return classes;
	}

	public String[] getImages() {
		return images;
	}
}
