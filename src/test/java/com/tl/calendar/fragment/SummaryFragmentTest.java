/*
 * Builds a new MainActivity for each language and taps the summary tab with real touch events. The
 * language switch takes effect because summaryImage creates its activity after updateLanguageInit.
 * The picture's source resource is then read back through Robolectric's drawable shadow.
 */
package com.tl.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The summary tab shows summary_zw for language 4 (Tibetan) and summary_zh for the others. */
@RunWith(RobolectricTestRunner.class)
public class SummaryFragmentTest {

    @Test
    public void summaryImageFollowsTheLanguage() {
        assertEquals(R.mipmap.summary_zh, summaryImage());
        MultiLanguageUtil.getInstance().updateLanguageInit(4);
        assertEquals(R.mipmap.summary_zw, summaryImage());
    }

    /** Starts the app, taps the third of the five tabs and returns the summary picture's resource. */
    private static int summaryImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.magic_indicator);
        int[] xy = new int[2];
        tabs.getLocationInWindow(xy);
        // The bar is split into five equal slots, and 2.5/5 of its width is the middle of the
        // third one. For a bar at x 0 that is 1000 px wide, x comes out at 500, and y is the bar's
        // vertical middle.
        float x = xy[0] + tabs.getWidth() * 2.5f / 5, y = xy[1] + tabs.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Draining the looper lets the tab switch and the fragment's picture settle before the
        // ImageView is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = main.findViewById(R.id.pic_img);
        return shadowOf(picture.getDrawable()).getCreatedFromResId();
    }
}
