/*
 * Persists BloodSugarInfo readings in the BLOOD_SUGAR_INFO table through greenDAO's AbstractDao,
 * and also serves the lookup of all readings that carry one record id. Writes go through
 * bindValues, and reads go through readKey and readEntity. Both use column positions 0 to 4,
 * matching the Properties ordinals and the CREATE TABLE order. The schema adds a unique index on
 * device id plus time, so storage rejects a second reading for the same device at the same time.
 * The relation query is built once, cached in a field, and reused on each thread with a fresh
 * parameter for every call.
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

import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "BLOOD_SUGAR_INFO".
*/
public class BloodSugarInfoDao extends AbstractDao<BloodSugarInfo, Long> {

    public static final String TABLENAME = "BLOOD_SUGAR_INFO";

    /**
     * Properties of entity BloodSugarInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * RECORD_ID is the column the cached relation query filters on to collect one record's
         * readings.
         */
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        /**
         * time is an int here, unlike the TEXT time of the record tables. It forms half of the
         * unique index.
         */
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property BloodSugar = new Property(4, int.class, "bloodSugar", false, "BLOOD_SUGAR");
    }

    /**
     * Cached query for the record-to-readings lookup. It is built lazily under this DAO's lock and
     * reused for every later call.
     */
    private Query<BloodSugarInfo> bloodSugarRecord_ListBloodSugarQuery;

    public BloodSugarInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * No session is stored and attachEntity is not overridden, so readings loaded here get no
     * session reference.
     */
    public BloodSugarInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index reuses the IF NOT EXISTS prefix. Because it is UNIQUE over DEVICE_ID and TIME,
        // a plain insert of a second row such as device 7 at time 480 fails with a constraint
        // error.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_SUGAR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"BLOOD_SUGAR\" INTEGER NOT NULL );"); // 4: bloodSugar
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_SUGAR_INFO_DEVICE_ID_TIME ON \"BLOOD_SUGAR_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_SUGAR_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Only the id can be null, because every other column is primitive and NOT NULL. A null id
     * stays unbound after clearBindings, so SQLite assigns the rowid. The int fields time and
     * bloodSugar widen to long for bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodSugar());
    }

    /**
     * Raw SQLiteStatement twin of the overload above; parameter indexes 1 to 5 must match it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getBloodSugar());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Columns 1 to 4 are read without null checks because the schema declares them NOT NULL.
     * offset shifts every read when this table's columns follow another's in a join.
     */
    @Override
    public BloodSugarInfo readEntity(Cursor cursor, int offset) {
        BloodSugarInfo entity = new BloodSugarInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // bloodSugar
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodSugarInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setBloodSugar(cursor.getInt(offset + 4));
     }
    
    /**
     * Copies SQLite's rowid into the entity after insert, since _id is declared INTEGER PRIMARY
     * KEY and so equals the rowid.
     */
    @Override
    protected final Long updateKeyAfterInsert(BloodSugarInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodSugarInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodSugarInfo entity) {
        // There is no null guard, unlike getKey, so a null entity raises NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listBloodSugar" to-many relationship of BloodSugarRecord. */
    public List<BloodSugarInfo> _queryBloodSugarRecord_ListBloodSugar(long recordId) {
        // Locking on the DAO stops two threads from both building the query and overwriting the
        // cached field at the same time.
        synchronized (this) {
            if (bloodSugarRecord_ListBloodSugarQuery == null) {
                QueryBuilder<BloodSugarInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real record id is set on each call
                // below.
                queryBuilder.where(Properties.RecordId.eq(null));
                // T is the alias greenDAO gives the entity's table in its SELECT, so readings come
                // back in ascending TIME order.
                queryBuilder.orderRaw("T.'TIME' ASC");
                bloodSugarRecord_ListBloodSugarQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter cannot disturb another thread using the cached query. For recordId 5 the
        // result is every row whose RECORD_ID is 5, or an empty list if there are none.
        Query<BloodSugarInfo> query = bloodSugarRecord_ListBloodSugarQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
