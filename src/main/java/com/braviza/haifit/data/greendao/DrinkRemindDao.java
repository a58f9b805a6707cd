/*
 * Maps DrinkRemind objects to the DRINK_REMIND table through greenDAO's AbstractDao, one row per
 * device, keyed by the device id itself. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's six fields into statement slots 1 to 6 in column order,
 * and the two readEntity forms read them back from cursor columns offset+0 to offset+5 in that
 * same order. Because the key is a primitive long, every row carries a key supplied by the caller
 * rather than one assigned by SQLite.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.DrinkRemind;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "DRINK_REMIND".
 */
public class DrinkRemindDao extends AbstractDao<DrinkRemind, Long> {

    public static final String TABLENAME = "DRINK_REMIND";

    /**
     * Properties of entity DrinkRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make deviceId the entity key. Each property's ordinal
         * must equal its column position, because bindValues and readEntity index columns by that
         * position.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
        public final static Property StartHour = new Property(2, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(3, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(4, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(5, int.class, "endMinute", false, "END_MINUTE");
    }

    public DrinkRemindDao(DaoConfig config) {
        super(config);
    }

    public DrinkRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_REMIND\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"STATE\" INTEGER NOT NULL ," + // 1: state
                "\"START_HOUR\" INTEGER NOT NULL ," + // 2: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 3: startMinute
                "\"END_HOUR\" INTEGER NOT NULL ," + // 4: endHour
                "\"END_MINUTE\" INTEGER NOT NULL );"); // 5: endMinute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkRemind entity) {
        // Clears whatever was bound for the previous entity on this statement. Every slot is
        // rebound here, but the clear keeps that true even if a field later becomes optional.
        stmt.clearBindings();
        // Statement slots are 1-based while cursor columns are 0-based plus offset, so slot n
        // holds the property with ordinal n-1.
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        stmt.bindLong(6, entity.getEndMinute());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkRemind entity) {
        // Same binding for the platform SQLiteStatement; the two overloads must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getState());
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        stmt.bindLong(6, entity.getEndMinute());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is made, because DEVICE_ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public DrinkRemind readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, so every read shifts by it;
        // with offset 3, state comes from column 4.
        DrinkRemind entity = new DrinkRemind( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // state
            cursor.getInt(offset + 2), // startHour
            cursor.getInt(offset + 3), // startMinute
            cursor.getInt(offset + 4), // endHour
            cursor.getInt(offset + 5) // endMinute
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrinkRemind entity, int offset) {
        // Refills an existing instance in place, reading the columns in the same order as the
        // constructor form.
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setStartHour(cursor.getInt(offset + 2));
        entity.setStartMinute(cursor.getInt(offset + 3));
        entity.setEndHour(cursor.getInt(offset + 4));
        entity.setEndMinute(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DrinkRemind entity, long rowId) {
        // DEVICE_ID is an INTEGER PRIMARY KEY, so SQLite's rowId is that same value; inserting
        // deviceId 42 yields rowId 42, and the setter leaves the entity unchanged.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrinkRemind entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrinkRemind entity) {
        // Every call throws, because a primitive long key always holds a value and cannot mark an
        // entity as not yet stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
