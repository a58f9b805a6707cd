/*
 * Stores single blood-lipid readings, a cholesterol and a triglyceride value each, in
 * BLOOD_LIPIDS_INFO, where every row carries its device id, the id of the record it belongs to and
 * an integer time. Writes bind entity fields by fixed slot, reads rebuild entities from cursor
 * offsets in the same column order, and the SQLite row id becomes the entity id after insert. A
 * lazily built, per-thread query returns all readings of one record ordered by time.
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

import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "BLOOD_LIPIDS_INFO".
*/
public class BloodLipidsInfoDao extends AbstractDao<BloodLipidsInfo, Long> {

    public static final String TABLENAME = "BLOOD_LIPIDS_INFO";

    /**
     * Properties of entity BloodLipidsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * RECORD_ID links a reading to its BloodLipidsRecord by that record's id; the schema
         * declares no foreign key, so nothing in the database checks it.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property BloodCholesterol = new Property(4, int.class, "bloodCholesterol", false, "BLOOD_CHOLESTEROL");
        public final static Property BloodTriglycerides = new Property(5, int.class, "bloodTriglycerides", false, "BLOOD_TRIGLYCERIDES");
    }

    /**
     * Built on first use by _queryBloodLipidsRecord_ListBloodLipids and then kept for the DAO's
     * lifetime; only that method reads or writes it.
     */
    private Query<BloodLipidsInfo> bloodLipidsRecord_ListBloodLipidsQuery;

    public BloodLipidsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BloodLipidsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand out the id of
        // the highest deleted row again. The unique index then rejects a second reading for the
        // same device at the same time, even if it belongs to another record.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_LIPIDS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"BLOOD_CHOLESTEROL\" INTEGER NOT NULL ," + // 4: bloodCholesterol
                "\"BLOOD_TRIGLYCERIDES\" INTEGER NOT NULL );"); // 5: bloodTriglycerides
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_LIPIDS_INFO_DEVICE_ID_TIME ON \"BLOOD_LIPIDS_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_LIPIDS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodLipidsInfo entity) {
        // Clearing first matters because statements can be reused: without it a null id would
        // leave the previous entity's id bound and the insert would hit that existing row's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        // time is an int in this table, widened to long for binding; the record table stores its
        // time as text instead.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodCholesterol());
        stmt.bindLong(6, entity.getBloodTriglycerides());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodLipidsInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodCholesterol());
        stmt.bindLong(6, entity.getBloodTriglycerides());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodLipidsInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, matching the Properties order; a null id stays
        // null rather than becoming 0.
        BloodLipidsInfo entity = new BloodLipidsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4), // bloodCholesterol
            cursor.getInt(offset + 5) // bloodTriglycerides
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodLipidsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setBloodCholesterol(cursor.getInt(offset + 4));
        entity.setBloodTriglycerides(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodLipidsInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodLipidsInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodLipidsInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listBloodLipids" to-many relationship of BloodLipidsRecord. */
    public List<BloodLipidsInfo> _queryBloodLipidsRecord_ListBloodLipids(long recordId) {
        // Locks the DAO only while the shared query is created, so two threads calling at once
        // still build it just once.
        synchronized (this) {
            if (bloodLipidsRecord_ListBloodLipidsQuery == null) {
                QueryBuilder<BloodLipidsInfo> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that setParameter fills on each call; T is the
                // alias greenDAO gives this table in its select, so readings come back earliest
                // time first.
                queryBuilder.where(Properties.RecordId.eq(null));
                queryBuilder.orderRaw("T.'TIME' ASC");
                bloodLipidsRecord_ListBloodLipidsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here cannot
        // change another thread's query. For recordId 7 the list holds every row with RECORD_ID 7
        // sorted by TIME ascending, or is empty when none match.
        Query<BloodLipidsInfo> query = bloodLipidsRecord_ListBloodLipidsQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
