/*
 * Stores one row of watch settings per device in DEVICE_SETTING through greenDAO's AbstractDao.
 * The row is keyed by the device id itself rather than a generated id. bindValues writes the
 * twelve columns in the order of the Properties ordinals and CREATE TABLE, and readKey and
 * readEntity read them back at the same offsets, so a new setting needs an entry in each of these
 * places. Booleans are stored as 1 or 0, and the three nullable strings stay NULL when absent. The
 * key is a primitive long, so every entity carries a key and hasKey is not supported.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.DeviceSetting;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "DEVICE_SETTING".
 */
public class DeviceSettingDao extends AbstractDao<DeviceSetting, Long> {

    public static final String TABLENAME = "DEVICE_SETTING";

    /**
     * Properties of entity DeviceSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property as a primitive long in DEVICE_ID, so it can never be null and the device id
         * is the row's identity.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property TimeFormat = new Property(1, int.class, "timeFormat", false, "TIME_FORMAT");
        public final static Property NotDisturbSwitch = new Property(2, int.class, "notDisturbSwitch", false, "NOT_DISTURB_SWITCH");
        public final static Property NotDisturbTime = new Property(3, String.class, "notDisturbTime", false, "NOT_DISTURB_TIME");
        public final static Property HandRiseSwitch = new Property(4, int.class, "handRiseSwitch", false, "HAND_RISE_SWITCH");
        public final static Property HandRiseTime = new Property(5, String.class, "handRiseTime", false, "HAND_RISE_TIME");
        /**
         * This and the next two boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property TargetRemind = new Property(6, boolean.class, "targetRemind", false, "TARGET_REMIND");
        public final static Property HeartAutoSwitch = new Property(7, boolean.class, "heartAutoSwitch", false, "HEART_AUTO_SWITCH");
        public final static Property TempSwitch = new Property(8, boolean.class, "tempSwitch", false, "TEMP_SWITCH");
        public final static Property TempTimeInterval = new Property(9, int.class, "tempTimeInterval", false, "TEMP_TIME_INTERVAL");
        public final static Property SosSwitch = new Property(10, int.class, "sosSwitch", false, "SOS_SWITCH");
        public final static Property SosPhone = new Property(11, String.class, "sosPhone", false, "SOS_PHONE");
    }

    public DeviceSettingDao(DaoConfig config) {
        super(config);
    }

    public DeviceSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID declared INTEGER PRIMARY KEY becomes the table's rowid, so at most one
        // settings row exists per device. Only the three TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SETTING\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"TIME_FORMAT\" INTEGER NOT NULL ," + // 1: timeFormat
                "\"NOT_DISTURB_SWITCH\" INTEGER NOT NULL ," + // 2: notDisturbSwitch
                "\"NOT_DISTURB_TIME\" TEXT," + // 3: notDisturbTime
                "\"HAND_RISE_SWITCH\" INTEGER NOT NULL ," + // 4: handRiseSwitch
                "\"HAND_RISE_TIME\" TEXT," + // 5: handRiseTime
                "\"TARGET_REMIND\" INTEGER NOT NULL ," + // 6: targetRemind
                "\"HEART_AUTO_SWITCH\" INTEGER NOT NULL ," + // 7: heartAutoSwitch
                "\"TEMP_SWITCH\" INTEGER NOT NULL ," + // 8: tempSwitch
                "\"TEMP_TIME_INTERVAL\" INTEGER NOT NULL ," + // 9: tempTimeInterval
                "\"SOS_SWITCH\" INTEGER NOT NULL ," + // 10: sosSwitch
                "\"SOS_PHONE\" TEXT);"); // 11: sosPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SETTING\"";
        db.execSQL(sql);
    }

    /**
     * The key is bound unconditionally because a primitive long always has a value. A plain insert
     * for a device id that is already stored therefore fails on the primary key instead of getting
     * a new rowid.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimeFormat());
        stmt.bindLong(3, entity.getNotDisturbSwitch());

        // A null string leaves parameter 4 unbound, and after clearBindings that stores NULL.
        String notDisturbTime = entity.getNotDisturbTime();
        if (notDisturbTime != null) {
            stmt.bindString(4, notDisturbTime);
        }
        stmt.bindLong(5, entity.getHandRiseSwitch());

        String handRiseTime = entity.getHandRiseTime();
        if (handRiseTime != null) {
            stmt.bindString(6, handRiseTime);
        }
        // true is bound as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getTargetRemind() ? 1L: 0L);
        stmt.bindLong(8, entity.getHeartAutoSwitch() ? 1L: 0L);
        stmt.bindLong(9, entity.getTempSwitch() ? 1L: 0L);
        stmt.bindLong(10, entity.getTempTimeInterval());
        stmt.bindLong(11, entity.getSosSwitch());

        String sosPhone = entity.getSosPhone();
        if (sosPhone != null) {
            stmt.bindString(12, sosPhone);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement. Column indexes and
     * boolean conversion must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getTimeFormat());
        stmt.bindLong(3, entity.getNotDisturbSwitch());

        String notDisturbTime = entity.getNotDisturbTime();
        if (notDisturbTime != null) {
            stmt.bindString(4, notDisturbTime);
        }
        stmt.bindLong(5, entity.getHandRiseSwitch());

        String handRiseTime = entity.getHandRiseTime();
        if (handRiseTime != null) {
            stmt.bindString(6, handRiseTime);
        }
        stmt.bindLong(7, entity.getTargetRemind() ? 1L: 0L);
        stmt.bindLong(8, entity.getHeartAutoSwitch() ? 1L: 0L);
        stmt.bindLong(9, entity.getTempSwitch() ? 1L: 0L);
        stmt.bindLong(10, entity.getTempTimeInterval());
        stmt.bindLong(11, entity.getSosSwitch());

        String sosPhone = entity.getSosPhone();
        if (sosPhone != null) {
            stmt.bindString(12, sosPhone);
        }
    }

    /**
     * No null check is made, relying on DEVICE_ID being NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds the entity through its twelve-argument constructor in column order. For example,
     * TARGET_REMIND holding 1 at offset+6 gives getShort 1 and so targetRemind true, and a NULL
     * SOS_PHONE gives a null sosPhone.
     */
    @Override
    public DeviceSetting readEntity(Cursor cursor, int offset) {
        DeviceSetting entity = new DeviceSetting( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // timeFormat
            cursor.getInt(offset + 2), // notDisturbSwitch
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notDisturbTime
            cursor.getInt(offset + 4), // handRiseSwitch
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // handRiseTime
            cursor.getShort(offset + 6) != 0, // targetRemind
            cursor.getShort(offset + 7) != 0, // heartAutoSwitch
            cursor.getShort(offset + 8) != 0, // tempSwitch
            cursor.getInt(offset + 9), // tempTimeInterval
            cursor.getInt(offset + 10), // sosSwitch
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // sosPhone
        );
        return entity;
    }

