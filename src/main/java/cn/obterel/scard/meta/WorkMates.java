/*
 * Wraps an array of LinkListVO entries, null until setAdress is called.
 */
package cn.obterel.scard.meta;

public class WorkMates {
    private LinkListVO[] adress;

    public LinkListVO[] getAdress() {
        return adress;
    }

    public void setAdress(LinkListVO[] adress) {
        this.adress = adress;
    }
}
