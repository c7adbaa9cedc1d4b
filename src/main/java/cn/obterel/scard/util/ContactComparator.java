package cn.obterel.scard.util;

import cn.obterel.scard.meta.LinkListVO;

import java.util.Comparator;

/**
 * Contacts in pinyin order: people by the pinyin of their name, a letter header (no name) by its letter,
 * so that each header comes just before the people whose pinyin starts with it. Names that do not
 * start with a letter go after Z, under "#".
 */
public class ContactComparator implements Comparator<LinkListVO> {

    @Override
    public int compare(LinkListVO lhs, LinkListVO rhs) {
        String left = key(lhs);
        String right = key(rhs);
        boolean leftLetter = isLetter(left);
        if (leftLetter != isLetter(right)) {
            return leftLetter ? -1 : 1;
        }
        int byInitial = Character.compare(initial(left), initial(right));
        if (byInitial != 0) {
            return byInitial;
        }
        // Within one initial the header goes first, then the names in pinyin order.
        if (lhs.isLinkman() != rhs.isLinkman()) {
            return lhs.isLinkman() ? 1 : -1;
        }
        return left.compareToIgnoreCase(right);
    }

    private static String key(LinkListVO item) {
        if (item.getName() == null) {
            return item.getUserDir() == null ? "" : item.getUserDir();
        }
        return PinyinHelper.getPinyin(item.getName());
    }

    private static char initial(String key) {
        return key.length() == 0 ? '#' : Character.toUpperCase(key.charAt(0));
    }

    private static boolean isLetter(String key) {
        char c = initial(key);
        return c >= 'A' && c <= 'Z';
    }
}
