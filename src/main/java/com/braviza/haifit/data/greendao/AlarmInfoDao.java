/*
 * Maps alarm entries to the ALARM_INFO table, where each row holds a device id, a type, a weekly
 * repeat value, an hour, a minute and a state. The Properties ordinals, the CREATE TABLE column
 * order, the 1-based bind slots and the cursor offsets all follow one order with the id first, so
 * a column added or moved must change in all four places together. Inserts leave a null id unbound
 * so SQLite assigns it, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.AlarmInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "ALARM_INFO".
 */
public class AlarmInfoDao extends AbstractDao<AlarmInfo, Long> {

    public static final String TABLENAME = "ALARM_INFO";

    /**
     * Properties of entity AlarmInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the id is a boxed Long; a null id means the alarm has not been stored yet, while
         * every other column is NOT NULL and maps to a primitive.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property WeekRepeat = new Property(3, int.class, "weekRepeat", false, "WEEK_REPEAT");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, int.class, "minute", false, "MINUTE");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
    }

    public AlarmInfoDao(DaoConfig config) {
        super(config);
    }

    public AlarmInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there, which lets
        // schema setup run again on an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT here, unlike the health tables, stops SQLite from reusing the id of a
        // deleted alarm for a later one.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"WEEK_REPEAT\" INTEGER NOT NULL ," + // 3: weekRepeat
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 5: minute
                "\"STATE\" INTEGER NOT NULL );"); // 6: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmInfo entity) {
        // The statement object may be reused between entities, so clearing first keeps a previous
        // entity's id from staying bound when this one has none.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots are 1-based, so property ordinal n binds at slot n+1; int fields widen to long
        // without loss.
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getWeekRepeat());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmInfo entity) {
        // Same bindings as the DatabaseStatement form, for callers that hand over a raw Android
        // statement; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getWeekRepeat());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same reader works when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmInfo readEntity(Cursor cursor, int offset) {
        AlarmInfo entity = new AlarmInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // weekRepeat
            cursor.getInt(offset + 4), // hour
            cursor.getInt(offset + 5), // minute
            cursor.getInt(offset + 6) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmInfo entity, int offset) {
        // Refills an existing object in place, as a refresh from the database does; allowed
        // because isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setWeekRepeat(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinute(cursor.getInt(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmInfo entity, long rowId) {
        // Writes the SQLite row id back so the caller's object carries its key straight after
        // insert, and hasKey and getKey then see it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
