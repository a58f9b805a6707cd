/*
 * Maps SportModeInfo objects to rows of the SPORT_MODE_INFO table through greenDAO's AbstractDao.
 * bindValues writes fields into statement parameters by ordinal + 1, and readKey/readEntity read
 * them back from cursor columns by offset + ordinal, following the Properties table. Distance is a
 * float stored as REAL, and track is the one nullable value column, so both readers and both
 * binders treat it specially. The _id key is assigned by SQLite when absent and written back by
 * updateKeyAfterInsert. The table allows one row per device and start time.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.sport.SportModeInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "SPORT_MODE_INFO".
*/
public class SportModeInfoDao extends AbstractDao<SportModeInfo, Long> {

    public static final String TABLENAME = "SPORT_MODE_INFO";

    /**
     * Properties of entity SportModeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property SportType = new Property(2, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StartTime = new Property(3, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, int.class, "endTime", false, "END_TIME");
        /**
         * Stored as REAL; bound through bindDouble and read with getFloat, so values pass through
         * double on the way in.
         */
        public final static Property Distance = new Property(5, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(6, int.class, "calories", false, "CALORIES");
        public final static Property AvgPace = new Property(7, int.class, "avgPace", false, "AVG_PACE");
        /**
         * Ordinal 8 is the only value column declared without NOT NULL, so it is the only one that
         * can hold NULL besides _id.
         */
        public final static Property Track = new Property(8, String.class, "track", false, "TRACK");
    }

    public SportModeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SportModeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRACK is the last column and accepts NULL. The index below is unique on (DEVICE_ID,
        // START_TIME), so a device cannot have two sessions with the same start time.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_MODE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 2: sportType
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"DISTANCE\" REAL NOT NULL ," + // 5: distance
                "\"CALORIES\" INTEGER NOT NULL ," + // 6: calories
                "\"AVG_PACE\" INTEGER NOT NULL ," + // 7: avgPace
                "\"TRACK\" TEXT);"); // 8: track
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SPORT_MODE_INFO_DEVICE_ID_START_TIME ON \"SPORT_MODE_INFO\"" +
                " (\"DEVICE_ID\" ASC,\"START_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_MODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportModeInfo entity) {
        // Clearing first means any parameter skipped below, _id or TRACK, goes in as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the row id for the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getSportType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        // The float widens exactly to double; for example 2.5f is bound as 2.5.
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getAvgPace());
 
        String track = entity.getTrack();
        // A null track is not bound, so the column is stored as NULL and readEntity later returns
        // null for it.
        if (track != null) {
            stmt.bindString(9, track);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportModeInfo entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; a column change must be
        // made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getSportType());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getAvgPace());
 
        String track = entity.getTrack();
        if (track != null) {
            stmt.bindString(9, track);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is _id; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportModeInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 8. Only id and track are checked for NULL,
        // matching the two columns that can hold it.
        SportModeInfo entity = new SportModeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getInt(offset + 2), // sportType
            cursor.getInt(offset + 3), // startTime
            cursor.getInt(offset + 4), // endTime
            cursor.getFloat(offset + 5), // distance
            cursor.getInt(offset + 6), // calories
            cursor.getInt(offset + 7), // avgPace
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // track
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportModeInfo entity, int offset) {
        // Refills an existing instance field by field from the same offsets the constructor path
        // uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setSportType(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setEndTime(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getFloat(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
        entity.setAvgPace(cursor.getInt(offset + 7));
        entity.setTrack(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportModeInfo entity, long rowId) {
        // The new row id becomes the entity's key, so a later update or delete finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportModeInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportModeInfo entity) {
        // False only before the first insert or for an entity built without an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
