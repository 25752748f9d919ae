/*
 * Stores favourites directly through MCollectDao, then opens CollectActivity from MainActivity's
 * settings tab and checks its two tabs. The news tab must list only the current language's news
 * favourites, newest first. A row must open NewsDetailActivity, and the row's collect icon must
 * remove the item. The second tab must list the knowledge favourite. collect gives every favourite
 * the title "title <id>", so titles can compare the lists as plain strings.
 */
package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.entity.NewsEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings → 我的收藏 (CollectActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CollectActivityTest {

    /**
     * In a favourite's type, 1 marks news and 2 marks knowledge. ENGLISH is the language given to
     * favourite 1003, and it must differ from the app's current language for the news list to
     * leave 1003 out.
     */
    private static final int NEWS = 1;
    private static final int KNOWLEDGE = 2;
    private static final int ENGLISH = 1;

    @BeforeClass
    public static void server() throws Exception {
        // Points the app's network calls at the StandInServer before any activity is built.
        Online.useStandInServer();
    }

    @Test
    public void tabsListTheLanguagesFavouritesNewestFirst() throws Exception {
        MainActivity main = Online.startMain();
        // The language is read at run time rather than fixed, so three of the four favourites
        // match whatever language the app starts with.
        int language = MultiLanguageUtil.getInstance().getLanguageType();
        collect(1001L, language, NEWS);
        Thread.sleep(10); // the favourite's time is the wall clock
        collect(1002L, language, NEWS);
        // 1003 is news in another language and must not appear; 2001 is knowledge and belongs to
        // the second tab.
        collect(1003L, ENGLISH, NEWS);
        collect(2001L, language, KNOWLEDGE);

        // Tab 4 is the settings page that holds the li_collect row.
        Online.openTab(main, 4);
        main.findViewById(R.id.li_collect).performClick();
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView news = Online.onScreen(favourites, R.id.listView);
        // 1002 was stored after 1001, so it comes first; 1003 and 2001 are filtered out of this
        // tab.
        assertEquals(Arrays.asList("title 1002", "title 1001"), titles(news));

        news.getChildAt(0).performClick();
        Intent open = shadowOf(favourites).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Long.valueOf(1002), ((NewsEntity) open.getSerializableExtra("data")).getId());
        // The type extra carries NEWS so the detail screen receives the kind of the favourite it
        // shows.
        assertEquals(NEWS, open.getIntExtra("type", 0));

        news.getChildAt(0).findViewById(R.id.collect_img).performClick();
        // The list changes only after main-looper work, so the looper is run before the rows are
        // read again.
        Online.idleFor(100);
        assertEquals(Arrays.asList("title 1001"), titles(news));

        Online.openTab(favourites, 1);
        ViewPager pager = favourites.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Only 2001 is a knowledge favourite in the current language, so the second page lists
        // that single title.
        assertEquals(Arrays.asList("title 2001"), titles((RecyclerView) pager.getChildAt(1).findViewById(R.id.listView)));
    }

    private static void collect(Long id, int language, int type) {
        Collect c = new Collect();
        c.setId(id);
        c.setLanguage(language);
        c.setType(type);
        c.setTitle("title " + id);
        c.setCover("http://feed.example/img/cover/" + id + ".png");
        c.setRemark("remark " + id);
        // Stored through the DAO with no screen involved, so the favourites exist before
        // CollectActivity queries them.
        new MCollectDao().collect(c);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so a list longer than the screen would report only the
        // rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
