/*
 * Maps each PrivateBloodPressure entity to one row of PRIVATE_BLOOD_PRESSURE for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the overrides below. The device id
 * is both the entity's key and the table's primary key, so the table holds at most one
 * systolic/diastolic pair per device. Three places must agree on column order: the Property
 * ordinals, the 1-based statement bind positions (ordinal + 1) and the cursor offsets (offset +
 * ordinal).
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.health.pressure.PrivateBloodPressure;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/** 
 * DAO for table "PRIVATE_BLOOD_PRESSURE".
*/
public class PrivateBloodPressureDao extends AbstractDao<PrivateBloodPressure, Long> {

    public static final String TABLENAME = "PRIVATE_BLOOD_PRESSURE";

    /**
     * Properties of entity PrivateBloodPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Because the type is primitive long, the key can never
         * be null, which is why hasKey cannot answer.
         */
        public final static Property DeviceId = new Property(0, long.class, "deviceId", true, "DEVICE_ID");
        public final static Property Systolic = new Property(1, int.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(2, int.class, "diastolic", false, "DIASTOLIC");
    }

    public PrivateBloodPressureDao(DaoConfig config) {
        super(config);
    }
    
    public PrivateBloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so a plain insert of a
        // second row with the same device id fails.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVATE_BLOOD_PRESSURE\" (" + //
                "\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"SYSTOLIC\" INTEGER NOT NULL ," + // 1: systolic
                "\"DIASTOLIC\" INTEGER NOT NULL );"); // 2: diastolic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivateBloodPressure entity) {
        // Clearing first keeps values bound for a previous entity from leaking in when the
        // statement is reused. All three slots are then bound again.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getSystolic());
        stmt.bindLong(3, entity.getDiastolic());
    }

    /**
     * This overload matches the DatabaseStatement one above but takes Android's own
     * SQLiteStatement. Both must bind the same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivateBloodPressure entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDeviceId());
        stmt.bindLong(2, entity.getSystolic());
        stmt.bindLong(3, entity.getDiastolic());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public PrivateBloodPressure readEntity(Cursor cursor, int offset) {
        PrivateBloodPressure entity = new PrivateBloodPressure( //
            cursor.getLong(offset + 0), // deviceId
            cursor.getInt(offset + 1), // systolic
            cursor.getInt(offset + 2) // diastolic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrivateBloodPressure entity, int offset) {
        entity.setDeviceId(cursor.getLong(offset + 0));
        entity.setSystolic(cursor.getInt(offset + 1));
        entity.setDiastolic(cursor.getInt(offset + 2));
     }
    
    /**
     * DEVICE_ID aliases the rowid, so the rowId returned by the insert equals the device id just
     * bound, and this write-back leaves the value unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(PrivateBloodPressure entity, long rowId) {
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    /**
     * A non-null entity always yields a boxed id, for example 0 for one never given a device id.
     * Null comes back only for a null entity.
     */
    @Override
    public Long getKey(PrivateBloodPressure entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /**
     * A primitive key has no unset state to test, so this throws for every entity, null included.
     */
    @Override
    public boolean hasKey(PrivateBloodPressure entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
