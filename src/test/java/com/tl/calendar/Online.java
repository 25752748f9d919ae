package com.tl.calendar;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.tools.PrefrersUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the online jobs share: the stand-in server in-process, reached through the
 * JVM's proxy settings as in the start example, and the user's steps on the app.
 */
public final class Online {

    private Online() {
    }

    public static void useStandInServer() throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(StandInServer.start()));
    }

    /** Starts the app as on every start after the first: the privacy dialog's answer is stored. */
    public static MainActivity startMain() {
        PrefrersUtil.getInstance().saveValue("userPrivacy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the title of a tab (main screen: 0 calendar, 1 news, 3 knowledge, 4 settings). */
    public static void openTab(Activity activity, int index) {
        List<View> titles = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), IPagerTitleView.class, titles);
        titles.get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id that is on screen (pages of a pager beside the current one are not). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onScreen(Activity activity, int id) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), View.class, views);
        for (View v : views) {
            if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                return (T) v;
            }
        }
        throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id));
    }

    /** Runs the main looper until the condition holds; the server's answers arrive from io threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on, e.g. to the update check 3 s after the start. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger comes, after a second, and drags down (dy > 0) or up over the view and lets go. */
    public static void drag(View view, float dy) {
        idleFor(1000);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
