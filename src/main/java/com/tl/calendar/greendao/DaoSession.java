/*
 * Holds one greenDAO session over a Database, with one DAO for each of four entity types. The
 * constructor copies each DAO's config from the shared map, sets up its identity scope with the
 * requested type, builds the DAO and registers it under its entity class. clear empties all four
 * identity scopes. The getters return the same DAO instances built in the constructor.
 */
package com.tl.calendar.greendao;

import com.tl.calendar.dao.entity.FriendEntity;
import com.tl.calendar.dao.entity.MCalendar;
import com.tl.calendar.dao.entity.SearchHistoryEntity;
import com.tl.calendar.dao.entity.YearEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig mCalendarDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig yearEntityDaoConfig;

    private final FriendEntityDao friendEntityDao;
    private final MCalendarDao mCalendarDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final YearEntityDao yearEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays separate from the shared map
        // entry. A DAO class absent from the map makes get return null and this call throw.
        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        // IdentityScopeType.Session caches loaded entities by key for this session, while None
        // keeps no cache.
        friendEntityDaoConfig.initIdentityScope(type);

        mCalendarDaoConfig = daoConfigMap.get(MCalendarDao.class).clone();
        mCalendarDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        yearEntityDaoConfig = daoConfigMap.get(YearEntityDao.class).clone();
        yearEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope is set, and it keeps a
        // reference to this session.
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        mCalendarDao = new MCalendarDao(mCalendarDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        yearEntityDao = new YearEntityDao(yearEntityDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the matching DAO.
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(MCalendar.class, mCalendarDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(YearEntity.class, yearEntityDao);
    }

    /**
     * Drops only cached entity instances, so later loads read the rows again; the database itself
     * is left unchanged.
     */
    public void clear() {
        friendEntityDaoConfig.clearIdentityScope();
        mCalendarDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        yearEntityDaoConfig.clearIdentityScope();
    }

    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    public MCalendarDao getMCalendarDao() {
        return mCalendarDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public YearEntityDao getYearEntityDao() {
        return yearEntityDao;
    }

}
