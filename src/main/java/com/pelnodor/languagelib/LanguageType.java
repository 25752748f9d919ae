/*
 * Integer language codes. 0 follows the system locale, and 1 to 4 each select a fixed language.
 */
package com.pelnodor.languagelib;

public class LanguageType {
    public final static int LANGUAGE_FOLLOW_SYSTEM=0;
    public final static int LANGUAGE_EN= 1;
    public final static int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public final static int LANGUAGE_CHINESE_TRADITIONAL = 3;
    public final static int LANGUAGE_CHINESE_ZW = 4;
}
