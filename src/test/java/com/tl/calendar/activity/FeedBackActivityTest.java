/*
 * Opens FeedBackActivity from MainActivity's settings tab and taps submit with an empty box,
 * expecting a refusal toast and no dialog. It then submits a text and expects the success toast,
 * an emptied box, and the text in the feedback file written by the StandInServer. Online supplies
 * starting the app, switching tabs and polling.
 */
package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.tl.calendar.Online;
import com.tl.calendar.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.StandInServer;

/** Settings → 反馈意见 (FeedBackActivity), posting to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FeedBackActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    @Test
    public void emptyTextIsRefusedAndATextIsStored() throws Exception {
        MainActivity main = Online.startMain();
        Online.openTab(main, 4);
        main.findViewById(R.id.li_feed_back).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = feedback.findViewById(R.id.content_et);

        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows that no wait dialog was ever created, which would have meant
        // a request was sent.
        assertNull("no request, no wait dialog", ShadowDialog.getLatestDialog());

        box.setText("月历字体可以再大一些");
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The post completes off the main thread, so the toast is polled rather than checked once.
        Online.waitFor("提交成功", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", box.getText().toString());
        Path store = StandInServer.dataDir().resolve(StandInServer.FEEDBACK_FILE);
        String stored = new String(Files.readAllBytes(store), StandardCharsets.UTF_8);
        // The stored body is matched as JSON text, so the field order and the systemType value are
        // part of the check.
        assertTrue(stored, stored.contains("\"content\":\"月历字体可以再大一些\",\"systemType\":\"android\""));
    }
}
