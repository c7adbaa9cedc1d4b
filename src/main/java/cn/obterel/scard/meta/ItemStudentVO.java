package cn.obterel.scard.meta;

/**
 * Row of the students and parents lists; username is the chat user name and stays null for
 * students.
 */
public class ItemStudentVO {
    private String pic;
    private String name;
    private String phone;
    private String username;

    public ItemStudentVO(String pic, String name, String phone) {
        this.pic = pic;
        this.name = name;
        this.phone = phone;
    }

    public ItemStudentVO(String pic, String name, String phone, String username) {
        this(pic, name, phone);
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }
}
