/*
 * Maps SportRecord objects to the SPORT_RECORD table and hands each loaded or stored entity the
 * DaoSession. The session is kept from the two-argument constructor and passed on in attachEntity,
 * which lets the entity reach other DAOs after it is loaded. bindValues and readEntity follow the
 * ordinals in Properties, with _id and the TEXT time column as the only nullable ones. SQLite
 * assigns _id when the entity has none, and updateKeyAfterInsert stores it back. Unlike the detail
 * tables, this table has no unique index.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.sport.SportRecord;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "SPORT_RECORD".
*/
public class SportRecordDao extends AbstractDao<SportRecord, Long> {

    public static final String TABLENAME = "SPORT_RECORD";

    /**
     * Properties of entity SportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * Time here is a String stored as TEXT, unlike the int TIME columns of the detail tables.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property TotalSteps = new Property(3, int.class, "totalSteps", false, "TOTAL_STEPS");
        public final static Property TotalDistance = new Property(4, float.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalCalories = new Property(5, int.class, "totalCalories", false, "TOTAL_CALORIES");
        public final static Property TotalTime = new Property(6, int.class, "totalTime", false, "TOTAL_TIME");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and null is what attachEntity passes on.
     */
    private DaoSession daoSession;

    public SportRecordDao(DaoConfig config) {
        super(config);
    }
    
    public SportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index is created, so duplicate device and time values are allowed; TIME is the only
        // value column that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"TIME\" TEXT," + // 2: time
                "\"TOTAL_STEPS\" INTEGER NOT NULL ," + // 3: totalSteps
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 4: totalDistance
                "\"TOTAL_CALORIES\" INTEGER NOT NULL ," + // 5: totalCalories
                "\"TOTAL_TIME\" INTEGER NOT NULL );"); // 6: totalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportRecord entity) {
        // Clearing the old parameters keeps an unbound _id or time from carrying over from the
        // last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL makes SQLite assign the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        // A null time is skipped and stored as NULL, which readEntity turns back into null.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getTotalSteps());
        // The float total distance widens to double for the REAL column.
        stmt.bindDouble(5, entity.getTotalDistance());
        stmt.bindLong(6, entity.getTotalCalories());
        stmt.bindLong(7, entity.getTotalTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportRecord entity) {
        // Same parameters and order as the DatabaseStatement overload.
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
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindDouble(5, entity.getTotalDistance());
        stmt.bindLong(6, entity.getTotalCalories());
        stmt.bindLong(7, entity.getTotalTime());
    }

    @Override
    protected final void attachEntity(SportRecord entity) {
        // The base class step runs first, then the entity receives the session it uses for
        // relationship lookups.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 6; id and time are the two values checked for NULL.
        SportRecord entity = new SportRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // totalSteps
            cursor.getFloat(offset + 4), // totalDistance
            cursor.getInt(offset + 5), // totalCalories
            cursor.getInt(offset + 6) // totalTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportRecord entity, int offset) {
        // Updates an existing instance from the row at the given offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSteps(cursor.getInt(offset + 3));
        entity.setTotalDistance(cursor.getFloat(offset + 4));
        entity.setTotalCalories(cursor.getInt(offset + 5));
        entity.setTotalTime(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportRecord entity, long rowId) {
        // Stores the SQLite row id as the entity's key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportRecord entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportRecord entity) {
        // Calls getId directly, so a null entity throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
