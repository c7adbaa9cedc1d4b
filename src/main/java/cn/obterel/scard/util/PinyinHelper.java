package cn.obterel.scard.util;

import android.icu.text.Transliterator;

/**
 * Chinese to pinyin: the Han characters of a name become their pinyin without tones ("张三" gives
 * "zhang san"); other characters stay as they are.
 */
public class PinyinHelper {
    private static Transliterator transliterator;

    public static String getPinyin(String name) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String pinyin = transliterator.transliterate(name).trim();
        return pinyin.length() == 0 ? name : pinyin;
    }
}
