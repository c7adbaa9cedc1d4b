/*
 * Read-only holder of a class's numeric id and name.
 */
package cn.obterel.scard.meta;

/**
 * 班级：编号和名称。
 */
public class ClassVO extends BaseVO {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
