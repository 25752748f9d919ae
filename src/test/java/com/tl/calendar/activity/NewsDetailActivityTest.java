/*
 * Opens the news tab, waits for the list served by the StandInServer, taps its second row and
 * builds NewsDetailActivity from the recorded intent, then checks the title and the URL the
 * WebView loaded. The collect button is then pressed twice. The first press stores a news
 * favourite for the current language with the article's id and summary; the second press removes
 * it. Each press shows its own toast.
 */
package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.Online;
import com.tl.calendar.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An article opened from the news tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class NewsDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    @Test
    public void rowOpensTheArticleAndCollectToggles() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 1);
        final RecyclerView list = Online.onScreen(main, R.id.listView);
        // Rows arrive asynchronously, so the adapter count is polled before any child is touched.
        Online.waitFor("the news list", () -> list.getAdapter().getItemCount() > 0);
        // Index 1 picks the second row; the expected title and id 1002 belong to the server's
        // second item.
        list.getChildAt(1).performClick();
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("萨嘎达瓦节将至", ((TextView) article.findViewById(R.id.tv_title2)).getText().toString());
        // The article body is a web page whose path ends in the article id.
        assertEquals("http://calendar-api.example/wnlapp/info/h5/detail/1002",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());

        int language = MultiLanguageUtil.getInstance().getLanguageType();
        article.findViewById(R.id.bnt_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Type 1 is news, the same value as the NEWS constant in CollectActivityTest.
        List<Collect> saved = new MCollectDao().getAll(language, 1);
        assertEquals(1, saved.size());
        assertEquals(Long.valueOf(1002), saved.get(0).getId());
        assertEquals("藏历四月被视为功德之月，转经的人多了起来。", saved.get(0).getRemark());

        // The same button toggles, so a second press removes the favourite just stored.
        article.findViewById(R.id.bnt_collect).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(new MCollectDao().getAll(language, 1).isEmpty());
    }
}
