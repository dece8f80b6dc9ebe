package com.dradenix.media.utils.tools;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Chinese text to lower-case pinyin without tones ("中国" gives "zhong guo"); other text is kept.
 */
public class CharacterParserUtil {
    private static CharacterParserUtil instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    public String getSelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        return transliterator.transliterate(chinese).toLowerCase(Locale.ENGLISH);
    }
}
