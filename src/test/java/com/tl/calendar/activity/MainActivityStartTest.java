/*
 * Builds MainActivity as a first run, with the privacy flag cleared in the app's preferences. It
 * checks that the activity reaches RESUMED, that its tab indicator shows five titles in a fixed
 * order, and that a PrivacyDialog is showing. collectTitles walks the indicator's view tree depth
 * first and gathers the text of every MTextView it meets.
 */
package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.tl.calendar.R;
import com.tl.calendar.tools.PrefrersUtil;
import com.tl.calendar.view.MTextView;
import com.tl.calendar.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: MApplication from the manifest, then MainActivity with the real layouts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void firstRunResumesWithFiveTitlesAndThePrivacyDialog() {
        // Clearing userPrivacy before the build makes this a first run, so the privacy dialog is
        // expected.
        PrefrersUtil.getInstance().saveValue("userPrivacy", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during setup, such as showing the dialog, before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(main));
        List<String> titles = new ArrayList<>();
        collectTitles(main.findViewById(R.id.magic_indicator), titles);
        // The expected order main1, main3, main6, main4, main5 is the order of the depth-first
        // walk, not the order of the resource numbers.
        assertEquals(Arrays.asList(main.getString(R.string.main1), main.getString(R.string.main3),
                main.getString(R.string.main6), main.getString(R.string.main4), main.getString(R.string.main5)), titles);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
    }

    private static void collectTitles(View view, List<String> titles) {
        // Leaf texts are added in child order, which fixes the order of the list compared above;
        // an MTextView found here is not searched further.
        if (view instanceof MTextView) {
            titles.add(((MTextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
