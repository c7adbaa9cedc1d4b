package cn.obterel.scard.meta;

/**
 * Reply of the avatar upload: the URL of the stored image.
 */
public class HeaderVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
