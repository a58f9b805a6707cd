/*
 * Persists DialInfo entities in DIAL_INFO through greenDAO's AbstractDao; their only stored field
 * is the device id, which is also the primary key. So the table records only whether a row exists
 * for a device. bindValues writes that single column and readEntity rebuilds the entity from it.
 * updateKeyAfterInsert writes SQLite's rowid back, and this matches the bound id because an
 * INTEGER PRIMARY KEY is the rowid.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.DialInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "DIAL_INFO".
 */
public class DialInfoDao extends AbstractDao<DialInfo, Long> {

    public static final String TABLENAME = "DIAL_INFO";

    /**
     * Properties of entity DialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only column, so the Properties class, the bind index and every cursor offset refer
         * to this one position.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
    }

    public DialInfoDao(DaoConfig config) {
        super(config);
    }

    public DialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Single NOT NULL INTEGER PRIMARY KEY column, so each device id appears at most once and a
        // repeated plain insert fails.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_INFO\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_INFO\"";
        db.execSQL(sql);
    }

    /**
     * The key is bound with no null check because deviceId is a primitive long.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DialInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
    }

    /**
     * Reads the key at offset with no null check, relying on the NOT NULL constraint.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public DialInfo readEntity(Cursor cursor, int offset) {
        DialInfo entity = new DialInfo( //
            cursor.getLong(offset + 0) // deviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DialInfo entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
    }

    /**
     * The returned rowid equals the device id that was bound, so the entity's id does not change
     * after insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(DialInfo entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DialInfo entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity, because a primitive key is never absent.
     */
    @Override
    public boolean hasKey(DialInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
