/*
 * Maps UricAcidRecord objects to URIC_ACID_RECORD rows holding an auto-assigned id, a device id
 * and a nullable time text. Static methods create and drop the table. The bindValues pair writes
 * entity fields into statements by position, and readKey and the readEntity pair read them back
 * from a cursor starting at a given offset. After an insert the SQLite row id is copied into the
 * entity. Each entity this DAO attaches receives the DaoSession passed at construction, which
 * stays null when the single-argument constructor is used.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.uricacid.UricAcidRecord;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "URIC_ACID_RECORD".
*/
public class UricAcidRecordDao extends AbstractDao<UricAcidRecord, Long> {

    public static final String TABLENAME = "URIC_ACID_RECORD";

    /**
     * Properties of entity UricAcidRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets and sit one below their bind indexes; for example,
         * Time is offset 2 and index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    /**
     * Set only by the two-argument constructor and passed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    public UricAcidRecordDao(DaoConfig config) {
        super(config);
    }
    
    public UricAcidRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is an INTEGER PRIMARY KEY and so acts as the row id, while TIME is the only column
        // that may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"URIC_ACID_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URIC_ACID_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UricAcidRecord entity) {
        // Clearing makes each unbound index NULL. An entity with a null id therefore inserts with
        // a NULL id, and SQLite assigns the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
 
        // A null time is left unbound and stored as NULL; readEntity turns it back into null.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UricAcidRecord entity) {
        // Must stay identical to the DatabaseStatement overload so both statement types write the
        // same columns.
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
    }

    @Override
    protected final void attachEntity(UricAcidRecord entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then the entity is given this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UricAcidRecord readEntity(Cursor cursor, int offset) {
        UricAcidRecord entity = new UricAcidRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UricAcidRecord entity, int offset) {
        // Refills an existing instance field by field, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UricAcidRecord entity, long rowId) {
        // For example, when an insert with a null id is assigned row 12, the entity's id becomes
        // 12 and hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UricAcidRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UricAcidRecord entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
