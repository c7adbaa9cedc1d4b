/*
 * Wraps an array of StudentVO in adress, null until set.
 */
package cn.obterel.scard.meta;

public class Students {
    private StudentVO adress[];
    public StudentVO[] getAdress() {
	return adress;
    }
    public void setAdress(StudentVO[] adress) {
	this.adress = adress;
    }
}
