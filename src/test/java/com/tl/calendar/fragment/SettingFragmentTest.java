/*
 * Drives the Settings tab of a freshly started MainActivity. Each test begins with
 * NewProcess.start, and settingsTab builds the activity, closes the dialog shown at start through
 * its btn_enter and moves the pager to page 4. picassoFile plants one file under picasso-cache in
 * the app's cache directory. The two clear-cache tests then click layout_clear_cache and check the
 * planted file together with either the toast or the recorded permission request. The third test
 * only shows the wait dialog and reads back its text.
 */
package com.tl.calendar.fragment;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tl.calendar.NewProcess;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clear cache (layout_clear_cache) on the Settings tab: Picasso's cache files go once the storage
 * permission is there; without it the permission is asked through the fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
    }

    @Test
    public void clearCacheWithStoragePermissionDeletesPicassosFiles() throws Exception {
        MainActivity activity = settingsTab();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File cached = picassoFile(activity);

        String success = activity.getString(R.string.Success);
        activity.findViewById(R.id.layout_clear_cache).performClick();
        // The Success toast can come after the click returns. The loop therefore sleeps 20 ms and
        // drains the main looper until the toast shows, giving up after 100 rounds (about two
        // seconds), and the assertions below report a timeout as a failure.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(success); i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(cached.exists());
        assertTrue(ShadowToast.showedToast(success));
    }

    @Test
    public void clearCacheWithoutPermissionAsksThroughTheFragment() throws Exception {
        MainActivity activity = settingsTab();
        File cached = picassoFile(activity);

        activity.findViewById(R.id.layout_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Only the low 16 bits hold the code the fragment asked with. The support library's
        // FragmentActivity puts a fragment index in the upper bits, so a nonzero upper half shows
        // the request went through a fragment rather than straight through the activity.
        assertEquals(124, request.requestCode & 0xffff);
        assertNotEquals("a fragment's request", 0, request.requestCode >> 16);
        // Without the permission the planted file is left in place.
        assertTrue(cached.exists());
    }

    @Test
    public void theWaitDialogShowsItsMessage() {
        MainActivity activity = settingsTab();
        activity.showWaitDialog("清除缓存");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("清除缓存", message.getText().toString());
        assertTrue(message.isShown());
    }

    private static MainActivity settingsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown at start has to be closed through btn_enter before the tabs are used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static File picassoFile(MainActivity activity) throws Exception {
        File dir = new File(activity.getCacheDir(), "picasso-cache");
        // mkdirs returns false when the folder already exists, so this fails unless the cache
        // directory starts without picasso-cache.
        assertTrue(dir.mkdirs());
        File cached = new File(dir, "0a1b.0");
        assertTrue(cached.createNewFile());
        return cached;
    }
}
