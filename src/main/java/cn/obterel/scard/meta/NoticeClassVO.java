/*
 * Read-only grade name with its classes, one entry per selectable grade.
 */
package cn.obterel.scard.meta;

/**
 * 发布通知时可选的年级及其班级。
 */
public class NoticeClassVO extends BaseVO {
	private String grade;
	private ClassVO[] classes;

	public String getGrade() {
		return grade;
	}

	public ClassVO[] getClasses() {
		return classes;
	}
}
