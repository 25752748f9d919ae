/*
 * Maps YearEntity objects, each a year, a month and a text payload, to the YEAR_ENTITY table for
 * greenDAO's AbstractDao. The table has no primary key, so the DAO's key type is Void: each key
 * method returns null or false, and inserted row ids are discarded. The schema has no UNIQUE
 * constraint, so inserting the same year and month twice stores two rows. The Properties ordinals,
 * the CREATE TABLE list, the 1-based bind indices and the 0-based cursor offsets share one column
 * order.
 */
package com.tl.calendar.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tl.calendar.dao.entity.YearEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "YEAR_ENTITY".
 */
public class YearEntityDao extends AbstractDao<YearEntity, Void> {

    public static final String TABLENAME = "YEAR_ENTITY";

    /**
     * Properties of entity YearEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All three properties pass false as the primary-key flag, which is why no column is
         * declared PRIMARY KEY.
         */
        public final static Property Year = new Property(0, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(1, int.class, "month", false, "MONTH");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }


    public YearEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"YEAR_ENTITY\" (" + //
                "\"YEAR\" INTEGER NOT NULL ," + // 0: year
                "\"MONTH\" INTEGER NOT NULL ," + // 1: month
                "\"DATA\" TEXT);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YEAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YearEntity entity) {
        // Clears earlier bindings, so a null data is stored as NULL rather than the previous
        // entity's text.
        stmt.clearBindings();
        // year and month are primitive ints bound as longs and always set, matching their NOT NULL
        // columns.
        stmt.bindLong(1, entity.getYear());
        stmt.bindLong(2, entity.getMonth());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YearEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getYear());
        stmt.bindLong(2, entity.getMonth());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Nothing to read, since the table has no key column.
        return null;
    }

    @Override
    public YearEntity readEntity(Cursor cursor, int offset) {
        YearEntity entity = new YearEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, YearEntity entity, int offset) {
        // Read without isNull checks because these columns are NOT NULL. With offset 0, YEAR is
        // column 0, MONTH column 1 and DATA column 2.
        entity.setYear(cursor.getInt(offset + 0));
        entity.setMonth(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(YearEntity entity, long rowId) {
        // No key property
        return null;
    }

    @Override
    public Void getKey(YearEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(YearEntity entity) {
        // Always false, so no entity of this type counts as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
