/*
 * Maps SportSetting objects to the SPORT_SETTING table, whose only column is the device id used as
 * primary key. The key is a primitive long that the caller always supplies, so binding never
 * leaves it NULL and reading never checks for NULL. After insert the key is written back from the
 * row id, which equals the bound device id.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.SportSetting;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "SPORT_SETTING".
 */
public class SportSettingDao extends AbstractDao<SportSetting, Long> {

    public static final String TABLENAME = "SPORT_SETTING";

    /**
     * Properties of entity SportSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a primitive long on DEVICE_ID, so no entity can lack a key.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
    }

    public SportSettingDao(DaoConfig config) {
        super(config);
    }

    public SportSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column is both INTEGER PRIMARY KEY and NOT NULL, so SQLite uses the supplied device
        // id as the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_SETTING\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportSetting entity) {
        stmt.clearBindings();
        // The device id is always bound, so inserting a device id already present is rejected by
        // the primary key.
        stmt.bindLong(1, entity.getDeviceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportSetting entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public SportSetting readEntity(Cursor cursor, int offset) {
        SportSetting entity = new SportSetting( //
            cursor.getLong(offset + 0) // deviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportSetting entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportSetting entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the bound key, so the value is
        // unchanged; a device id of 42 gives rowId 42.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportSetting entity) {
        // Boxes the primitive device id; only a null entity gives null.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportSetting entity) {
        // Every entity has a key here, so this check is rejected with an exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
