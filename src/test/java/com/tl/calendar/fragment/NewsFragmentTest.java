/*
 * Both tests open the news tab and drive the list only through drags on refreshLayout. They judge
 * the result by the adapter's item count: three after page 0, five once page 1 is appended, and
 * three again after a refresh. The second test also reads the list's translationY straight after a
 * drag, where zero means the list did not move for load-more and a negative value means it did.
 */
package com.tl.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The news tab against the stand-in server, whose news list (zh, the app's default language)
 * has 5 articles in pages of 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class NewsFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before both tests, and each test then starts its own MainActivity.
        Online.useStandInServer();
    }

    @Test
    public void newsTabLoadsPagesAndPullDownRefreshes() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 1);
        final RecyclerView list = Online.onScreen(main, R.id.listView);
        Online.waitFor("page 0", () -> list.getAdapter().getItemCount() == 3);
        // The row is captured once so the cover wait below polls that same row's ImageView.
        final View row = list.getChildAt(0);
        assertEquals("藏历新年的传统习俗", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("从古突到桑烟，藏历新年前后的家家户户。", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The cover is polled on its own, so a drawable that is still null when page 0 first shows
        // does not fail the test.
        Online.waitFor("the cover", () -> ((ImageView) row.findViewById(R.id.ivImage)).getDrawable() != null);

        View refreshLayout = Online.onScreen(main, R.id.refreshLayout);
        Online.drag(refreshLayout, -600);
        // Five is the three items of page 0 plus the two remaining articles of the five, which is
        // why the page-1 wait checks for 5.
        Online.waitFor("page 1 below page 0", () -> list.getAdapter().getItemCount() == 5);
        Online.drag(refreshLayout, 600);
        Online.waitFor("page 0 alone again", () -> list.getAdapter().getItemCount() == 3);
    }

    /** After the last page a pull-up moves nothing (no footer, no request) until a refresh. */
    @Test
    public void lastPageSwitchesLoadMoreOff() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 1);
        final RecyclerView list = Online.onScreen(main, R.id.listView);
        Online.waitFor("page 0", () -> list.getAdapter().getItemCount() == 3);
        View refreshLayout = Online.onScreen(main, R.id.refreshLayout);
        Online.drag(refreshLayout, -600);
        Online.waitFor("the last page", () -> list.getAdapter().getItemCount() == 5);

        // This drag is checked at once, with no wait, because when load-more is off nothing should
        // move at all.
        Online.drag(refreshLayout, -600);
        assertEquals("load-more is off", 0f, list.getTranslationY(), 0f);

        Online.drag(refreshLayout, 600);
        Online.waitFor("page 0", () -> list.getAdapter().getItemCount() == 3);
        Online.drag(refreshLayout, -600);
        // Checked straight after the drag and before page 1 arrives, a negative translation shows
        // that the refresh switched load-more on again.
        assertTrue("a refresh switches load-more on", list.getTranslationY() < 0);
        Online.waitFor("page 1", () -> list.getAdapter().getItemCount() == 5);
    }
}
