/*
 * Stores MCalendar rows in the MCALENDAR table, which has nine required integer columns followed
 * by 30 nullable day columns, MDAY2 to MDAY31. bindValues writes the nine fixed values and then
 * the entity's day array into consecutive parameters. readEntity rebuilds that array from the
 * cursor, and both methods locate the day columns through DAY_OFFSET. The table has no key column
 * that greenDAO tracks, so the key methods return null or false and an insert leaves the entity
 * unchanged.
 */
package com.tl.calendar.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tl.calendar.dao.entity.MCalendar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MCALENDAR". The entity has no key property (Void); ID is an ordinary column.
 */
public class MCalendarDao extends AbstractDao<MCalendar, Void> {

    public static final String TABLENAME = "MCALENDAR";

    /** Position of MDAY2, the first of the 30 day columns. */
    private static final int DAY_OFFSET = 9;

    /**
     * Properties of entity MCalendar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is an ordinary property (false key flag) of primitive int, so its column is NOT NULL
         * and it is never filled from the row id after an insert.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        public final static Property Start = new Property(2, int.class, "start", false, "START");
        public final static Property Stop = new Property(3, int.class, "stop", false, "STOP");
        public final static Property Yeard = new Property(4, int.class, "yeard", false, "YEARD");
        public final static Property Monthd = new Property(5, int.class, "monthd", false, "MONTHD");
        public final static Property Lead = new Property(6, int.class, "lead", false, "LEAD");
        public final static Property MonthStart = new Property(7, int.class, "monthStart", false, "MONTH_START");
        public final static Property YearStart = new Property(8, int.class, "yearStart", false, "YEAR_START");
        /**
         * Day properties use Integer, not int, so their columns are nullable and a missing day
         * stays null; ordinals 9 to 38 equal DAY_OFFSET plus the day index.
         */
        public final static Property Mday2 = new Property(9, Integer.class, "mday2", false, "MDAY2");
        public final static Property Mday3 = new Property(10, Integer.class, "mday3", false, "MDAY3");
        public final static Property Mday4 = new Property(11, Integer.class, "mday4", false, "MDAY4");
        public final static Property Mday5 = new Property(12, Integer.class, "mday5", false, "MDAY5");
        public final static Property Mday6 = new Property(13, Integer.class, "mday6", false, "MDAY6");
        public final static Property Mday7 = new Property(14, Integer.class, "mday7", false, "MDAY7");
        public final static Property Mday8 = new Property(15, Integer.class, "mday8", false, "MDAY8");
        public final static Property Mday9 = new Property(16, Integer.class, "mday9", false, "MDAY9");
        public final static Property Mday10 = new Property(17, Integer.class, "mday10", false, "MDAY10");
        public final static Property Mday11 = new Property(18, Integer.class, "mday11", false, "MDAY11");
        public final static Property Mday12 = new Property(19, Integer.class, "mday12", false, "MDAY12");
        public final static Property Mday13 = new Property(20, Integer.class, "mday13", false, "MDAY13");
        public final static Property Mday14 = new Property(21, Integer.class, "mday14", false, "MDAY14");
        public final static Property Mday15 = new Property(22, Integer.class, "mday15", false, "MDAY15");
        public final static Property Mday16 = new Property(23, Integer.class, "mday16", false, "MDAY16");
        public final static Property Mday17 = new Property(24, Integer.class, "mday17", false, "MDAY17");
        public final static Property Mday18 = new Property(25, Integer.class, "mday18", false, "MDAY18");
        public final static Property Mday19 = new Property(26, Integer.class, "mday19", false, "MDAY19");
        public final static Property Mday20 = new Property(27, Integer.class, "mday20", false, "MDAY20");
        public final static Property Mday21 = new Property(28, Integer.class, "mday21", false, "MDAY21");
        public final static Property Mday22 = new Property(29, Integer.class, "mday22", false, "MDAY22");
        public final static Property Mday23 = new Property(30, Integer.class, "mday23", false, "MDAY23");
        public final static Property Mday24 = new Property(31, Integer.class, "mday24", false, "MDAY24");
        public final static Property Mday25 = new Property(32, Integer.class, "mday25", false, "MDAY25");
        public final static Property Mday26 = new Property(33, Integer.class, "mday26", false, "MDAY26");
        public final static Property Mday27 = new Property(34, Integer.class, "mday27", false, "MDAY27");
        public final static Property Mday28 = new Property(35, Integer.class, "mday28", false, "MDAY28");
        public final static Property Mday29 = new Property(36, Integer.class, "mday29", false, "MDAY29");
        public final static Property Mday30 = new Property(37, Integer.class, "mday30", false, "MDAY30");
        public final static Property Mday31 = new Property(38, Integer.class, "mday31", false, "MDAY31");
    }


    public MCalendarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so rows with the same ID are accepted.
        // The NOT NULL columns are filled from primitive ints, which default to 0, so an entity
        // with unset fields stores zeros rather than failing.
        db.execSQL("CREATE TABLE " + constraint + "\"MCALENDAR\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"SORT\" INTEGER NOT NULL ," + // 1: sort
                "\"START\" INTEGER NOT NULL ," + // 2: start
                "\"STOP\" INTEGER NOT NULL ," + // 3: stop
                "\"YEARD\" INTEGER NOT NULL ," + // 4: yeard
                "\"MONTHD\" INTEGER NOT NULL ," + // 5: monthd
                "\"LEAD\" INTEGER NOT NULL ," + // 6: lead
                "\"MONTH_START\" INTEGER NOT NULL ," + // 7: monthStart
                "\"YEAR_START\" INTEGER NOT NULL ," + // 8: yearStart
                "\"MDAY2\" INTEGER," + // 9: mday2
                "\"MDAY3\" INTEGER," + // 10: mday3
                "\"MDAY4\" INTEGER," + // 11: mday4
                "\"MDAY5\" INTEGER," + // 12: mday5
                "\"MDAY6\" INTEGER," + // 13: mday6
                "\"MDAY7\" INTEGER," + // 14: mday7
                "\"MDAY8\" INTEGER," + // 15: mday8
                "\"MDAY9\" INTEGER," + // 16: mday9
                "\"MDAY10\" INTEGER," + // 17: mday10
                "\"MDAY11\" INTEGER," + // 18: mday11
                "\"MDAY12\" INTEGER," + // 19: mday12
                "\"MDAY13\" INTEGER," + // 20: mday13
                "\"MDAY14\" INTEGER," + // 21: mday14
                "\"MDAY15\" INTEGER," + // 22: mday15
                "\"MDAY16\" INTEGER," + // 23: mday16
                "\"MDAY17\" INTEGER," + // 24: mday17
                "\"MDAY18\" INTEGER," + // 25: mday18
                "\"MDAY19\" INTEGER," + // 26: mday19
                "\"MDAY20\" INTEGER," + // 27: mday20
                "\"MDAY21\" INTEGER," + // 28: mday21
                "\"MDAY22\" INTEGER," + // 29: mday22
                "\"MDAY23\" INTEGER," + // 30: mday23
                "\"MDAY24\" INTEGER," + // 31: mday24
                "\"MDAY25\" INTEGER," + // 32: mday25
                "\"MDAY26\" INTEGER," + // 33: mday26
                "\"MDAY27\" INTEGER," + // 34: mday27
                "\"MDAY28\" INTEGER," + // 35: mday28
                "\"MDAY29\" INTEGER," + // 36: mday29
                "\"MDAY30\" INTEGER," + // 37: mday30
                "\"MDAY31\" INTEGER);"); // 38: mday31
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MCALENDAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MCalendar entity) {
        // clearBindings resets all 39 parameters to NULL, so a day skipped below stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        // The nine primitive getters are bound unconditionally at parameters 1 to 9, matching
        // columns ID to YEAR_START.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getStop());
        stmt.bindLong(5, entity.getYeard());
        stmt.bindLong(6, entity.getMonthd());
        stmt.bindLong(7, entity.getLead());
        stmt.bindLong(8, entity.getMonthStart());
        stmt.bindLong(9, entity.getYearStart());

        // The array is expected to hold 30 entries in the order MDAY2 to MDAY31; a null entry is
        // skipped and so stored as NULL.
        Integer[] days = entity.getMdays();
        for (int i = 0; i < days.length; i++) {
            if (days[i] != null) {
                // Example: i = 3 refers to MDAY5 and binds parameter 9 + 3 + 1 = 13, which is
                // ordinal 12 in Properties.
                stmt.bindLong(DAY_OFFSET + i + 1, days[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MCalendar entity) {
        // Same mapping as the DatabaseStatement overload above, for a raw SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getStop());
        stmt.bindLong(5, entity.getYeard());
        stmt.bindLong(6, entity.getMonthd());
        stmt.bindLong(7, entity.getLead());
        stmt.bindLong(8, entity.getMonthStart());
        stmt.bindLong(9, entity.getYearStart());

        Integer[] days = entity.getMdays();
        for (int i = 0; i < days.length; i++) {
            if (days[i] != null) {
                stmt.bindLong(DAY_OFFSET + i + 1, days[i]);
            }
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column is tracked, so there is nothing to read.
        return null;
    }

    @Override
    public MCalendar readEntity(Cursor cursor, int offset) {
        MCalendar entity = new MCalendar();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MCalendar entity, int offset) {
        // The fixed columns are read with getInt without a null check, relying on their NOT NULL
        // constraint.
        entity.setId(cursor.getInt(offset + 0));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setStart(cursor.getInt(offset + 2));
        entity.setStop(cursor.getInt(offset + 3));
        entity.setYeard(cursor.getInt(offset + 4));
        entity.setMonthd(cursor.getInt(offset + 5));
        entity.setLead(cursor.getInt(offset + 6));
        entity.setMonthStart(cursor.getInt(offset + 7));
        entity.setYearStart(cursor.getInt(offset + 8));
        // A new array of exactly 30 entries is built for every row, so an entity never shares its
        // day array with another row.
        Integer[] days = new Integer[30];
        for (int i = 0; i < days.length; i++) {
            // Example: with offset 0, i = 0 gives column 9 (MDAY2) and i = 29 gives column 38
            // (MDAY31).
            int column = offset + DAY_OFFSET + i;
            // isNull is checked first because getInt cannot return null, and an empty day would
            // otherwise be indistinguishable from a stored 0.
            days[i] = cursor.isNull(column) ? null : cursor.getInt(column);
        }
        entity.setMdays(days);
    }

    /**
     * The rowId SQLite assigns is discarded, since the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(MCalendar entity, long rowId) {
        // No key property
        return null;
    }

    @Override
    public Void getKey(MCalendar entity) {
        return null;
    }

    @Override
    public boolean hasKey(MCalendar entity) {
        // Always false, consistent with getKey, which has no key to report for any entity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
