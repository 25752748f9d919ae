/*
 * Covers the first-run privacy notice of MainActivity and the terms and policy pages. Each test
 * starts from NewProcess.start. restart clears the recorded dialogs and runs the Application's
 * onCreate again, so the next MainActivity behaves as it would in a new process. started reads the
 * last recorded intent, checks its target and builds that activity. assertShows searches the
 * page's view tree for a shown TextView holding the given string.
 */
package com.tl.calendar.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.calendar.NewProcess;
import com.tl.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy notice of a first run (its two links, "exit" and "enter") and the same two pages
 * opened from the Settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void newProcess() throws Exception {
        // Running before every test gives each one a first run, so the notice appears at its
        // start.
        NewProcess.start();
    }

    @Test
    public void firstRunNoticeLinksToTermsAndPolicy() {
        MainActivity main = start();
        TextView tips = notice().findViewById(R.id.tv_privacy_tips);
        // The tips text is a Spanned with clickable spans; two are expected, terms first and then
        // policy.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // The spans are invoked directly, as a tap on a link would invoke them.
        links[0].onClick(tips);
        assertShows(started(main, UserTermsActivity.class), R.string.user_terms_text);
        links[1].onClick(tips);
        assertShows(started(main, PrivacyPolicyActivity.class), R.string.privacy_policy_text);
    }

    @Test
    public void exitClosesAndAsksAgainWhileEnterIsRemembered() {
        MainActivity first = start();
        notice().findViewById(R.id.btn_exit).performClick();
        // Exit finishes MainActivity without recording acceptance.
        assertTrue(first.isFinishing());
        // Without the restart, the dialog from this run would still be the latest dialog at the
        // next check.
        restart();

        start();
        // After exit, the notice shows again at the next start.
        assertTrue("asked again", notice().isShowing());
        notice().findViewById(R.id.btn_enter).performClick();
        assertFalse(notice().isShowing());
        restart();

        start();
        // After enter, the choice survives the restart, so no dialog is created and the latest
        // dialog stays null after the reset.
        assertNull("not asked again", ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsOpenTheSameTwoPages() {
        MainActivity main = start();
        notice().findViewById(R.id.btn_enter).performClick();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4, false);
        idle();

        main.findViewById(R.id.layout_privacyPolicy).performClick();
        assertShows(started(main, PrivacyPolicyActivity.class), R.string.privacy_policy_text);
        main.findViewById(R.id.layout_userTerms).performClick();
        assertShows(started(main, UserTermsActivity.class), R.string.user_terms_text);
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static Dialog notice() {
        return ShadowDialog.getLatestDialog();
    }

    /** The app's process ends: the next start creates the Application again. */
    private static void restart() {
        // reset clears the record of dialogs, so notice() and the null check see only those of the
        // next start.
        ShadowDialog.reset();
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }

    private static Activity started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The shadow only records the intent; building the activity from it plays the part of the
        // launch.
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return page;
    }

    private static void assertShows(Activity page, int text) {
        assertTrue(page.getString(text), shows(page.getWindow().getDecorView(), page.getString(text)));
    }

    private static boolean shows(View view, String text) {
        // A TextView counts only when it and its ancestors are visible, so a hidden copy of the
        // text does not satisfy the assertion.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // For a view that is not a group the loop ends at once; groups are searched depth first,
        // stopping at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
