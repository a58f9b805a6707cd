/*
 * Persists SMSModule entities in the SMSMODULE table for greenDAO's AbstractDao. Rows carry their
 * own nullable _id rather than being keyed by device, so one device can own many rows and the
 * database assigns the id on insert. Bind and read methods share the column order _id, DEVICE_ID,
 * CONTENT. Nullable columns are skipped on bind and checked with isNull on read, so a null
 * survives the round trip.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.SMSModule;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "SMSMODULE".
 */
public class SMSModuleDao extends AbstractDao<SMSModule, Long> {

    public static final String TABLENAME = "SMSMODULE";

    /**
     * Properties of entity SMSModule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long lets an entity exist without an id until it is inserted, and hasKey tests
         * exactly that.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public SMSModuleDao(DaoConfig config) {
        super(config);
    }

    public SMSModuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. CONTENT has no NOT
        // NULL, so it may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SMSMODULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMSMODULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SMSModule entity) {
        // After clearing, an unbound slot is NULL. A null id therefore lets SQLite pick the next
        // id, and a null content is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * This overload must stay in step with the one above: same slots, same order, same null skips.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SMSModule entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as null rather than 0, matching the boxed key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SMSModule readEntity(Cursor cursor, int offset) {
        SMSModule entity = new SMSModule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SMSModule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The id SQLite assigned is written into the entity so later updates and deletes by key find
     * this row. For example, a fresh entity inserted as row 12 ends with getId() returning 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(SMSModule entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SMSModule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true only once an id is set, either by the caller or by updateKeyAfterInsert. A null
     * entity throws NullPointerException here.
     */
    @Override
    public boolean hasKey(SMSModule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
