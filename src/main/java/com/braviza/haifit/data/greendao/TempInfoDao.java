/*
 * Maps TempInfo objects to the TEMP_INFO table and looks up all readings of one record. bindValues
 * writes fields by ordinal + 1 and readKey/readEntity read them at offset + ordinal. SQLite
 * assigns _id when the entity has none, and updateKeyAfterInsert copies it back.
 * _queryTempRecord_ListTemp builds one parameterised query on first use, guarded by a lock, then
 * gives each thread its own copy to run with a record id. A unique index keeps one row per device
 * and time.
 */
package com.braviza.haifit.data.greendao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.braviza.haifit.entity.health.temp.TempInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "TEMP_INFO".
*/
public class TempInfoDao extends AbstractDao<TempInfo, Long> {

    public static final String TABLENAME = "TEMP_INFO";

    /**
     * Properties of entity TempInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the nullable Long _id; later ordinals give both the cursor offset and the
         * parameter index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property BodyTemp = new Property(4, int.class, "bodyTemp", false, "BODY_TEMP");
    }

    /**
     * Created on the first call to _queryTempRecord_ListTemp and reused afterwards; access to it
     * is locked on this DAO.
     */
    private Query<TempInfo> tempRecord_ListTempQuery;

    public TempInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TempInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All value columns are NOT NULL, so only _id can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"BODY_TEMP\" INTEGER NOT NULL );"); // 4: bodyTemp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMP_INFO_DEVICE_ID_TIME ON \"TEMP_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempInfo entity) {
        // Clearing prevents a previous entity's id staying bound when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The four primitive fields are always bound to parameters 2 to 5.
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBodyTemp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempInfo entity) {
        // Same binding as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBodyTemp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the offset, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TempInfo readEntity(Cursor cursor, int offset) {
        // Only the id is checked for NULL; the other columns are NOT NULL.
        TempInfo entity = new TempInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // bodyTemp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempInfo entity, int offset) {
        // Refills an existing instance at the same offsets the constructor path reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setBodyTemp(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TempInfo entity, long rowId) {
        // Stores the new row id as the entity's key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TempInfo entity) {
        // Null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempInfo entity) {
        // Throws for a null entity, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listTemp" to-many relationship of TempRecord. */
    public List<TempInfo> _queryTempRecord_ListTemp(long recordId) {
        // Only one thread builds the shared query; later callers see it already set.
        synchronized (this) {
            if (tempRecord_ListTempQuery == null) {
                QueryBuilder<TempInfo> queryBuilder = queryBuilder();
                // eq(null) leaves parameter 0 as a slot filled by setParameter below.
                queryBuilder.where(Properties.RecordId.eq(null));
                // Orders rows by TIME ascending through greenDAO's main table alias T.
                queryBuilder.orderRaw("T.'TIME' ASC");
                tempRecord_ListTempQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so its parameter is not shared with concurrent
        // callers.
        Query<TempInfo> query = tempRecord_ListTempQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
