/*
 * Persists one UnitSetting row per device in UNIT_SETTING, where the device id itself is the
 * primary key and six integer columns hold unit choices. createTable defines the schema, the
 * bindValues pair writes every column of an entity into a statement, and readKey and the
 * readEntity pair turn a cursor row back into a key or an object. All seven columns are NOT NULL
 * and are read as primitives, so no field is null on either side. The key is the device id the
 * caller supplies rather than one SQLite assigns, so a plain insert for a device id that already
 * has a row fails on the primary key. No session is kept, so loaded entities are not given one.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.UnitSetting;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "UNIT_SETTING".
 */
public class UnitSettingDao extends AbstractDao<UnitSetting, Long> {

    public static final String TABLENAME = "UNIT_SETTING";

    /**
     * Properties of entity UnitSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, so the key sits at cursor offset 0 and bind index 1. Being
         * a primitive long, it cannot be null.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property WeightUnit = new Property(1, int.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property DistanceUnit = new Property(2, int.class, "distanceUnit", false, "DISTANCE_UNIT");
        public final static Property TempUnit = new Property(3, int.class, "tempUnit", false, "TEMP_UNIT");
        public final static Property GluUnit = new Property(4, int.class, "gluUnit", false, "GLU_UNIT");
        public final static Property TcUnit = new Property(5, int.class, "tcUnit", false, "TC_UNIT");
        public final static Property UaUnit = new Property(6, int.class, "uaUnit", false, "UA_UNIT");
    }

    public UnitSettingDao(DaoConfig config) {
        super(config);
    }

    public UnitSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID INTEGER PRIMARY KEY makes the device id the SQLite row id, so each row's id is
        // whatever the caller set on the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_SETTING\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 1: weightUnit
                "\"DISTANCE_UNIT\" INTEGER NOT NULL ," + // 2: distanceUnit
                "\"TEMP_UNIT\" INTEGER NOT NULL ," + // 3: tempUnit
                "\"GLU_UNIT\" INTEGER NOT NULL ," + // 4: gluUnit
                "\"TC_UNIT\" INTEGER NOT NULL ," + // 5: tcUnit
                "\"UA_UNIT\" INTEGER NOT NULL );"); // 6: uaUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitSetting entity) {
        stmt.clearBindings();
        // Each bind index is the property ordinal plus one; for example, TempUnit (ordinal 3) goes
        // to index 4. The same order must hold in the SQLiteStatement overload and in both
        // readEntity methods.
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getTempUnit());
        stmt.bindLong(5, entity.getGluUnit());
        stmt.bindLong(6, entity.getTcUnit());
        stmt.bindLong(7, entity.getUaUnit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitSetting entity) {
        // Kept identical to the DatabaseStatement overload so both statement types write the same
        // seven columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getTempUnit());
        stmt.bindLong(5, entity.getGluUnit());
        stmt.bindLong(6, entity.getTcUnit());
        stmt.bindLong(7, entity.getUaUnit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UnitSetting readEntity(Cursor cursor, int offset) {
        UnitSetting entity = new UnitSetting( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // weightUnit
            cursor.getInt(offset + 2), // distanceUnit
            cursor.getInt(offset + 3), // tempUnit
            cursor.getInt(offset + 4), // gluUnit
            cursor.getInt(offset + 5), // tcUnit
            cursor.getInt(offset + 6) // uaUnit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnitSetting entity, int offset) {
        // Fills an existing instance in place, reading each column at offset plus its ordinal.
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setWeightUnit(cursor.getInt(offset + 1));
        entity.setDistanceUnit(cursor.getInt(offset + 2));
        entity.setTempUnit(cursor.getInt(offset + 3));
        entity.setGluUnit(cursor.getInt(offset + 4));
        entity.setTcUnit(cursor.getInt(offset + 5));
        entity.setUaUnit(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnitSetting entity, long rowId) {
        // The row id SQLite returns equals the deviceId bound at index 1, so this write-back
        // leaves the value unchanged; for example, inserting deviceId 42 gives rowId 42.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnitSetting entity) {
        if(entity != null) {
            // Returns null only for a null entity; otherwise it boxes the primitive device id.
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitSetting entity) {
        // Always throws, so callers must not ask whether a UnitSetting has a key. The key is a
        // primitive and has a value on every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for these rows.
        return true;
    }
}
