package com.pelnodor.languagelib;

/**
 * Posted on EventBus's default bus by {@link MultiLanguageUtil#updateLanguage(int)} after the
 * language has changed. It carries nothing: subscribers read the new type from MultiLanguageUtil.
 */
public class OnChangeLanguageEvent {
}
