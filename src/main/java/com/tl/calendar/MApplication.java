/*
 * Process-wide Application that runs one-time setup in onCreate. That setup covers the crash
 * handler, a shared HTTP client, default pull-to-refresh header and footer, the image-picker
 * loader, the local database, skinning and the initial language. Most user settings live in
 * PrefrersUtil under fixed keys; theme and calendarSetting are also cached in fields loaded during
 * onCreate. Because the database is opened only when its file already exists, getDaoSession() and
 * getDb() can return null. The static getInstance() returns null until onCreate has run.
 */
package com.tl.calendar;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import com.galrivex.fastreader.FRApplication;
import com.pelnodor.languagelib.CommSharedUtil;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.entity.UserInfoEntity;
import com.tl.calendar.greendao.DaoMaster;
import com.tl.calendar.greendao.DaoSession;
import com.tl.calendar.tools.ImageLoadUtil;
import com.tl.calendar.tools.PrefrersUtil;
import com.tl.calendar.view.actionbar.SkinActionBarViewInflater;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public class MApplication extends Application {


    public final static String WX_APP_KEY = "YOUR_WX_APP_ID";

    /**
     * Mutable statics with no synchronization here; they are shared by everything in the process.
     */
    public static int tag, day_tag, selectYear, selectMonth, selectDay;

    public int curYear, curMonth, curImagePosition;

    /**
     * Assigned in onCreate, so getInstance() returns null before that point.
     */
    private static MApplication mInstance;
    private UserInfoEntity userInfo;
    public static MainActivity mainContext;

    /**
     * The pool is created on the first call and the same pool is returned afterwards.
     */
    public ExecutorService getCachedThreadPool() {
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }

    ExecutorService cachedThreadPool;

    public String reqUrl = "";

    /**
     * Written by saveHomeSetting; getHomeSetting reads preferences instead of this field.
     */
    int homeIndex = 0;

    /**
     * Loaded in onCreate from "calendarSetting1" with a default of 0, and kept in step with
     * preferences by saveCalendarSetting.
     */
    int calendarSetting;

    public int getCalendarSetting() {
        return calendarSetting;
    }

    /**
     * Reads preferences on every call and returns 0 when nothing is stored.
     */
    public int getHomeSetting() {
        return PrefrersUtil.getInstance().getValue("homeSetting1", 0);
    }

    /**
     * The in-memory value and the stored value are updated together, so getCalendarSetting matches
     * what the next launch will load.
     */
    public void saveCalendarSetting(int calendarSetting) {
        this.calendarSetting = calendarSetting;
        PrefrersUtil.getInstance().saveValue("calendarSetting1", calendarSetting);
    }


    public void saveHomeSetting(int homeSetting) {
        homeIndex = homeSetting;
        PrefrersUtil.getInstance().saveValue("homeSetting1", homeSetting);
    }

    public int getAPPTheme() {
        return theme;
    }

    /**
     * Persists under "theme", the key onCreate reads, with a default of 2.
     */
    public void setAPPTheme(int theme) {
        this.theme = theme;
        PrefrersUtil.getInstance().saveValue("theme", theme);
    }

    private int theme;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code later in this method that calls getInstance() sees
        // this object.
        mInstance = this;
        // Becomes the handler for uncaught exceptions on any thread that has no handler of its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashException());
        //配置okhttp的配置基础项
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // Registers the shared OkHttp client with connect and read timeouts of 10000 ms, which is
        // 10 seconds.
        OkHttpUtils.initClient(okHttpClient);
        // Only layouts that do not set their own header get this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });

        // GIF paths are loaded with a 0 by 0 size, and every other image with 200 by 200.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView, boolean isGif) {
                if (isGif) {
                    ImageLoadUtil.loadImage(imageView, path, 0, 0);
                } else {
                    ImageLoadUtil.loadImage(imageView, path, 200, 200);
                }
            }
        });
        // Runs before the settings below are read. If the "year" database file is absent, the
        // session stays null.
        initDatabase();

        // When no theme was saved, the default value is 2.
        theme = PrefrersUtil.getInstance().getValue("theme", 2);

        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化
                .addInflater(new SkinCardViewInflater())                // CardView v7 控件换肤初始化
                .addInflater(new SkinActionBarViewInflater())           // actionbar 换肤初始化
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤
                .loadSkin();

        // Called before the check below uses MultiLanguageUtil.getInstance().
        MultiLanguageUtil.init(this);
        calendarSetting = PrefrersUtil.getInstance().getValue("calendarSetting1", 0);

        // A value of -1 means no language was ever saved. In that case the initial language is
        // LANGUAGE_CHINESE_TRADITIONAL, which is 3.
        if (CommSharedUtil.getInstance(this).getInt("save_language", -1) == -1) {
            MultiLanguageUtil.getInstance().updateLanguageInit(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
        }
    }


    /**
     * The path is relative to the assets folder. Typeface.createFromAsset throws a
     * RuntimeException when the asset cannot be found.
     */
    public Typeface createTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    /**
     * 使用Java重置系统默认字体为我们自定义的字体
     *
     * @param context 上下文环境
     * @param ttfPath ttf文件放在assets文件夹下的路径
     */
    public void replaceSystemDefaultFont(@NonNull Context context, @NonNull String ttfPath) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HandmadeTypewriter.ttf");
        Typeface typeface2 = createTypeface(context, ttfPath);
        // Only the MONOSPACE slot is replaced, and only with the font read from ttfPath.
        replaceTypefaceField("MONOSPACE", typeface2);
    }

    /**
     * 使用Java的反射机制设置我们的自定义font为系统默认字体
     *
     * @param fieldName 字体名
     * @param value     值
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        // Typeface's default fonts are static fields, so the field is unlocked with setAccessible
        // and set with a null receiver. On failure the stack trace is printed and the font stays
        // unchanged.
        try {
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void initUmeng() {
    }

    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;

    /**
     * The database file is never created here. While the file is absent, mHelper stays null, so a
     * later call tries again; once the database is open, further calls do nothing.
     */
    public void initDatabase() {
        if (mHelper == null) {
            String path = getDatabasePath("year").getAbsolutePath();
            if (new File(path).exists()) {
                // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
                // changes, so stored rows do not survive an upgrade.
                mHelper = new DaoMaster.DevOpenHelper(this, "year", null);
                //**获取可写数据库**
                db = mHelper.getWritableDatabase();
                //**获取数据库对象 **
                mDaoMaster = new DaoMaster(db);
                //获取Dao对象管理者
                mDaoSession = mDaoMaster.newSession();
            }
        }
    }

    /**
     * Returns null when initDatabase found no database file.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public static MApplication getInstance() {
        return mInstance;
    }

    public HashMap<String, String> getParams(boolean isNeedUserId) {
        HashMap<String, String> map = new HashMap<>();
        if (isNeedUserId && userInfo != null) {
        }
        return map;
    }

    /**
     * The value is loaded from preferences under "userInfo" on first use and cached; it can still
     * be null if nothing is stored.
     */
    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            userInfo = PrefrersUtil.getInstance().getClass("userInfo", UserInfoEntity.class);
        }
        return userInfo;
    }

    /**
     * Passing null stores an empty string under "userInfo"; any other value is serialized with
     * saveClass.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            PrefrersUtil.getInstance().saveValue("userInfo", "");
        } else {
            PrefrersUtil.getInstance().saveClass("userInfo", userInfo);
        }
    }

    /**
     * Each argument is saved only when non-null, so passing null keeps the earlier stored value.
     */
    public void saveUserInfo(String name, String pas) {
        if (name != null) {
            PrefrersUtil.getInstance().saveValue("phone", name);
        }
        if (pas != null) {
            PrefrersUtil.getInstance().saveValue("pas", pas);
        }

    }

    /**
     * setUserInfo(null) clears both the cached field and the stored copy.
     */
    public void logOut() {
        setUserInfo(null);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex classes must be installed here, before onCreate, so code loaded from secondary
        // dex files resolves when onCreate runs.
        MultiDex.install(base);
    }

    public void initFRApplication() {
        // Hands this application to a new FRApplication instance so it can run its own init.
        new FRApplication().init(MApplication.this);
    }
}
