/*
 * Static helpers for the calendar app's screens. They launch the image viewer activities with the
 * extras those screens read, convert between dp and px, and read screen, status-bar and
 * navigation-bar sizes. They also read version info, request storage permissions, configure a
 * ConvenientBanner carousel and hide the soft keyboard. A second group turns day, month and
 * weekday numbers into display strings through the fixed arrays at the top of the class, and turns
 * zwNums and week strings back into numbers. The weather lookup fills a static map on its first
 * call and reads it afterwards, so that map is shared by every caller; the navigation-bar check is
 * the only public method that needs a Tools instance.
 */
package com.tl.calendar.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelnodor.languagelib.LanguageType;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tl.calendar.R;
import com.tl.calendar.activity.ImageShowActivity;
import com.tl.calendar.activity.ImagesShowActivity;
import com.tl.calendar.activity.ImagesShowZoomActivity;
import com.tl.calendar.adapter.BannerImageHolderView;
import com.tl.calendar.entity.WeatherResource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tools {

    public static List<String> zwStrs;
    /**
     * zwNums has 31 entries, one per day of a month, and index i stands for the value i + 1;
     * zwToNum relies on that offset when it returns i + 1.
     */
    public static String[] zwNums = {"༡", "༢", "༣", "༤", "༥", "༦", "༧", "༨", "༩", "༡༠", "༡༡", "༡༢", "༡༣", "༡༤", "༡༥", "༡༦", "༡༧", "༡༨", "༡༩", "༢༠", "༢༡", "༢༢", "༢༣", "༢༤", "༢༥", "༢༦", "༢༧", "༢༨", "༢༩", "༣༠", "༣༡",};
    /**
     * Indexed Sunday-first: index 0 is 日 and index 6 is 六, the same 0..6 numbering getweekStr
     * takes.
     */
    public static String[] week = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 31 lunar day names indexed by day minus one, so dayToN(1) reads nl[0] 初一 and dayToN(31)
     * reads nl[30] 三十一.
     */
    static String[] nl = {"初一", "初二", "初三", "初四", "初五",
            "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五",
            "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五",
            "廿六", "廿七", "廿八", "廿九", "三十",
            "三十一"
    };

    /**
     * Twelve month names in January-first order, indexed by month minus one.
     */
    public static String[] month = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    /**
     * Read by monthToEN with a 1-based month, so 3 gives monthEN[2] "Mar".
     */
    static String[] monthEN = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Sends the thumbnail's screen position and size to ImageShowActivity, so that screen can
     * start its display from where the thumbnail sits. The view must already be laid out, because
     * getWidth and getHeight return 0 before layout.
     */
    public static void showImage(Context context, String path, ImageView imageView) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("path", path);
        int[] location = new int[2];
        // getLocationOnScreen fills the array with x at index 0 and y at index 1, in screen
        // pixels.
        imageView.getLocationOnScreen(location);
        //得到控件左上角的坐标
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        //传入控件的宽高
        intent.putExtra("width", imageView.getWidth());
        intent.putExtra("height", imageView.getHeight());
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, and passing 0, 0 turns off the
        // system's enter and exit animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Starts ImagesShowActivity with the whole list and the index to open first; a null or empty
     * list starts nothing. position is passed on unchanged.
     */
    public static void showImage(Context context, ArrayList<String> path, int position) {
        if (path != null && path.size() > 0) {
            Intent intent = new Intent(context, ImagesShowActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("position", position);
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.activity_enter, R.anim.activity_enter);
        }
    }

    /**
     * Same flow as the list form of showImage, but it opens ImagesShowZoomActivity; both use
     * activity_enter as the enter and the exit animation.
     */
    public static void showZoomImage(Context context, ArrayList<String> path, int position) {
        if (path != null && path.size() > 0) {
            Intent intent = new Intent(context, ImagesShowZoomActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("position", position);
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.activity_enter, R.anim.activity_enter);
        }
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 3dp
        // at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Divides by density with the same rounding: 100px at density 3 gives 33.33 + 0.5, which
        // is cast to 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Width in pixels from the Resources display metrics for the current configuration, so it
     * follows the current orientation.
     */
    public static int getWindowWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如:480px）
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如:800px）
        return screenWidth;
    }

    /**
     * Height in pixels from the same metrics; it changes with orientation just as the width does.
     */
    public static int getWindowHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如:480px）
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如:800px）
        return screenHeight;
    }

    /**
     * Reads versionCode of the app's own package and returns 0 if PackageManager throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 读写权限
     */
    public static boolean isGrantExternalRW(Activity activity, int requestCode) {
        // Runtime permission checks apply only from API 23; below that the method returns true
        // without asking.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int j = activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // If either permission is missing, both are requested together and false is returned
            // at once. The user's answer arrives later in the activity's
            // onRequestPermissionsResult under requestCode, so the caller must continue from
            // there.
            if (i != PackageManager.PERMISSION_GRANTED ||
                    j != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to the empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 密码验证
     */
    public static boolean verificationPassword(String psw) {
        // Accepts any non-null string of 6 or more characters and checks no character classes, so
        // "aaaaaa" passes and "12345" fails.
        return !TextUtils.isEmpty(psw) && psw.length() >= 6;
    }

    /**
     * price % 1 is the fractional part: 12.5f leaves 0.5 and prints as "12.5", while 12.0f leaves
     * 0 and is cast to print "12" without a trailing ".0".
     */
    public static String formatPrice(float price) {
        if (price % 1 > 0) {
            return price + "";
        } else {
            return (int) price + "";
        }
    }

    /**
     * Treats null and a list of size 0 the same way.
     */
    public static boolean isEmpty(List data) {
        return data == null || data.size() == 0;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 获取存储卡的路径
     */
    public static String getSDPath() {
        // Returns null unless the external storage state is MEDIA_MOUNTED, so callers must check
        // for null before building file paths from the result.
        String path = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //获取根目录
        if (sdCardExist)
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path;
    }

    /**
     * 设置沉浸布局
     */
    public static void setImmerseLayout(View view, Activity context) {
        // From API 21 the status bar is made translucent so content draws under it. The view is
        // then padded at the top by the status-bar height to keep it below the bar. Left, right
        // and bottom padding are set to 0, which replaces any padding the view had.
        if (Build.VERSION.SDK_INT >= 21) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(context);

            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        // Looks up the framework dimen status_bar_height by name. getIdentifier returns 0 when no
        // such resource exists, and the result then stays 0. Below API 21 the result is also 0,
        // which matches setImmerseLayout padding only from API 21.
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 判断是否存在NavigationBar
     */
    public boolean checkDeviceHasNavigationBar(Activity context) {
        // Compares the full display height, read through a reflective call to
        // Display.getRealMetrics, with the height getHeight reports for the app. A positive
        // difference is taken to mean a navigation bar is present. If the reflective call throws,
        // the difference stays 0 and the result is false.
        boolean hasNavigationBar = false;
        int heightNav = context.getWindowManager().getDefaultDisplay().getHeight();

        int heightNav2 = 0;
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Example: a real height of 1920 and an app height of 1794 give 126, so a bar is
            // reported; equal heights give 0 and false.
            heightNav2 = dm.heightPixels - context.getWindowManager().getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (heightNav2 <= 0)
            hasNavigationBar = false;
        else
            hasNavigationBar = true;
        return hasNavigationBar;
    }

    /**
     * Returns 0 when no bar is detected; otherwise returns the framework dimen
     * navigation_bar_height in pixels.
     */
    private int getNavigationBarHeight(Activity context) {
        if (!checkDeviceHasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Each page is drawn by a new BannerImageHolderView. The banner turns every 5000 ms, shows
     * centred indicator dots from the two ic_page_indicator drawables (the second marks the
     * current page) and can also be swiped by hand.
     */
    public static <T> void setBannerData(ConvenientBanner convenientBanner, List<T> data) {
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolderView();
                    }
                }, data)
                .setPointViewVisible(true)
                .startTurning(5000)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);
        // With only one page there is nothing to cycle through, so looping is turned off and the
        // dots that were just made visible are hidden again.
        if (data != null && data.size() == 1) {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    /**
     * Hides the keyboard through the window token of the view that has focus. It does nothing when
     * no view is focused or the focused view is not attached to a window.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs the same focus check as the one-argument form, but hides the keyboard through v's
     * window token instead of the focused view's.
     */
    public static void hideSoftInput(Activity activity,View v) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 藏文数字或星期转为数字，未匹配时按普通数字解析
     */
    public static int zwToNum(int sort, String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // With sort 7 the weekday index is returned directly, so "日" gives 0, the same Sunday-is-0
        // numbering getweekStr uses. Every other sort value searches zwNums and returns a 1-based
        // value.
        if (sort == 7) {
            for (int i = 0; i < week.length; i++) {
                if (week[i].equals(s)) {
                    return i;
                }
            }
        } else {
            // Any sort value other than 7 searches zwNums, so the tenth entry gives 10.
            for (int i = 0; i < zwNums.length; i++) {
                if (zwNums[i].equals(s)) {
                    return i + 1;
                }
            }
        }
        // Strings found in neither table are parsed as decimal integers, so "12" gives 12 and a
        // non-numeric string throws NumberFormatException.
        return Integer.parseInt(s);
    }

    /**
     * Valid for day 1 to 31; 0 or 32 fall outside nl and throw ArrayIndexOutOfBoundsException.
     */
    public static String dayToN(int day) {
        return nl[day - 1];
    }

    /**
     * month is 1-based, 1 to 12; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static String monthToEN(int month) {
        return monthEN[month - 1];
    }

    /**
     * week runs from 0 for Sunday to 6 for Saturday, and any other value returns the empty string.
     * The Chinese name is the default and is replaced only when languageType equals LANGUAGE_EN or
     * LANGUAGE_CHINESE_ZW, so any other language code gets the Chinese name.
     */
    public static String getweekStr(int languageType, int week) {
        String weekStr = "";
        if (0 == week) {
            weekStr = "星期日";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Sun";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "ཉི";
        } else if (1 == week) {
            weekStr = "星期一";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Mon";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "ཟླ";
        } else if (2 == week) {
            weekStr = "星期二";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Tue";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "དམར";
        } else if (3 == week) {
            weekStr = "星期三";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Wed";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "ལྷག";
        } else if (4 == week) {
            weekStr = "星期四";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Thu";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "ཕུར";
        } else if (5 == week) {
            weekStr = "星期五";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Fri";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "སངས";
        } else if (6 == week) {
            weekStr = "星期六";
            if (LanguageType.LANGUAGE_EN == languageType)
                weekStr = "Sat";
            else if (LanguageType.LANGUAGE_CHINESE_ZW == languageType)
                weekStr = "སྤེན";
        }
        return weekStr;
    }

    /**
     * Walks the decimal string of num one character at a time and appends the matching glyph for
     * each digit 0 to 9, so 305 becomes three glyphs for 3, 0 and 5. Any character that is not a
     * digit hits the default branch and is dropped, so -12 gives only the glyphs for 1 and 2.
     */
    public static String getNumStrZW(int num) {
        String yStr = "" + num;
        String zYear = "";
        for (int i = 0; i < yStr.length(); i++) {
            String singleYear = "" + yStr.charAt(i);
            switch (singleYear) {
                case "0":
                    zYear += "༠";
                    break;
                case "1":
                    zYear += "༡";
                    break;
                case "2":
                    zYear += "༢";
                    break;
                case "3":
                    zYear += "༣";
                    break;
                case "4":
                    zYear += "༤";
                    break;
                case "5":
                    zYear += "༥";
                    break;
                case "6":
                    zYear += "༦";
                    break;
                case "7":
                    zYear += "༧";
                    break;
                case "8":
                    zYear += "༨";
                    break;
                case "9":
                    zYear += "༩";
                    break;
                default:
                    break;
            }
        }
        return zYear;
    }

    /**
     * Maps weather phrases to WeatherResource entries; it stays empty until the first call to
     * getWeatherResource fills it.
     */
    static HashMap<String, WeatherResource> hashMap = new HashMap<>();

    /**
     * Returns null for any phrase that is not among the keys. Each entry uses the same
     * R.mipmap.back image, the phrase itself as the second argument and two empty strings for the
     * others.
     */
    public static WeatherResource getWeatherResource(String key) {
        // An empty map doubles as the "not yet built" flag. This class never removes entries, so
        // the fill block runs only on the first call.
        if (hashMap.size() == 0) {
            hashMap.put("晴", new WeatherResource(R.mipmap.back, "晴", "", ""));
            hashMap.put("多云", new WeatherResource(R.mipmap.back, "多云", "", ""));
            hashMap.put("阴", new WeatherResource(R.mipmap.back, "阴", "", ""));
            hashMap.put("阵雨", new WeatherResource(R.mipmap.back, "阵雨", "", ""));
            hashMap.put("雷阵雨", new WeatherResource(R.mipmap.back, "雷阵雨", "", ""));
            hashMap.put("雷阵雨并伴有冰雹", new WeatherResource(R.mipmap.back, "雷阵雨并伴有冰雹", "", ""));
            hashMap.put("雨夹雪", new WeatherResource(R.mipmap.back, "雨夹雪", "", ""));
            hashMap.put("小雨", new WeatherResource(R.mipmap.back, "小雨", "", ""));
            hashMap.put("中雨", new WeatherResource(R.mipmap.back, "中雨", "", ""));
            hashMap.put("大雨", new WeatherResource(R.mipmap.back, "大雨", "", ""));
            hashMap.put("暴雨", new WeatherResource(R.mipmap.back, "暴雨", "", ""));
            hashMap.put("大暴雨", new WeatherResource(R.mipmap.back, "大暴雨", "", ""));
            hashMap.put("特大暴雨", new WeatherResource(R.mipmap.back, "特大暴雨", "", ""));
            hashMap.put("阵雪", new WeatherResource(R.mipmap.back, "阵雪", "", ""));
            hashMap.put("小雪", new WeatherResource(R.mipmap.back, "小雪", "", ""));
            hashMap.put("中雪", new WeatherResource(R.mipmap.back, "中雪", "", ""));
            hashMap.put("大雪", new WeatherResource(R.mipmap.back, "大雪", "", ""));
            hashMap.put("暴雪", new WeatherResource(R.mipmap.back, "暴雪", "", ""));
            hashMap.put("雾", new WeatherResource(R.mipmap.back, "雾", "", ""));
            hashMap.put("冻雨", new WeatherResource(R.mipmap.back, "冻雨", "", ""));
            hashMap.put("沙尘暴", new WeatherResource(R.mipmap.back, "沙尘暴", "", ""));
            hashMap.put("小雨-中雨", new WeatherResource(R.mipmap.back, "小雨-中雨", "", ""));
            hashMap.put("中雨-大雨", new WeatherResource(R.mipmap.back, "中雨-大雨", "", ""));
            hashMap.put("大雨-暴雨", new WeatherResource(R.mipmap.back, "大雨-暴雨", "", ""));
            hashMap.put("暴雨-大暴雨", new WeatherResource(R.mipmap.back, "暴雨-大暴雨", "", ""));
            hashMap.put("大暴雨-特大暴雨", new WeatherResource(R.mipmap.back, "大暴雨-特大暴雨", "", ""));
            hashMap.put("小雪-中雪", new WeatherResource(R.mipmap.back, "小雪-中雪", "", ""));
            hashMap.put("中雪-大雪", new WeatherResource(R.mipmap.back, "中雪-大雪", "", ""));
            hashMap.put("大雪-暴雪", new WeatherResource(R.mipmap.back, "大雪-暴雪", "", ""));
            hashMap.put("浮尘", new WeatherResource(R.mipmap.back, "浮尘", "", ""));
            hashMap.put("扬沙", new WeatherResource(R.mipmap.back, "扬沙", "", ""));
            hashMap.put("强沙尘暴", new WeatherResource(R.mipmap.back, "强沙尘暴", "", ""));
            hashMap.put("飑", new WeatherResource(R.mipmap.back, "飑", "", ""));
            hashMap.put("龙卷风", new WeatherResource(R.mipmap.back, "龙卷风", "", ""));
            hashMap.put("弱高吹雪", new WeatherResource(R.mipmap.back, "弱高吹雪", "", ""));
            hashMap.put("轻霾", new WeatherResource(R.mipmap.back, "轻霾", "", ""));
            hashMap.put("霾", new WeatherResource(R.mipmap.back, "霾", "", ""));
        }
        return hashMap.get(key);
    }
}
