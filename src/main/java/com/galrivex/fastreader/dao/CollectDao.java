/*
 * Maps Collect favourites onto the COLLECT table for greenDAO. createTable builds seven columns
 * and the unique index on ID, LANGUAGE and TYPE. The bind methods write an entity into a prepared
 * statement as parameters 1 to 7, and readEntity reads columns offset + 0 to offset + 6 back in
 * the same order. Because the key type is Void, every key method returns null or false, so no key
 * is ever read from a row or written back into an entity.
 */
package com.galrivex.fastreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT". The entity has no key property (Void): rows are found and deleted
 * through queries on ID, LANGUAGE and TYPE, which a unique index covers.
 */
public class CollectDao extends AbstractDao<Collect, Void> {

    public static final String TABLENAME = "COLLECT";

    /**
     * Properties of entity Collect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flags mark none of these properties as a primary key; ID is an ordinary
         * nullable column here, unlike BOOK's "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Language = new Property(1, int.class, "language", false, "LANGUAGE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }


    public CollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with ifNotExists
        // true neither fails when the table and index already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 1: language
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"TITLE\" TEXT," + // 4: title
                "\"COVER\" TEXT," + // 5: cover
                "\"REMARK\" TEXT);"); // 6: remark
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_ID_LANGUAGE_TYPE ON \"COLLECT\"" +
                " (\"ID\" ASC,\"LANGUAGE\" ASC,\"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // LANGUAGE, TYPE and TIME are primitives stored in NOT NULL columns, so they are always
        // bound; a Collect whose fields were never set binds 0 for each.
        stmt.bindLong(2, entity.getLanguage());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());

        // Null strings are left unbound and so stored as NULL; clearBindings above keeps a reused
        // statement from carrying the previous favourite's text into these slots.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect entity) {
        stmt.clearBindings();

        // The same bindings as the DatabaseStatement version above, for an Android
        // SQLiteStatement; the parameter numbers must stay in step with the column order in
        // createTable.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLanguage());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    /**
     * Always null: the table has no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Collect readEntity(Cursor cursor, int offset) {
        Collect entity = new Collect();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Collect entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed for these three, since their columns are NOT NULL.
        entity.setLanguage(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * The row id SQLite assigns is dropped; no field of the entity holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Collect entity, long rowId) {
        // No key property
        return null;
    }

    @Override
    public Void getKey(Collect entity) {
        return null;
    }

    @Override
    public boolean hasKey(Collect entity) {
        // Always false, since no Collect carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
