/*
 * Read-only holder of a taught course's name and the classes taking it.
 */
package cn.obterel.scard.meta;

/**
 * 老师任教的课程及上这门课的班级。
 */
public class CourseVO extends BaseVO {
	private String name;
	private ClassVO[] classes;

	public String getName() {
		return name;
	}

	public ClassVO[] getClasses() {
		return classes;
	}
}
