/*
 * Each test starts from a device prepared in device(): a temp folder as mounted external storage,
 * UpdateAPK2.PAHT rebuilt from it, storage permissions, and an installer activity that accepts
 * ACTION_VIEW on content URIs of the APK type. Tests start MainActivity through Online with a
 * version set on StandInServer. They follow the notice and progress dialogs and end in
 * assertInstallerStarted, which checks the started intent and the saved file's size. The served
 * version is reset after each test, and isUpdateAPK is also checked on its own.
 */
package com.tl.calendar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.ProgressBar;

import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.StandInServer;

/**
 * The update check against the stand-in server's version file and APK. The device's part is set
 * up as a device has it: mounted storage (UpdateAPK2's path is set as a new process sets it),
 * storage permission granted, and the system's package installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class UpdateAPK2Test {

    /**
     * Lives under java.io.tmpdir; the result of mkdirs is ignored, so an existing folder is
     * reused.
     */
    private static final File SDCARD = new File(System.getProperty("java.io.tmpdir"), "calendar-test-sdcard");
    private static final String APK = "application/vnd.android.package-archive";

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    @Before
    public void device() throws Exception {
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PAHT is static and an earlier test may have changed it, so it is rebuilt from the
        // storage path just set.
        UpdateAPK2.PAHT = Tools.getSDPath() + "/calendar.apk"; // as in a new process, whatever ran before
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an activity whose filter matches a view intent on a content URI with the APK
        // MIME type, as the system installer's does.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        filter.addDataType(APK);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(installer);
        packageManager.addIntentFilterForActivity(installer, filter);
    }

    @After
    public void serverDefaults() {
        // Back to version 1.0.0 without the update flag.
        StandInServer.setVersion("1.0.0", false);
    }

    @Test
    public void settingsCheckSaysLatestOrOffersTheNewVersionAndInstallsIt() {
        String installed = Tools.getVersionName(RuntimeEnvironment.getApplication());
        StandInServer.setVersion(installed, false);
        MainActivity main = Online.startMain();
        // Three seconds of looper time lets the start-up check finish; serving the installed
        // version must bring up no dialog.
        Online.idleFor(3000);
        assertNull("the same version at start: nothing", ShadowDialog.getLatestDialog());

        Online.openTab(main, 4);
        main.findViewById(R.id.layout_checkUpgrade).performClick();
        // With the same version served, the check answers only with a toast.
        Online.waitFor("当前已是最新版本", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.setVersion("9.9.9", false);
        main.findViewById(R.id.layout_checkUpgrade).performClick();
        Online.waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null);
        final AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notice names both the installed and the served version.
        assertEquals("当前为" + installed + "版本，检测到9.9.9新版本，立即更新吗？", shadowOf(notice).getMessage().toString());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming replaces the notice with the download progress dialog.
        Online.waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() != notice);
        final AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载新应用，请不要离开此页面", shadowOf(progress).getTitle().toString());
        Online.waitFor("the download", () -> !progress.isShowing());
        // The dialog closes when the download ends, with its bar left at 100.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.P_updateProgress)).getProgress());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertInstallerStarted(main);
    }

    @Test
    public void atStartTheUpdateFlagDownloadsAtOnce() {
        // The second argument sets the server's update flag. The app then downloads at start
        // without a notice, so the first dialog seen is the progress one.
        StandInServer.setVersion("1.0.0", true);
        MainActivity main = Online.startMain();
        Online.idleFor(3000);
        Online.waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() != null);
        final AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载新应用，请不要离开此页面", shadowOf(progress).getTitle().toString());
        Online.waitFor("the download", () -> !progress.isShowing());
        assertInstallerStarted(main);
    }

    @Test
    public void isUpdateAPKComparesMajorThenMinorThenPatchAsNumbers() {
        assertTrue(UpdateAPK2.isUpdateAPK("1.0.0", "1.0.1"));
        // 1.2.10 beats 1.2.9, so the parts compare as numbers rather than as text.
        assertTrue(UpdateAPK2.isUpdateAPK("1.2.9", "1.2.10"));
        assertTrue(UpdateAPK2.isUpdateAPK("1.2.9", "1.3.0"));
        assertTrue(UpdateAPK2.isUpdateAPK("1.9.9", "2.0.0"));
        assertFalse(UpdateAPK2.isUpdateAPK("1.2.3", "1.2.3"));
        assertFalse(UpdateAPK2.isUpdateAPK("1.3.0", "1.2.9"));
        assertFalse(UpdateAPK2.isUpdateAPK("2.0.0", "1.9.9"));
        assertFalse(UpdateAPK2.isUpdateAPK("", "1.0.0"));
    }

    /** The installer is opened on the downloaded file through the app's FileProvider. */
    private static void assertInstallerStarted(MainActivity main) {
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // The file is handed over as a URI under the app's FileProvider authority and its external
        // path name, and the reader is granted read permission.
        assertEquals("content://com.tl.calendar.fileprovider/external/calendar.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Matches the 256 KiB size that RetrofitFactoryTest restores after each of its tests.
        assertEquals(256 * 1024, new File(SDCARD, "calendar.apk").length());
    }
}
