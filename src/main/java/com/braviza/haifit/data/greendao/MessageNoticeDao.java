/*
 * Stores one MessageNotice row per device in MESSAGE_NOTICE, keyed by the device id. Three boolean
 * flags are kept in INTEGER columns: bindValues writes them as 1 or 0, and readEntity turns any
 * nonzero value back into true. The integer messageSwitch is stored as is. Because the key is a
 * primitive long that every row carries, SQLite never assigns it, and hasKey cannot be used.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.MessageNotice;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "MESSAGE_NOTICE".
 */
public class MessageNoticeDao extends AbstractDao<MessageNotice, Long> {

    public static final String TABLENAME = "MESSAGE_NOTICE";

    /**
     * Properties of entity MessageNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag makes deviceId the primary key; all ordinals must match
         * column positions.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        /**
         * A boolean property is stored in an INTEGER NOT NULL column as 0 or 1.
         */
        public final static Property CallRemind = new Property(1, boolean.class, "callRemind", false, "CALL_REMIND");
        public final static Property SmsRemind = new Property(2, boolean.class, "smsRemind", false, "SMS_REMIND");
        public final static Property MessageRemind = new Property(3, boolean.class, "messageRemind", false, "MESSAGE_REMIND");
        public final static Property MessageSwitch = new Property(4, int.class, "messageSwitch", false, "MESSAGE_SWITCH");
    }

    public MessageNoticeDao(DaoConfig config) {
        super(config);
    }

    public MessageNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, repeating creation on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_NOTICE\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"CALL_REMIND\" INTEGER NOT NULL ," + // 1: callRemind
                "\"SMS_REMIND\" INTEGER NOT NULL ," + // 2: smsRemind
                "\"MESSAGE_REMIND\" INTEGER NOT NULL ," + // 3: messageRemind
                "\"MESSAGE_SWITCH\" INTEGER NOT NULL );"); // 4: messageSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageNotice entity) {
        // Clears the previous entity's bindings before all five slots are written again.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        // true is bound as 1 and false as 0; SQLite has no separate boolean type.
        stmt.bindLong(2, entity.getCallRemind() ? 1L: 0L);
        stmt.bindLong(3, entity.getSmsRemind() ? 1L: 0L);
        stmt.bindLong(4, entity.getMessageRemind() ? 1L: 0L);
        stmt.bindLong(5, entity.getMessageSwitch());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageNotice entity) {
        // Same binding for SQLiteStatement; the two overloads must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getCallRemind() ? 1L: 0L);
        stmt.bindLong(3, entity.getSmsRemind() ? 1L: 0L);
        stmt.bindLong(4, entity.getMessageRemind() ? 1L: 0L);
        stmt.bindLong(5, entity.getMessageSwitch());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // DEVICE_ID is NOT NULL, so the key is read without a null check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MessageNotice readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true; a value of 2 written by other code would also
        // become true, and 0 becomes false.
        MessageNotice entity = new MessageNotice( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getShort(offset + 1) != 0, // callRemind
            cursor.getShort(offset + 2) != 0, // smsRemind
            cursor.getShort(offset + 3) != 0, // messageRemind
            cursor.getInt(offset + 4) // messageSwitch
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageNotice entity, int offset) {
        // Refills an existing instance with the same column order and 0/nonzero rule as the
        // constructor form.
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setCallRemind(cursor.getShort(offset + 1) != 0);
        entity.setSmsRemind(cursor.getShort(offset + 2) != 0);
        entity.setMessageRemind(cursor.getShort(offset + 3) != 0);
        entity.setMessageSwitch(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageNotice entity, long rowId) {
        // Since DEVICE_ID is an INTEGER PRIMARY KEY, the returned rowId equals the bound deviceId;
        // inserting device 9 returns 9.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageNotice entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageNotice entity) {
        // Every call throws, because a primitive key always holds a value and cannot show whether
        // the row was stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
