/*
 * Maps SportDetails objects to rows of the SPORT_DETAILS table on top of greenDAO's AbstractDao.
 * The base class asks bindValues to fill an insert or update statement and readKey/readEntity to
 * turn cursor rows back into objects. Column positions, statement parameter indexes and cursor
 * offsets all follow the ordinals in Properties, so the three must change together. A row's _id is
 * left to SQLite when the entity has none, and updateKeyAfterInsert copies the new row id back.
 * _querySportRecord_ListSportDetails returns the rows of one record ordered by time, using one
 * query built on first use and shared afterwards.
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

import com.braviza.haifit.entity.health.sport.SportDetails;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "SPORT_DETAILS".
*/
public class SportDetailsDao extends AbstractDao<SportDetails, Long> {

    public static final String TABLENAME = "SPORT_DETAILS";

    /**
     * Properties of entity SportDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the nullable Long key on column _id. Each ordinal N is also cursor column
         * offset + N and statement parameter N + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property RecordId = new Property(2, long.class, "recordId", false, "RECORD_ID");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property Steps = new Property(4, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(5, int.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(6, int.class, "calories", false, "CALORIES");
    }

    /**
     * Built lazily on the first relationship lookup, then reused for every record id; guarded by
     * the lock on this DAO.
     */
    private Query<SportDetails> sportRecord_ListSportDetailsQuery;

    public SportDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public SportDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index statement skip creation when the
        // object already exists, so the method can run against an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (DEVICE_ID, TIME) lets only one row exist per device per time value;
        // a second insert with the same pair is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"STEPS\" INTEGER NOT NULL ," + // 4: steps
                "\"DISTANCE\" INTEGER NOT NULL ," + // 5: distance
                "\"CALORIES\" INTEGER NOT NULL );"); // 6: calories
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SPORT_DETAILS_DEVICE_ID_TIME ON \"SPORT_DETAILS\"" +
                " (\"DEVICE_ID\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetails entity) {
        // Statements are reused between entities, so old values must be cleared; otherwise an
        // entity with a null id would inherit the previous entity's id in parameter 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 7 are primitives and are always bound; the ints widen to long, and each
        // matches a NOT NULL column.
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSteps());
        stmt.bindLong(6, entity.getDistance());
        stmt.bindLong(7, entity.getCalories());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetails entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own statement type;
        // both must list the same parameters in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSteps());
        stmt.bindLong(6, entity.getDistance());
        stmt.bindLong(7, entity.getCalories());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportDetails readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose entity columns start part way into the cursor, for
        // example after joined columns; the values go to the constructor in ordinal order.
        SportDetails entity = new SportDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getLong(offset + 2), // recordId
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4), // steps
            cursor.getInt(offset + 5), // distance
            cursor.getInt(offset + 6) // calories
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportDetails entity, int offset) {
        // Overwrites every field of an existing object from the row, keeping the caller's instance
        // instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setRecordId(cursor.getLong(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setSteps(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getInt(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportDetails entity, long rowId) {
        // After an insert, rowId is the value SQLite stored in _id, so the entity now carries its
        // database key; for example, a first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportDetails entity) {
        // Null-safe, unlike hasKey, which calls getId on the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDetails entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "listSportDetails" to-many relationship of SportRecord. */
    public List<SportDetails> _querySportRecord_ListSportDetails(long recordId) {
        // The lock makes only one thread build the shared query; later calls find it non-null and
        // skip the builder.
        synchronized (this) {
            if (sportRecord_ListSportDetailsQuery == null) {
                QueryBuilder<SportDetails> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, which setParameter fills with
                // the real record id on each call.
                queryBuilder.where(Properties.RecordId.eq(null));
                // T is the alias greenDAO gives the main table in built queries, so rows come back
                // in ascending TIME order.
                queryBuilder.orderRaw("T.'TIME' ASC");
                sportRecord_ListSportDetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here cannot change a list another thread is reading.
        Query<SportDetails> query = sportRecord_ListSportDetailsQuery.forCurrentThread();
        query.setParameter(0, recordId);
        return query.list();
    }

}
