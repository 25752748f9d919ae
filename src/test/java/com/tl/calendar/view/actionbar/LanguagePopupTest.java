/*
 * Walks one run through both language popups. A first MainActivity in language 3 switches to 4
 * from the month view's tv_right2, and the restarted activity switches back to 3 from the day
 * page's tv_right2. Each switch is checked by the stored language type, the finishing activity and
 * the activity started next. choose opens a popup and taps one item, restarted builds the next
 * activity from the recorded intent, and the tree and fragment helpers find the views to check.
 * Legacy graphics mode lets fontOf read the typeface family through ShadowLegacyTypeface.
 */
package com.tl.calendar.view.actionbar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.NewProcess;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.fragment.MainFragment;
import com.tl.calendar.fragment.TodayFragment;
import com.tl.calendar.view.MTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language popup of the month view's action bar (tv_right2) and of the day page: Tibetan (4)
 * and Chinese (3) restart MainActivity in that language. The first run is Chinese (3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LanguagePopupTest {

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @Test
    public void tibetanAndChineseFromThePopupsRecreateMainActivityInThatLanguage() {
        assertEquals(3, MultiLanguageUtil.getInstance().getLanguageType());
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Closes the dialog shown at start before the tabs are used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        showTab(first, 0);
        View monthView = fragment(first, MainFragment.class).getView();
        choose(monthView.findViewById(R.id.tv_right2), R.id.tv_zw);

        assertEquals(4, MultiLanguageUtil.getInstance().getLanguageType());
        assertTrue(first.isFinishing());
        // The old activity only records the restart; the new one is built from that recorded
        // intent.
        MainActivity tibetan = restarted(first);
        assertEquals("himalaya.ttf", fontOf(firstTabTitle(tibetan)));
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("a restart keeps it", 4, MultiLanguageUtil.getInstance().getLanguageType());

        // Page 5 of the pager is the day view.
        showTab(tibetan, 5);
        TextView tibetanDate = dayPage(tibetan).getView().findViewById(R.id.o_date);
        assertTrue(tibetanDate.getText().toString().startsWith("བོད་ཟླ་"));
        choose(dayPage(tibetan).getView().findViewById(R.id.tv_right2), R.id.tv_zh);

        assertEquals(3, MultiLanguageUtil.getInstance().getLanguageType());
        assertTrue(tibetan.isFinishing());
        MainActivity chinese = restarted(tibetan);
        showTab(chinese, 5);
        TextView chineseDate = dayPage(chinese).getView().findViewById(R.id.o_date);
        assertTrue(chineseDate.getText().toString().startsWith("藏历"));
    }

    private static void choose(View languageButton, int item) {
        languageButton.performClick();
        // The popup is found as the application shadow's latest popup window, not through the
        // button.
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Taps the item and drains the looper so that the restart request is recorded.
        popup.getContentView().findViewById(item).performClick();
        idle();
    }

    private static MainActivity restarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps whatever extras the switch put into it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The title of the first bottom tab, an MTextView made by MainActivity. */
    private static MTextView firstTabTitle(MainActivity activity) {
        return first(activity.findViewById(R.id.magic_indicator));
    }

    private static MTextView first(View view) {
        if (view instanceof MTextView) {
            return (MTextView) view;
        }
        // Searches depth-first in child order, so the first MTextView in layout order is returned,
        // or null when the subtree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MTextView found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String fontOf(TextView text) {
        Typeface typeface = text.getTypeface();
        // Works only under the legacy graphics mode set on the class.
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** The TodayFragment on screen in the day view (tab 5). */
    private static TodayFragment dayPage(MainActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                // The pager also keeps neighbouring day pages; the user-visible hint picks the one
                // on screen.
                if (page instanceof TodayFragment && page.getUserVisibleHint()) {
                    return (TodayFragment) page;
                }
            }
        }
        throw new AssertionError("no day page");
    }

    private static <F extends Fragment> F fragment(MainActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void showTab(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
