/*
 * Stores one blood-sugar value per device in PRIVATE_BLOOD_SUGAR, translating between
 * PrivateBloodSugar objects and rows for greenDAO's AbstractDao. The device id is the primary key,
 * so a device has at most one row here. Writes go through either bindValues overload and reads go
 * through readKey and the two readEntity methods. All of them use the same column order: deviceId
 * at position 0, bloodSugar at 1.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.sugar.PrivateBloodSugar;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "PRIVATE_BLOOD_SUGAR".
*/
public class PrivateBloodSugarDao extends AbstractDao<PrivateBloodSugar, Long> {

    public static final String TABLENAME = "PRIVATE_BLOOD_SUGAR";

    /**
     * Properties of entity PrivateBloodSugar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This key is a primitive long, so it is bound unconditionally and read without a null
         * check.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property BloodSugar = new Property(1, int.class, "bloodSugar", false, "BLOOD_SUGAR");
    }

    public PrivateBloodSugarDao(DaoConfig config) {
        super(config);
    }
    
    public PrivateBloodSugarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes DEVICE_ID the rowid, so inserting a second row for the same
        // device conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVATE_BLOOD_SUGAR\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"BLOOD_SUGAR\" INTEGER NOT NULL );"); // 1: bloodSugar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_BLOOD_SUGAR\"";
        db.execSQL(sql);
    }

    /**
     * Both overloads bind the same two slots in the same order. This one serves greenDAO's
     * Database wrapper and the next one serves Android's SQLiteStatement, so a column change must
     * go into both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivateBloodSugar entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getBloodSugar());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivateBloodSugar entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getBloodSugar());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's columns begin. With offset 3, deviceId comes
     * from column 3 and bloodSugar from column 4.
     */
    @Override
    public PrivateBloodSugar readEntity(Cursor cursor, int offset) {
        PrivateBloodSugar entity = new PrivateBloodSugar( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1) // bloodSugar
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrivateBloodSugar entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setBloodSugar(cursor.getInt(offset + 1));
     }
    
    /**
     * The inserted rowId is the bound device id, because that column aliases the rowid. Storing it
     * back therefore leaves the value unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(PrivateBloodSugar entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrivateBloodSugar entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * A primitive key has no null state, so any call here throws instead of answering.
     */
    @Override
    public boolean hasKey(PrivateBloodSugar entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
