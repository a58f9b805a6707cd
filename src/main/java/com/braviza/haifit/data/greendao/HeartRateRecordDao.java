/*
 * Stores HeartRateRecord summaries in HEART_RATE_RECORD, each holding a generated id, a device id,
 * an optional time string and the average, minimum and maximum heart rate. bindValues writes slots
 * 1 to 6 and readEntity reads columns offset+0 to offset+5 in that order, keeping NULL for id and
 * time in both directions. The DaoSession from the two-argument constructor is stored and passed
 * to each entity in attachEntity.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.heart.HeartRateRecord;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "HEART_RATE_RECORD".
*/
public class HeartRateRecordDao extends AbstractDao<HeartRateRecord, Long> {

    public static final String TABLENAME = "HEART_RATE_RECORD";

    /**
     * Properties of entity HeartRateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * TIME is a nullable TEXT column, unlike the NOT NULL integer columns around it.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property AvgHeartRate = new Property(3, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property MinHeartRate = new Property(4, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property MaxHeartRate = new Property(5, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
    }

    /**
     * Only the two-argument constructor sets this; after the one-argument constructor it stays
     * null, and attached entities receive null.
     */
    private DaoSession daoSession;

    public HeartRateRecordDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id without NOT NULL lets SQLite assign the rowid when the row is inserted with a NULL
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"TIME\" TEXT," + // 2: time
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 3: avgHeartRate
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," + // 4: minHeartRate
                "\"MAX_HEART_RATE\" INTEGER NOT NULL );"); // 5: maxHeartRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateRecord entity) {
        // Clearing is what makes skipping slots 1 and 3 safe; otherwise a previous entity's id or
        // time would stay bound and be written with this entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound as SQL NULL, so the database chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        String time = entity.getTime();
        // A null time leaves slot 3 as NULL, which the nullable TEXT column accepts.
        if (time != null) {
            stmt.bindString(3, time);
        }
        // The three rate values go to slots 4 to 6 in the order avg, min, max, matching property
        // ordinals 3 to 5.
        stmt.bindLong(4, entity.getAvgHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getMaxHeartRate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateRecord entity) {
        // Same binding for SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getAvgHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getMaxHeartRate());
    }

    @Override
    protected final void attachEntity(HeartRateRecord entity) {
        // The base hook runs before the entity receives the stored session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull maps a NULL key column to null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateRecord readEntity(Cursor cursor, int offset) {
        // The columns are read in the order they were bound; a NULL TIME becomes a null String,
        // and the three NOT NULL rates are read directly.
        HeartRateRecord entity = new HeartRateRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // avgHeartRate
            cursor.getInt(offset + 4), // minHeartRate
            cursor.getInt(offset + 5) // maxHeartRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateRecord entity, int offset) {
        // The in-place refill uses the same columns and order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgHeartRate(cursor.getInt(offset + 3));
        entity.setMinHeartRate(cursor.getInt(offset + 4));
        entity.setMaxHeartRate(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateRecord entity, long rowId) {
        // Writes the rowid SQLite chose back into the entity, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateRecord entity) {
        // A null id marks a summary that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
