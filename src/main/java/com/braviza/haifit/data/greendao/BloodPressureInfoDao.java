/*
 * Keeps single blood-pressure readings in BLOOD_PRESSURE_INFO, with a device id, parent record id,
 * integer time, systolic and diastolic value per row. All mapping code uses the same column order,
 * from the Properties ordinals through the 1-based bind slots to cursor offsets, so a column
 * change touches each of them. Inserted readings get their SQLite row id copied back, and a lazily
 * built query, shared but run per thread, lists a record's readings by ascending time.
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

import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "BLOOD_PRESSURE_INFO".
*/
public class BloodPressureInfoDao extends AbstractDao<BloodPressureInfo, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE_INFO";

    /**
     * Properties of entity BloodPressureInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * Id of the parent BloodPressureRecord; in this DAO only the to-many query below filters
         * on it.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        /**
         * Systolic and diastolic are separate NOT NULL ints, so a reading always stores both
         * values.
         */
        public final static Property Systolic = new Property(4, int.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(5, int.class, "diastolic", false, "DIASTOLIC");
    }

    /**
     * Null until the first to-many lookup builds it; afterwards it is reused for every recordId.
     */
    private Query<BloodPressureInfo> bloodPressureRecord_ListBloodPressureQuery;

    public BloodPressureInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column has no AUTOINCREMENT, so a deleted top id can come back; the following
        // unique index on device id and time makes a repeated pair fail to insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"SYSTOLIC\" INTEGER NOT NULL ," + // 4: systolic
                "\"DIASTOLIC\" INTEGER NOT NULL );"); // 5: diastolic
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_PRESSURE_INFO_DEVICE_ID_TIME ON \"BLOOD_PRESSURE_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureInfo entity) {
        // Bound statements can be reused, so earlier values are cleared before this entity's are
        // bound; otherwise a null id would inherit the last one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        // time binds at slot 4 as ordinal 3; the int widens to long, and readEntity reads it back
        // with getInt.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSystolic());
        stmt.bindLong(6, entity.getDiastolic());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSystolic());
        stmt.bindLong(6, entity.getDiastolic());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodPressureInfo readEntity(Cursor cursor, int offset) {
        // Reads from offset so the columns can sit after others in a joined cursor; a NULL id
        // becomes a null Long, never 0.
        BloodPressureInfo entity = new BloodPressureInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4), // systolic
            cursor.getInt(offset + 5) // diastolic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressureInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setSystolic(cursor.getInt(offset + 4));
        entity.setDiastolic(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodPressureInfo entity, long rowId) {
        // Stores the assigned row id on the entity and returns it boxed, so the caller gets the
        // same key the entity now holds.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodPressureInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureInfo entity) {
        // True once an id exists, from insert or a database read; the entity itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listBloodPressure" to-many relationship of BloodPressureRecord. */
    public List<BloodPressureInfo> _queryBloodPressureRecord_ListBloodPressure(long recordId) {
        // Synchronizing on the DAO makes concurrent first calls build the query once instead of
        // racing on the field.
        synchronized (this) {
            if (bloodPressureRecord_ListBloodPressureQuery == null) {
                QueryBuilder<BloodPressureInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordId.eq(null));
                queryBuilder.orderRaw("T.'TIME' ASC");
                bloodPressureRecord_ListBloodPressureQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so parameter 0 set here, say recordId 3, gives only
        // RECORD_ID 3 readings in TIME order to this caller.
        Query<BloodPressureInfo> query = bloodPressureRecord_ListBloodPressureQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
