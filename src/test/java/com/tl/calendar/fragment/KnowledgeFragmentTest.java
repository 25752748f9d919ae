/*
 * Opens the knowledge tab and waits for the first page of three items. A drag of -600 then appends
 * a second page, bringing the count to five, and a drag of 600 refreshes back to the first page
 * alone.
 */
package com.tl.calendar.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The knowledge tab (knowledgeFragment) against the stand-in server's knowledge list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class KnowledgeFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test of the class, so every test here relies on what
        // Online.useStandInServer sets up.
        Online.useStandInServer();
    }

    @Test
    public void knowledgeTabLoadsPagesAndPullDownRefreshes() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 3);
        final RecyclerView list = Online.onScreen(main, R.id.listView);
        Online.waitFor("page 0", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("什么是藏历闰月", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        View refreshLayout = Online.onScreen(main, R.id.refreshLayout);
        Online.drag(refreshLayout, -600);
        Online.waitFor("page 1", () -> list.getAdapter().getItemCount() == 5);
        // Waiting 500 ms before reading child 4 gives the appended rows time to be laid out. The
        // adapter count alone does not show that the fifth row view exists.
        Online.idleFor(500);
        assertEquals("浦派与楚布派历算", ((TextView) list.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        Online.drag(refreshLayout, 600);
        Online.waitFor("page 0 alone again", () -> list.getAdapter().getItemCount() == 3);
    }
}
