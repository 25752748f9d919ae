/*
 * Drives the settings screens reached from MainActivity's settings tab: text size, theme, default
 * calendar and home page. Each test starts from NewProcess.start and a first run whose privacy
 * notice startMain accepts. The field main keeps the ActivityController, so openFromSettings can
 * pause MainActivity while a settings screen is open and back can finish that screen and resume
 * it. started turns the last recorded intent into a built activity, check taps the n-th MCheckBox
 * of a group, and showTab switches the main pager without animation, then idles.
 */
package com.tl.calendar.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tl.calendar.MApplication;
import com.tl.calendar.NewProcess;
import com.tl.calendar.R;
import com.tl.calendar.fragment.MainFragment;
import com.tl.calendar.fragment.calendar.CalendarElseFragment;
import com.tl.calendar.fragment.calendar.CalendarPagerFragment;
import com.tl.calendar.view.CalendarView2;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import skin.support.SkinCompatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens opened from the Settings tab: text size, theme, default calendar and home
 * page, each from a first run of MainActivity, with the results the app shows afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivitiesTest {

    /**
     * Set by startMain and used by openFromSettings, back and the home-page test; each call to
     * startMain replaces it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @Test
    public void chosenTextSizeRestartsMainActivityWithItsStyle() {
        MainActivity first = startMain();
        // A first run starts with the Big text-size style.
        assertEquals(R.style.Default_TextSize_Big, (int) shadowOf(first).callGetThemeResId());

        // Box 0 gives Middle and box 1 gives Big, as the asserted styles show; each choice
        // finishes the old MainActivity and starts a new one.
        MainActivity middle = chooseTextSize(first, 0);
        assertTrue(first.isFinishing());
        assertEquals(R.style.Default_TextSize_Middle, (int) shadowOf(middle).callGetThemeResId());

        MainActivity big = chooseTextSize(middle, 1);
        assertTrue(middle.isFinishing());
        assertEquals(R.style.Default_TextSize_Big, (int) shadowOf(big).callGetThemeResId());
    }

    @Test
    public void redSkinTurnsTheMonthGridsFestivalColourRed() throws Exception {
        MainActivity activity = startMain();
        SetThemeActivity theme = openFromSettings(R.id.li_theme, SetThemeActivity.class);
        // Box 0 is the red skin, as the skins table in the next test also pairs it.
        check(theme, 0);
        back(theme);

        // Tab 0 is shown again so the month view's grid is read after the skin change.
        showTab(activity, 0);
        CalendarView2 grid = shown(monthView(activity).getView(), CalendarView2.class);
        // today_color is private, so reflection reads it; after the red skin it must hold the red
        // festival colour.
        Field festival = CalendarView2.class.getDeclaredField("today_color");
        festival.setAccessible(true);
        assertEquals(ContextCompat.getColor(activity, R.color.festival_day_red), festival.getInt(grid));
    }

    @Test
    public void skinNameAndThemeNumberStayPairedAcrossARestart() {
        startMain();
        SetThemeActivity theme = openFromSettings(R.id.li_theme, SetThemeActivity.class);
        // skins[i] is the skin name expected after box i is chosen, and box i also maps to theme
        // number i + 1. For example, box 2 gives skindemo.skin and theme 3.
        String[] skins = {"red", "", "skindemo.skin"};
        // The order 0, 2, 1, 0 visits every box and returns to the first, so each step switches
        // between two different skins.
        for (int box : new int[]{0, 2, 1, 0}) {
            check(theme, box);
            ((Application) RuntimeEnvironment.getApplication()).onCreate();
            assertEquals(skins[box], SkinCompatManager.getInstance().getCurSkinName());
            assertEquals(box + 1, MApplication.getInstance().getAPPTheme());
        }
    }

    @Test
    public void chosenCalendarIsTheFirstAndSelectedTabAndTheFirstChildOfAMonthPage() {
        MainActivity activity = startMain();
        SettingCalendarActivity calendar = openFromSettings(R.id.li_calendar, SettingCalendarActivity.class);
        // checkbox_g picks the calendar whose tab must become the first and selected one in the
        // month view.
        calendar.findViewById(R.id.checkbox_g).performClick();
        back(calendar);

        showTab(activity, 0);
        MainFragment month = monthView(activity);
        ViewGroup tabs = month.getView().findViewById(R.id.magic_indicator);
        // The first tab carries the customLayout2 tag, and only the selected tab shows its title
        // image.
        assertEquals("customLayout2", tabs.getChildAt(0).getTag());
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.title_img).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.title_img).getVisibility());

        ViewPager pages = month.getView().findViewById(R.id.viewPager);
        CalendarPagerFragment page = (CalendarPagerFragment)
                ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // The current month page's first child fragment must be a CalendarElseFragment whose type
        // argument is 2.
        Fragment firstChild = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(firstChild instanceof CalendarElseFragment);
        assertEquals(2, firstChild.getArguments().getInt("type"));
    }

    @Test
    public void monthViewAsHomeOpensTab0AtTheNextStart() {
        MainActivity activity = startMain();
        // A first run opens on pager item 5 before the home page is changed.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        SettingHomeActivity home = openFromSettings(R.id.li_sethome, SettingHomeActivity.class);
        home.findViewById(R.id.checkbox_m).performClick();
        back(home);
        // Destroying the first MainActivity before the next start makes the new one read the saved
        // home page when it is created.
        main.pause().stop().destroy();

        MainActivity next = startMain();
        assertEquals(0, ((ViewPager) next.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Starts MainActivity as the launcher does and accepts the privacy notice of a first run. */
    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The notice appears only on a first run, so its absence is allowed; accepting it keeps it
        // from covering later clicks.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
            idle();
        }
        return main.get();
    }

    private <T extends Activity> T openFromSettings(int row, Class<T> type) {
        showTab(main.get(), 4);
        main.get().findViewById(row).performClick();
        // Pausing matches a new screen opening over MainActivity, so the resume in back follows
        // the same lifecycle as a real return.
        main.pause();
        return started(main.get(), type);
    }

    private void back(Activity settings) {
        settings.finish();
        // The tests read changed settings from MainActivity only after this resume and the idle
        // that follows.
        main.resume();
        idle();
    }

    /** Picks a text size and confirms the restart; returns the MainActivity started instead. */
    private static MainActivity chooseTextSize(MainActivity from, int box) {
        showTab(from, 4);
        from.findViewById(R.id.li_font).performClick();
        SetSizeActivity size = started(from, SetSizeActivity.class);
        check(size, box);
        // Choosing a size opens a confirm dialog; pressing btn_ok on it finishes SetSizeActivity,
        // which starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(size.isFinishing());
        // The new MainActivity is started by SetSizeActivity, so its intent is read from size, not
        // from the old MainActivity.
        return started(size, MainActivity.class);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the index-th box of the screen's MCheckBoxGroup. */
    private static void check(Activity screen, int index) {
        MCheckBoxGroup group = screen.findViewById(R.id.checkBoxGroup);
        // i walks every child while box counts only MCheckBox children, so other views in the
        // group don't shift the index.
        for (int i = 0, box = 0; i < group.getChildCount(); i++) {
            // box++ compares before it increments, so the first MCheckBox matches index 0 and the
            // second matches index 1.
            if (group.getChildAt(i) instanceof MCheckBox && box++ == index) {
                group.getChildAt(i).performClick();
            }
        }
        // Runs anything the click posted to the main looper before the caller reads the results.
        idle();
    }

    private static void showTab(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        idle();
    }

    private static MainFragment monthView(MainActivity activity) {
        // The month view is found by type among the activity's top-level fragments; if none is
        // found, the test fails with a clear message.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError("no month view");
    }

    private static <V extends View> V shown(View view, Class<V> type) {
        // Only a shown view of the type is returned, so a hidden instance is skipped in favour of
        // the first visible one.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means this subtree holds no shown view of the type, and the search goes on in the
        // siblings.
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
