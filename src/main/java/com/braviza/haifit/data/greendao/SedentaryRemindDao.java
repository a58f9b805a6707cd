/*
 * Keeps one sedentary-reminder setting per device in SEDENTARY_REMIND, converting between
 * SedentaryRemind objects and rows for greenDAO's AbstractDao. The device id is the primary key,
 * so saving a setting for a device that already has one is a key conflict rather than a new row.
 * Apart from the long key, all columns are non-null ints, so binding and reading need no null
 * branches. Both bindValues overloads and both readEntity methods walk the columns in the same
 * order.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.SedentaryRemind;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "SEDENTARY_REMIND".
 */
public class SedentaryRemindDao extends AbstractDao<SedentaryRemind, Long> {

    public static final String TABLENAME = "SEDENTARY_REMIND";

    /**
     * Properties of entity SedentaryRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive key at ordinal 0 is always present on bind and never null on read. That is
         * also why hasKey cannot be answered.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
        public final static Property SiestaState = new Property(2, int.class, "siestaState", false, "SIESTA_STATE");
        public final static Property WeekRepeat = new Property(3, int.class, "weekRepeat", false, "WEEK_REPEAT");
        /**
         * Start and end are kept as separate hour and minute columns, four in all, and this DAO
         * stores them exactly as given.
         */
        public final static Property StartHour = new Property(4, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(5, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(6, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(7, int.class, "endMinute", false, "END_MINUTE");
    }

    public SedentaryRemindDao(DaoConfig config) {
        super(config);
    }

    public SedentaryRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so its value is the row's
        // identity. Every column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEDENTARY_REMIND\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"STATE\" INTEGER NOT NULL ," + // 1: state
                "\"SIESTA_STATE\" INTEGER NOT NULL ," + // 2: siestaState
                "\"WEEK_REPEAT\" INTEGER NOT NULL ," + // 3: weekRepeat
                "\"START_HOUR\" INTEGER NOT NULL ," + // 4: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 5: startMinute
                "\"END_HOUR\" INTEGER NOT NULL ," + // 6: endHour
                "\"END_MINUTE\" INTEGER NOT NULL );"); // 7: endMinute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEDENTARY_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SedentaryRemind entity) {
        // Every slot is bound after the clear, so the clear only guards against stale state from a
        // prior use of the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getSiestaState());
        stmt.bindLong(4, entity.getWeekRepeat());
        stmt.bindLong(5, entity.getStartHour());
        stmt.bindLong(6, entity.getStartMinute());
        stmt.bindLong(7, entity.getEndHour());
        stmt.bindLong(8, entity.getEndMinute());
    }

    /**
     * A copy of the overload above for Android's own SQLiteStatement. A column added to one must
     * be added to the other at the same position.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SedentaryRemind entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getSiestaState());
        stmt.bindLong(4, entity.getWeekRepeat());
        stmt.bindLong(5, entity.getStartHour());
        stmt.bindLong(6, entity.getStartMinute());
        stmt.bindLong(7, entity.getEndHour());
        stmt.bindLong(8, entity.getEndMinute());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from eight consecutive columns starting at offset. For example, offset 8
     * in a joined query reads deviceId from column 8 and endMinute from column 15.
     */
    @Override
    public SedentaryRemind readEntity(Cursor cursor, int offset) {
        SedentaryRemind entity = new SedentaryRemind( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // state
            cursor.getInt(offset + 2), // siestaState
            cursor.getInt(offset + 3), // weekRepeat
            cursor.getInt(offset + 4), // startHour
            cursor.getInt(offset + 5), // startMinute
            cursor.getInt(offset + 6), // endHour
            cursor.getInt(offset + 7) // endMinute
        );
        return entity;
    }

    /**
     * Refills an existing entity field by field in the same order, so the object can be reused for
     * another row.
     */
    @Override
    public void readEntity(Cursor cursor, SedentaryRemind entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setSiestaState(cursor.getInt(offset + 2));
        entity.setWeekRepeat(cursor.getInt(offset + 3));
        entity.setStartHour(cursor.getInt(offset + 4));
        entity.setStartMinute(cursor.getInt(offset + 5));
        entity.setEndHour(cursor.getInt(offset + 6));
        entity.setEndMinute(cursor.getInt(offset + 7));
    }

    /**
     * The rowid of the inserted row is the device id itself, so writing it back confirms the key
     * rather than changing it.
     */
    @Override
    protected final Long updateKeyAfterInsert(SedentaryRemind entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }

    /**
     * For a non-null entity this always returns a value, 0 included, because the key is primitive.
     */
    @Override
    public Long getKey(SedentaryRemind entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Throws for any entity, because a primitive key has no missing state.
     */
    @Override
    public boolean hasKey(SedentaryRemind entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
