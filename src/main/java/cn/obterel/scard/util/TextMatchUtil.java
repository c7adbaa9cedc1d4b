package cn.obterel.scard.util;

/**
 * Index letter match: true when value starts with keyword, ignoring case.
 */
public class TextMatchUtil {

    public static boolean matches(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        // A null on either side is no match. An empty keyword matches every non-null value.
        return value.toUpperCase().startsWith(keyword.toUpperCase());
    }
}
