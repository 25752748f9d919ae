/*
 * Stores and queries friend records in a greenDAO table, scoped to the fixed owner id held in
 * user_id. Every write stamps that id onto the entity and every read or delete filters on it, so
 * rows of other owners are never touched. refresh swaps the owner's whole set in one transaction.
 */
package com.tl.calendar.dao;

import com.tl.calendar.MApplication;
import com.tl.calendar.dao.entity.FriendEntity;
import com.tl.calendar.greendao.FriendEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FriendDao {
    /**
     * Owner id applied to every insert, update, query and delete in this class.
     */
    String user_id = "3";
    private FriendEntityDao dao;

    public FriendDao() {
        dao = MApplication.getInstance().getDaoSession().getFriendEntityDao();
    }

    /**
     * 刷新缓存
     */
    public void refresh(List<FriendEntity> data) {

        // Delete and inserts share one transaction, so if an insert throws, nothing is committed
        // and the old rows stay.
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // Rows are removed in SQL, but entities already cached in the session's identity
                // scope are not detached.
                dao.queryBuilder().where(FriendEntityDao.Properties.User_id.eq(user_id)).buildDelete().executeDeleteWithoutDetachingEntities();
                // A null list just clears the owner's rows.
                if (data != null)
                    for (FriendEntity friend : data) {
                        friend.setUser_id(user_id);
                        dao.insert(friend);
                    }
                selectAll();

            }
        });

    }

    public void add(FriendEntity data) {
        if (data != null) {
            data.setUser_id(user_id);
            dao.insert(data);
        }
    }

    public void update(FriendEntity data) {
        if (data != null) {
            data.setUser_id(user_id);
            dao.update(data);
        }
    }

    public List<FriendEntity> selectAll() {


        QueryBuilder<FriendEntity> qb = dao.queryBuilder();
        qb.where(FriendEntityDao.Properties.User_id.eq(user_id));

        List<FriendEntity> data = qb.list();
        return data;
    }

    public List<FriendEntity> search(String content) {


        QueryBuilder qb = dao.queryBuilder();
        // Content goes between % wildcards, so it matches anywhere in the name; a null content
        // becomes the text "null" in the pattern.
        qb.where(FriendEntityDao.Properties.User_id.eq(user_id), FriendEntityDao.Properties.User_name.like("%" + content + "%"));


        List<FriendEntity> data = qb.list();
        return data;
    }

    public FriendEntity selectByID(String id) {
        QueryBuilder<FriendEntity> qb = dao.queryBuilder();
        qb.where(FriendEntityDao.Properties.User_id.eq(user_id), FriendEntityDao.Properties.Id.eq(id));
        List<FriendEntity> data = qb.list();
        // Returns the first match, or null when none exists.
        if (data != null && data.size() > 0) {
            return data.get(0);
        }
        return null;
    }

    public void deleteByID(String id) {
        dao.queryBuilder().where(FriendEntityDao.Properties.User_id.eq(user_id), FriendEntityDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
