/*
 * Persists SleepInfo segments in SLEEP_INFO for greenDAO's AbstractDao and serves the to-many
 * lookup that lists a SleepRecord's segments. Each row has a nullable _id key plus the device,
 * parent record id, start time and sleep type. The lookup builds one shared query lazily under
 * this DAO's lock. It then runs a per-thread copy with the record id bound, so concurrent callers
 * neither rebuild the query nor share parameter state.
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

import com.braviza.haifit.entity.health.sleep.SleepInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "SLEEP_INFO".
*/
public class SleepInfoDao extends AbstractDao<SleepInfo, Long> {

    public static final String TABLENAME = "SLEEP_INFO";

    /**
     * Properties of entity SleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * Holds the id of the owning SleepRecord; the relationship query filters on this column.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property StartTime = new Property(3, int.class, "startTime", false, "START_TIME");
        public final static Property SleepType = new Property(4, int.class, "sleepType", false, "SLEEP_TYPE");
    }

    /**
     * Built on first use by _querySleepRecord_ListSleep and kept for the DAO's lifetime. It is
     * assigned only inside synchronized(this).
     */
    private Query<SleepInfo> sleepRecord_ListSleepQuery;

    public SleepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks the next id itself and
        // may reuse the id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"SLEEP_TYPE\" INTEGER NOT NULL );"); // 4: sleepType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfo entity) {
        // A null id leaves slot 1 NULL after the clear, which makes SQLite assign one. The other
        // four slots are always bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getSleepType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getSleepType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads five columns starting at offset. Only the id is null-checked, because the rest are NOT
     * NULL in the table.
     */
    @Override
    public SleepInfo readEntity(Cursor cursor, int offset) {
        SleepInfo entity = new SleepInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // startTime
            cursor.getInt(offset + 4) // sleepType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setSleepType(cursor.getInt(offset + 4));
     }
    
    /**
     * Stores the assigned rowid in the entity so later updates or deletes by key reach this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SleepInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(SleepInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listSleep" to-many relationship of SleepRecord. */
    public List<SleepInfo> _querySleepRecord_ListSleep(long recordId) {
        // The lock ensures only one thread builds the query. The null in eq(null) only reserves
        // parameter 0, which each call fills below.
        synchronized (this) {
            if (sleepRecord_ListSleepQuery == null) {
                QueryBuilder<SleepInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordId.eq(null));
                // T is the alias the query builder gives this table, so segments come back in
                // ascending START_TIME order.
                queryBuilder.orderRaw("T.'START_TIME' ASC");
                sleepRecord_ListSleepQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting parameter 0 here cannot
        // disturb another thread's call. For example, recordId 7 yields every row with RECORD_ID
        // 7, earliest start first.
        Query<SleepInfo> query = sleepRecord_ListSleepQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
