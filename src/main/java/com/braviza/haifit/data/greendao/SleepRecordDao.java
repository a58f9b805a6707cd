/*
 * Stores SleepRecord summaries in SLEEP_RECORD for greenDAO's AbstractDao: a nullable _id key, the
 * device, a TEXT time and four integer totals. This DAO keeps the DaoSession it was built with and
 * hands it to every entity the base class attaches. An entity can then reach the session after it
 * is loaded or inserted. A session exists only when the two-argument constructor was used. Binding
 * and reading share one column order, with id and time as the nullable fields.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.sleep.SleepRecord;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "SLEEP_RECORD".
*/
public class SleepRecordDao extends AbstractDao<SleepRecord, Long> {

    public static final String TABLENAME = "SLEEP_RECORD";

    /**
     * Properties of entity SleepRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * TIME is a String column, unlike the int fields, and it is stored and read back as given.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property LightSleepTime = new Property(3, int.class, "lightSleepTime", false, "LIGHT_SLEEP_TIME");
        public final static Property DeepSleepTime = new Property(4, int.class, "deepSleepTime", false, "DEEP_SLEEP_TIME");
        public final static Property WakeFrequency = new Property(5, int.class, "wakeFrequency", false, "WAKE_FREQUENCY");
        public final static Property SleepTime = new Property(6, int.class, "sleepTime", false, "SLEEP_TIME");
    }

    /**
     * Set only by the two-argument constructor and passed to entities in attachEntity. It stays
     * null after the one-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Leaves daoSession null, so entities attached through this instance get a null session.
     */
    public SleepRecordDao(DaoConfig config) {
        super(config);
    }
    
    public SleepRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is the one nullable value column. _id has no AUTOINCREMENT, so SQLite may reuse the
        // id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"TIME\" TEXT," + // 2: time
                "\"LIGHT_SLEEP_TIME\" INTEGER NOT NULL ," + // 3: lightSleepTime
                "\"DEEP_SLEEP_TIME\" INTEGER NOT NULL ," + // 4: deepSleepTime
                "\"WAKE_FREQUENCY\" INTEGER NOT NULL ," + // 5: wakeFrequency
                "\"SLEEP_TIME\" INTEGER NOT NULL );"); // 6: sleepTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepRecord entity) {
        // Clearing first means a null id or time is stored as NULL, and a null id lets SQLite
        // assign the key.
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
        stmt.bindLong(4, entity.getLightSleepTime());
        stmt.bindLong(5, entity.getDeepSleepTime());
        stmt.bindLong(6, entity.getWakeFrequency());
        stmt.bindLong(7, entity.getSleepTime());
    }

    /**
     * Uses the same slots and null handling as the DatabaseStatement overload; the two must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepRecord entity) {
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
        stmt.bindLong(4, entity.getLightSleepTime());
        stmt.bindLong(5, entity.getDeepSleepTime());
        stmt.bindLong(6, entity.getWakeFrequency());
        stmt.bindLong(7, entity.getSleepTime());
    }

    /**
     * Calls the base first so its own attach step runs, then passes this DAO's session to the
     * entity.
     */
    @Override
    protected final void attachEntity(SleepRecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from seven columns starting at offset. The id and time are null-checked
     * and the rest are read as primitives.
     */
    @Override
    public SleepRecord readEntity(Cursor cursor, int offset) {
        SleepRecord entity = new SleepRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // lightSleepTime
            cursor.getInt(offset + 4), // deepSleepTime
            cursor.getInt(offset + 5), // wakeFrequency
            cursor.getInt(offset + 6) // sleepTime
        );
        return entity;
    }
     
    /**
     * Overwrites all seven fields of an existing entity, so a reused object carries nothing over
     * from its previous row.
     */
    @Override
    public void readEntity(Cursor cursor, SleepRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLightSleepTime(cursor.getInt(offset + 3));
        entity.setDeepSleepTime(cursor.getInt(offset + 4));
        entity.setWakeFrequency(cursor.getInt(offset + 5));
        entity.setSleepTime(cursor.getInt(offset + 6));
     }
    
    /**
     * Writes the assigned rowid back. For example, an entity inserted as row 3 ends with getId()
     * returning 3.
     */
    @Override
    protected final Long updateKeyAfterInsert(SleepRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true whenever an id is set. Throws NullPointerException for a null entity.
     */
    @Override
    public boolean hasKey(SleepRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true reports to the base DAO that entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
