/*
 * Expands a text into all of its pinyin spellings, and joins such a set into one space-separated
 * string. toPinyinSet grows the set one character at a time, extending every spelling built so far
 * by each reading of the next character. The LinkedHashSet keeps first-seen order and merges
 * spellings that come out equal, for example readings that differ only in tone.
 */
package com.android.gamespeedup.image;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Pinyin spellings of a keyword, so that search history can be matched by pinyin.
 */
public final class PinyinUtils {
    private PinyinUtils() {
    }

    /**
     * Every tone-less spelling of the text: a character with several readings multiplies the
     * spellings, and any character that is not Chinese is kept as it is.
     */
    public static Set toPinyinSet(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so lü comes out as lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        Set spellings = new LinkedHashSet();
        // Seeding with one empty prefix lets the first character's readings become the first
        // spellings; an empty text returns just that seed.
        spellings.add("");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                // pinyin4j returns null for a character without pinyin, such as a Latin letter or
                // a digit.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            Set next = new LinkedHashSet();
            for (Iterator it = spellings.iterator(); it.hasNext(); ) {
                String prefix = (String) it.next();
                // A null result and an empty array are treated the same: the character itself is
                // appended.
                if (readings == null || readings.length == 0) {
                    next.add(prefix + c);
                } else {
                    // Example: for prefixes {ab} and a character read x or y, the set becomes
                    // {abx, aby}. The growth is multiplicative, so three characters with two
                    // readings each give up to 8 spellings.
                    for (String reading : readings) {
                        next.add(prefix + reading);
                    }
                }
            }
            spellings = next;
        }
        return spellings;
    }

    /**
     * Spellings are separated by single spaces in the set's iteration order; an empty set gives an
     * empty string.
     */
    public static String joinPinyins(Set pinyins) {
        StringBuilder builder = new StringBuilder();
        for (Iterator it = pinyins.iterator(); it.hasNext(); ) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(it.next());
        }
        return builder.toString();
    }
}
