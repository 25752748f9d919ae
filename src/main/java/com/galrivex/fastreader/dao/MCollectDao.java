/*
 * Toggles favourites in the Collect table, where an entry is identified by the triple of language,
 * type and id. Calling collect twice with the same triple first inserts the entry and then deletes
 * it. getAll lists one language and type, newest first.
 */
package com.galrivex.fastreader.dao;

import com.galrivex.fastreader.FRApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 自定义收藏类
 */

public class MCollectDao {

    private final CollectDao dao;

    public MCollectDao() {
        // The DAO is fetched once, so FRApplication's session must already exist when this object
        // is built.
        this.dao = FRApplication.getDaoSession().getCollectDao();
    }

    /**
     * 添加
     *
     * @param data
     * @return true：添加 false:取消
     */
    public boolean collect(Collect data) {
        boolean isSuccess = false;
        QueryBuilder<Collect> query = dao.queryBuilder();
        query.where(CollectDao.Properties.Language.eq(data.getLanguage()),
                CollectDao.Properties.Type.eq(data.getType()), CollectDao.Properties.Id.eq(data.getId()));
        List<Collect> list = query.list();
        // A matching row means the item is already a favourite, so it is removed and the method
        // returns false.
        if (list != null && list.size() > 0) {
            delete(data.getId(), data.getLanguage(), data.getType());
        } else {
            if (data != null) {
                // The stamp is the sort key that getAll orders by.
                data.setTime(System.currentTimeMillis());
                dao.insert(data);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Runs a single bulk DELETE without detaching entities, so copies already held in the identity
     * scope can still be served from cache by key.
     */
    public void delete(Long id, int language, int type) {
        QueryBuilder<Collect> query = dao.queryBuilder();
        query.where(CollectDao.Properties.Language.eq(language),
                CollectDao.Properties.Type.eq(type), CollectDao.Properties.Id.eq(id)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    /**
     * Returns an empty list when nothing matches.
     */
    public List<Collect> getAll(int language, int type) {
        QueryBuilder<Collect> queryBuilder = dao.queryBuilder();
        queryBuilder.where(CollectDao.Properties.Language.eq(language),
                CollectDao.Properties.Type.eq(type)).orderDesc(CollectDao.Properties.Time);
        return queryBuilder.list();
    }


}
