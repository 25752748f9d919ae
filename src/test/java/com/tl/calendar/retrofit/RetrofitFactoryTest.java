/*
 * Every test calls download, which hands RetrofitFactory two objects: a main-looper Handler with a
 * success message whose arg1 is 1, and a ProgressBar that records each percentage. It then starts
 * Download into a given file. The test polls until a message arrives and then reads both lists.
 * The server's APK size is set per test and put back to 256 KiB afterwards.
 */
package com.tl.calendar.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.tl.calendar.Online;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

/**
 * RetrofitFactory.Download of the APK from the stand-in server, as UpdateAPK2 runs it: its
 * JsDownloadInterceptor drives the progress bar, and a failure reaches the UI only through the
 * interceptor's onFail, as the message with arg1 = 3.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    private static final String APK_URL = "http://downloads.example/apk/wnl.apk";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, so appends and the test's reads and toString calls cannot disturb each other.
     */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<Integer> messages = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    @After
    public void serverDefaults() {
        StandInServer.setApkSize(256 * 1024);
    }

    @Test
    public void downloadReportsItsProgressUpTo100() {
        // One MiB, so the download reports several progress steps.
        StandInServer.setApkSize(1024 * 1024);
        File apk = new File(context.getCacheDir(), "calendar.apk");
        download(apk);
        Online.waitFor("the message", () -> !messages.isEmpty());

        assertEquals("success", Integer.valueOf(1), messages.get(0));
        assertEquals(1024 * 1024, apk.length());
        // At least three values, each higher than the one before, ending at 100.
        assertTrue(progress.toString(), progress.size() > 2);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void failedDownloadSendsTheFailureOnce() throws Exception {
        // A negative size makes the APK request fail, and no progress is expected then.
        StandInServer.setApkSize(-1);
        download(new File(context.getCacheDir(), "calendar.apk"));
        Online.waitFor("the message", () -> !messages.isEmpty());
        // After the first message the test waits and drains the looper a while longer, so a second
        // failure message would be caught by the size check.
        Thread.sleep(300);
        Online.idleFor(300);

        assertEquals("failure, once", 1, messages.size());
        assertEquals(Integer.valueOf(3), messages.get(0));
        assertTrue(progress.isEmpty());

        // the server answers, but the file cannot be written: a failure, not a success
        StandInServer.setApkSize(256 * 1024);
        messages.clear();
        // The parent folder does not exist, so the response cannot be saved.
        download(new File(context.getCacheDir(), "no-such-folder/calendar.apk"));
        Online.waitFor("the message", () -> !messages.isEmpty());
        Thread.sleep(300);
        Online.idleFor(300);
        assertEquals("[3]", messages.toString());
    }

    private void download(File apk) {
        // This is the success message given to setHander. The recording handler keeps only arg1,
        // so 1 means success and 3 means failure.
        Message done = new Message();
        done.what = 1;
        done.arg1 = 1;
        RetrofitFactory.setHander(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.arg1);
            }
        }, done);
        RetrofitFactory.setProgressBar(new ProgressBar(context) {
            @Override
            public synchronized void setProgress(int percent) {
                progress.add(percent);
                super.setProgress(percent);
            }
        });
        progress.clear();
        RetrofitFactory.Download(APK_URL, apk.getPath());
    }
}