    /**
     * Fills an existing entity in place with the same conversions as the constructor path, so a
     * refreshed entity matches a freshly loaded one.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceSetting entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setTimeFormat(cursor.getInt(offset + 1));
        entity.setNotDisturbSwitch(cursor.getInt(offset + 2));
        entity.setNotDisturbTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHandRiseSwitch(cursor.getInt(offset + 4));
        entity.setHandRiseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetRemind(cursor.getShort(offset + 6) != 0);
        entity.setHeartAutoSwitch(cursor.getShort(offset + 7) != 0);
        entity.setTempSwitch(cursor.getShort(offset + 8) != 0);
        entity.setTempTimeInterval(cursor.getInt(offset + 9));
        entity.setSosSwitch(cursor.getInt(offset + 10));
        entity.setSosPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * DEVICE_ID is the rowid alias, so the rowid SQLite reports equals the bound device id. An
     * insert for device 12 returns 12, and the entity keeps deviceId 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSetting entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }

    /**
     * Returns the boxed device id for any non-null entity, which is never null because the field
     * is primitive.
     */
    @Override
    public Long getKey(DeviceSetting entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Always throws, because a primitive key has no "no key" state to report. Callers must not use
     * hasKey with this entity.
     */
    @Override
    public boolean hasKey(DeviceSetting entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO update and refresh loaded DeviceSetting entities in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
