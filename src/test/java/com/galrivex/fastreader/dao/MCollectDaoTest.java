/*
 * Two tests drive MCollectDao through collect and getAll only. The article helper builds each
 * Collect from an id, a language and a type, with title, cover and remark derived from the id so a
 * read-back can be matched field by field. The first test checks that collect toggles a favourite
 * keyed on all three of id, language and type, and that a new MCollectDao sees what another one
 * wrote. The second saves three ids 10 ms apart and checks the order.
 */
package com.galrivex.fastreader.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favourites: collect saves or removes one (article id, language, type); getAll lists one
 * language and type, newest first. MainActivity has not run, so the store opens by itself, as
 * when the favourites screen is the first to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MCollectDaoTest {

    /**
     * Type and language codes as passed to Collect's setters; here they matter only as distinct
     * keys.
     */
    private static final int NEWS = 1;
    private static final int KNOWLEDGE = 2;
    private static final int ENGLISH = 1;
    private static final int TRADITIONAL = 3;

    @Test
    public void collectTogglesOneArticlePerLanguageAndType() {
        MCollectDao dao = new MCollectDao();

        // The same id 7 in three combinations: each is a separate favourite, so each first collect
        // returns true.
        assertTrue(dao.collect(article(7L, TRADITIONAL, NEWS)));
        assertTrue(dao.collect(article(7L, ENGLISH, NEWS)));
        assertTrue(dao.collect(article(7L, TRADITIONAL, KNOWLEDGE)));
        assertEquals(1, dao.getAll(TRADITIONAL, NEWS).size());

        // Collecting a combination that is already saved removes it and returns false.
        assertFalse(dao.collect(article(7L, TRADITIONAL, NEWS)));
        assertTrue(dao.getAll(TRADITIONAL, NEWS).isEmpty());
        assertEquals("the other language keeps its favourite", 1, dao.getAll(ENGLISH, NEWS).size());
        assertEquals("the other type keeps its favourite", 1, dao.getAll(TRADITIONAL, KNOWLEDGE).size());

        assertTrue("a third call saves it again", dao.collect(article(7L, TRADITIONAL, NEWS)));
        // Read through a new dao to show that the save reached the store and not just this object.
        Collect saved = new MCollectDao().getAll(TRADITIONAL, NEWS).get(0);
        assertEquals(Long.valueOf(7L), saved.getId());
        assertEquals("title 7", saved.getTitle());
        assertEquals("cover 7", saved.getCover());
        assertEquals("remark 7", saved.getRemark());
    }

    @Test
    public void getAllIsNewestFirst() throws Exception {
        MCollectDao dao = new MCollectDao();
        // Saved in the order 1, 2, 3, so newest first must read 3, 2, 1.
        for (long id = 1; id <= 3; id++) {
            dao.collect(article(id, TRADITIONAL, NEWS));
            Thread.sleep(10); // the favourite's time is the wall clock
        }

        List<Long> ids = new ArrayList<>();
        for (Collect c : dao.getAll(TRADITIONAL, NEWS)) {
            ids.add(c.getId());
        }
        assertEquals(Arrays.asList(3L, 2L, 1L), ids);
    }

    /**
     * Title, cover and remark carry the id, so each read-back can be tied to the article it came
     * from.
     */
    private static Collect article(Long id, int language, int type) {
        Collect c = new Collect();
        c.setId(id);
        c.setLanguage(language);
        c.setType(type);
        c.setTitle("title " + id);
        c.setCover("cover " + id);
        c.setRemark("remark " + id);
        return c;
    }
}
