package com.tl.calendar.entity;

import com.ibm.icu.text.Transliterator;

import java.util.Locale;

/**
 * An area name and its index letter: the first letter of the name's pinyin ("北京" gives "B"), the
 * upper-cased first letter of a Latin name, or "#" for anything else. The list is sorted by that
 * letter ("#" last), then by pinyin.
 */
public class AreaEntity implements Comparable<AreaEntity> {
    private static Transliterator toLatin;

    private final String name;
    private final String pinyin;
    private final String firstLetter;

    public AreaEntity(String name) {
        this.name = name;
        this.pinyin = toPinyin(name);
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        this.firstLetter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(AreaEntity other) {
        boolean hash = "#".equals(firstLetter);
        boolean otherHash = "#".equals(other.firstLetter);
        if (hash != otherHash) {
            return hash ? 1 : -1;
        }
        return pinyin.compareTo(other.pinyin);
    }

    /**
     * Upper-case ASCII pinyin of the name, without spaces or tone marks.
     */
    private static synchronized String toPinyin(String name) {
        if (name == null) {
            return "";
        }
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toLatin.transliterate(name.trim()).replace(" ", "").toUpperCase(Locale.US);
    }
}
