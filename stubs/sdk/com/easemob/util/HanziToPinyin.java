/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.util;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits text into tokens: a run of Latin letters/digits is one LATIN token, each Chinese character a PINYIN token
 * whose target is its pinyin in capitals (ICU's Han-Latin transliteration), anything else an UNKNOWN token.
 */
public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private Object transliterator;

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int c = input.codePointAt(i);
            String ch = new String(Character.toChars(c));
            i += Character.charCount(c);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(ch);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String pinyin = pinyin(ch);
                tokens.add(pinyin != null ? new Token(Token.PINYIN, ch, pinyin) : new Token(Token.UNKNOWN, ch, ch));
            } else if (!Character.isWhitespace(c)) {
                tokens.add(new Token(Token.UNKNOWN, ch, ch));
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private synchronized String pinyin(String hanzi) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        if (transliterator == null) {
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String latin = ((android.icu.text.Transliterator) transliterator).transliterate(hanzi).trim();
        return latin.isEmpty() || latin.equals(hanzi) ? null : latin.toUpperCase(Locale.ROOT);
    }
}
