/*
 * Holds a greenDAO session over the Book, Chapter and Collect tables. The constructor copies each
 * DAO's configuration from the map it is given and attaches an identity scope of the requested
 * type. It then builds the three DAOs on those copies and registers each DAO under its entity
 * class. The getters return those same instances for the session's whole life. clear() empties all
 * three identity caches at once.
 */
package com.galrivex.fastreader.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookDaoConfig;
    private final DaoConfig chapterDaoConfig;
    private final DaoConfig collectDaoConfig;

    private final BookDao bookDao;
    private final ChapterDao chapterDao;
    private final CollectDao collectDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,
            ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config from the map is cloned so that this session's identity scope never
        // leaks into other sessions built from the same map.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        collectDaoConfig = daoConfigMap.get(CollectDao.class).clone();
        collectDaoConfig.initIdentityScope(type);

        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        collectDao = new CollectDao(collectDaoConfig, this);

        // Registration lets the generic AbstractDaoSession methods, such as insert or load by
        // entity class, route each entity to its own DAO.
        registerDao(Book.class, bookDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(Collect.class, collectDao);
    }

    /**
     * After this call, cached entities are forgotten and later loads read fresh rows from the
     * database.
     */
    public void clear() {
        bookDaoConfig.clearIdentityScope();
        chapterDaoConfig.clearIdentityScope();
        collectDaoConfig.clearIdentityScope();
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public CollectDao getCollectDao() {
        return collectDao;
    }

}
