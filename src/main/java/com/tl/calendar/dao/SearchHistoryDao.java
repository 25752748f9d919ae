/*
 * Stores and reads search history rows through a greenDAO session, scoped to one user id and to
 * the type string fixed when the object is built. add inserts new text or refreshes the timestamp
 * of a row that already holds it. updateTime and delete act on a single row, deleteAll clears the
 * whole scope, and getAll lists the scope newest first by time.
 */
package com.tl.calendar.dao;

import com.tl.calendar.MApplication;
import com.tl.calendar.dao.entity.SearchHistoryEntity;
import com.tl.calendar.greendao.SearchHistoryEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchHistoryDao {

    private SearchHistoryEntityDao dao;
    /**
     * Every query and insert in this class filters on or stamps this value, and nothing here
     * reassigns it.
     */
    String user_id="-1";
    String type;

    public SearchHistoryDao(String type) {
        dao = MApplication.getInstance().getDaoSession().getSearchHistoryEntityDao();
        MApplication.getInstance().getUserInfo();
        this.type=type;
    }
    /**
     * Returns the stored row. For a repeated text this is the first existing match with its time
     * refreshed; otherwise it is the argument, after it is stamped and inserted. As a result, add
     * never creates a second row for the same text within one user and type.
     */
    public SearchHistoryEntity  add(SearchHistoryEntity data) {
        QueryBuilder<SearchHistoryEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(SearchHistoryEntityDao.Properties.User_id.eq(user_id),
                SearchHistoryEntityDao.Properties.Type.eq(type),
                SearchHistoryEntityDao.Properties.Text.eq(data.getText()));
        List<SearchHistoryEntity> list = queryBuilder.list();
        SearchHistoryEntity entity=null;
        if(list!=null&&list.size()>0){
           entity=list.get(0);
            updateTime(entity);

        }else if(data!=null){
            entity=data;
            data.setTime(System.currentTimeMillis());
            data.setUser_id(user_id);
            data.setType(type);
            dao.insert(data);
        }
        return entity;
    }

    public void updateTime(SearchHistoryEntity data) {
        if (data != null) {
            data.setTime(System.currentTimeMillis());
            dao.update(data);
        }
    }

    public void delete(SearchHistoryEntity data) {
        if (data != null) {
            dao.delete(data);
        }
    }

    public void deleteAll() {
        dao.queryBuilder().where(SearchHistoryEntityDao.Properties.User_id.eq(user_id),
                SearchHistoryEntityDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
    public List<SearchHistoryEntity> getAll(){
        QueryBuilder<SearchHistoryEntity> queryBuilder = dao.queryBuilder();
        queryBuilder.where(SearchHistoryEntityDao.Properties.User_id.eq(user_id),
                SearchHistoryEntityDao.Properties.Type.eq(type)).
                orderDesc(SearchHistoryEntityDao.Properties.Time);
        return  queryBuilder.list();
    }

}
