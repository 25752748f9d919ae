package com.pelnodor.languagelib;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Holds the app's language type (see {@link LanguageType}), saved under "save_language", and
 * gives contexts whose configuration carries its locale.
 * Locales: 1 English "en", 2 "zh-CN", 3 "zh-TW", 4 Tibetan "bo-CN", 0 (and any other value) the
 * system's locale. Resource folders match them as values-en, values-zh-rCN, values-zh-rTW,
 * values-bo.
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil instance;

    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    /**
     * Called from Application.onCreate; applies the saved language to the Application's
     * Resources. The instance belongs to that Application; a new Application instance (each
     * Robolectric test makes one) gets a new one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new MultiLanguageUtil(app);
        }
        instance.setApplicationLanguage();
    }

    /**
     * Views ask for the instance in their constructors. If init has not run yet (a screen
     * restored, or a test with a plain Application), the running Application is used.
     */
    public static synchronized MultiLanguageUtil getInstance() {
        Application current = currentApplication();
        if (current != null && (instance == null || instance.context != current)) {
            instance = new MultiLanguageUtil(current);
        }
        if (instance == null) {
            throw new IllegalStateException("MultiLanguageUtil.init(Context) has not been called");
        }
        return instance;
    }

    /**
     * The saved type; 0 (follow the system) before anything was saved.
     */
    public int getLanguageType() {
        return CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    /**
     * Saves and applies the type, then posts OnChangeLanguageEvent. Posted from the main thread,
     * the event reaches the open activities before this returns, and they recreate themselves.
     */
    public void updateLanguage(int languageType) {
        updateLanguageInit(languageType);
        EventBus.getDefault().post(new OnChangeLanguageEvent());
    }

    /**
     * Saves and applies the type without telling anyone: used at the first start, before any
     * activity exists.
     */
    public void updateLanguageInit(int languageType) {
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, languageType);
        setApplicationLanguage();
    }

    /**
     * Returns newBase wrapped in a configuration with the saved locale; activities pass the
     * result to super.attachBaseContext, so recreate() picks up a new language.
     */
    public static Context attachBaseContext(Context newBase) {
        Locale locale = getInstance().getLanguageLocale();
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        setLocale(configuration, locale);
        return newBase.createConfigurationContext(configuration);
    }

    /**
     * Also updates the Application's own Resources, which some code reads directly.
     */
    @SuppressWarnings("deprecation")
    private void setApplicationLanguage() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        setLocale(configuration, getLanguageLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private Locale getLanguageLocale() {
        switch (getLanguageType()) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_ZW:
                return new Locale("bo", "CN");
            default:
                return getSystemLocale();
        }
    }

    @SuppressWarnings("deprecation")
    private static Locale getSystemLocale() {
        Configuration system = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return system.getLocales().get(0);
        }
        return system.locale;
    }

    private static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
    }

    private static Method currentApplication;

    /**
     * The running Application, through ActivityThread.currentApplication(); null if unavailable.
     */
    private static Application currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
