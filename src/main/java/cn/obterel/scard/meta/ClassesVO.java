/*
 * Pairs a grade with an array of class names; the one-argument constructor leaves classes null
 * until setClasses.
 */
package cn.obterel.scard.meta;

public class ClassesVO  {
    public ClassesVO(String grade) {
	this.grade = grade;
    }

    public ClassesVO(String grade, String[] classes) {
	this.grade = grade;
	this.classes = classes;
    }

    private String grade;
    private String[] classes;

    /**
     * Getter and setter for grade.
     */
    public String getGrade() {
	return grade;
    }

    public void setGrade(String grade) {
	this.grade = grade;
    }

    /**
     * Returns the stored array itself, so callers share changes to it.
     */
    public String[] getClasses() {
	return classes;
    }

    public void setClasses(String[] classes) {
	this.classes = classes;
    }

}
