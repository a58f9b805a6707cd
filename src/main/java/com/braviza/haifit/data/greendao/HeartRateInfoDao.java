/*
 * Stores HeartRateInfo samples in HEART_RATE_INFO: a device id, the id of the owning record, a
 * time and a heart-rate value per row. The nullable Long key follows the same cycle in each
 * method. bindValues skips slot 1 when the id is null, SQLite assigns the rowid, and
 * updateKeyAfterInsert writes it back. A unique index on DEVICE_ID and TIME permits one reading
 * per device per time value. _queryHeartRateRecord_ListHeartRate returns a record's readings in
 * time order through one query that it builds lazily and keeps in a field.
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

import com.braviza.haifit.entity.health.heart.HeartRateInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "HEART_RATE_INFO".
*/
public class HeartRateInfoDao extends AbstractDao<HeartRateInfo, Long> {

    public static final String TABLENAME = "HEART_RATE_INFO";

    /**
     * Properties of entity HeartRateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Long rather than a long, so that an entity can exist without a key before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property HeartRate = new Property(4, int.class, "heartRate", false, "HEART_RATE");
    }

    /**
     * Created by the first call to _queryHeartRateRecord_ListHeartRate and reused afterwards;
     * access to the null check is guarded by the DAO's lock.
     */
    private Query<HeartRateInfo> heartRateRecord_ListHeartRateQuery;

    public HeartRateInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the unique index covers DEVICE_ID and TIME, inserting a second reading for
        // device 5 at time 600 fails with a constraint error instead of adding a duplicate row.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"HEART_RATE\" INTEGER NOT NULL );"); // 4: heartRate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_RATE_INFO_DEVICE_ID_TIME ON \"HEART_RATE_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateInfo entity) {
        // Required because the id slot may stay unbound; otherwise the previous entity's id would
        // remain in slot 1 and be inserted again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as SQL NULL, which makes SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots 2 to 5 hold deviceId, recordId, time and heartRate, matching property ordinals 1
        // to 4.
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHeartRate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateInfo entity) {
        // Same binding for SQLiteStatement; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getHeartRate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull so that a NULL key is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateInfo readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row; only the id needs a null
        // check, because the rest are NOT NULL.
        HeartRateInfo entity = new HeartRateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // heartRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateInfo entity, int offset) {
        // Updates an existing object with the same column order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setHeartRate(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateInfo entity, long rowId) {
        // The rowId SQLite returned becomes the entity's id, so getKey reports it after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateInfo entity) {
        // A null id means the reading has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listHeartRate" to-many relationship of HeartRateRecord. */
    public List<HeartRateInfo> _queryHeartRateRecord_ListHeartRate(long recordId) {
        // Synchronizing on the DAO keeps two first callers from both building the query.
        synchronized (this) {
            if (heartRateRecord_ListHeartRateQuery == null) {
                QueryBuilder<HeartRateInfo> queryBuilder = queryBuilder();
                // The null passed to eq only creates parameter 0; setParameter below supplies the
                // actual record id.
                queryBuilder.where(Properties.RecordId.eq(null));
                // T is the table alias in greenDAO queries; the readings are sorted by TIME,
                // oldest value first.
                queryBuilder.orderRaw("T.'TIME' ASC");
                heartRateRecord_ListHeartRateQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy from forCurrentThread, so the parameter set here does
        // not leak into another thread's call. For example, recordId 3 lists every row whose
        // RECORD_ID is 3 ordered by TIME, or an empty list if none match.
        Query<HeartRateInfo> query = heartRateRecord_ListHeartRateQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
