package cn.obterel.scard.meta;

/**
 * One person of a class as the address-book lists send it (students and parents): the avatar url,
 * the name, the phone and, for parents, the chat user name.
 */
public class StudentVO {
    private String pic;
    private String name;
    private String phone;
    private String username;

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
