/*
 * Holds one entry's name, username, picture, course name, phone, id, a search flag, size, index
 * and a user directory. The first two constructors fill the person fields; the third fills only
 * userDir and isLinkman, leaving the person fields null. Some accessors differ from their fields:
 * getUsericon reads pic, getUserobject reads courseName and getUserphone reads phone.
 */
package cn.obterel.scard.meta;

public class LinkListVO  {
    private String  name;// 联系人姓名
    private String	username;
    private String	pic;
    private String	courseName;
    private String	phone;
    /**
     * A Boolean object defaulting to false, so getIsSeartch returns false rather than null unless
     * null is passed to the setter.
     */
    private Boolean isSeartch = false;
    /**
     * size and index default to 0 and change only through their setters.
     */
    private int size;
    private int index;
    private String userDir;

    /**
     * Stays true for entries built by the first two constructors; only the third constructor or
     * setLinkman changes it.
     */
    private boolean isLinkman = true;// 通讯录/我的组

    private String	id;

    public LinkListVO(String pic,String name,String courseName,String phone) {
        this.pic = pic;
        this.name = name;
        this.courseName = courseName;
        this.phone = phone;
    }

    public LinkListVO(String pic,String name,String courseName,String phone,String username) {
        this.pic = pic;
        this.name = name;
        this.courseName = courseName;
        this.phone = phone;
        this.username = username;
    }

    public LinkListVO(String userDir, boolean isLinkman ) {
        this.userDir = userDir;
        this.isLinkman = isLinkman;
    }

    public Boolean getIsSeartch() {
        return isSeartch;
    }
    public void setIsSeartch(Boolean isSeartch) {
        this.isSeartch = isSeartch;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }

    public String getUserDir() {
        return userDir;
    }

    public void setUserDir(String userDir) {
        this.userDir = userDir;
    }

    public boolean isLinkman() {
        return isLinkman;
    }

    public void setLinkman(boolean isLinkman) {
        this.isLinkman = isLinkman;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsericon() {
        return pic;
    }

    public void setUsericon(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserobject() {
        return courseName;
    }

    public void setUserobject(String courseName) {
        this.courseName = courseName;
    }

    public String getUserphone() {
        return phone;
    }

    public void setUserphone(String phone) {
        this.phone = phone;
    }

}
