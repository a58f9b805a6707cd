/*
 * Maps ScheduleInfo entries to rows of SCHEDULE_INFO for greenDAO's AbstractDao, with an
 * auto-assigned _id so one device can hold any number of entries. Each write goes through a
 * bindValues overload that fills eight slots in column order. Each read turns a cursor row back
 * into an entity, either a new one or an existing one refilled in place. Name and notes are the
 * only nullable value columns. The boolean allDay has no SQLite type of its own and is stored as
 * an integer. A Property ordinal, its bind position minus one and its cursor offset all name the
 * same column.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.ScheduleInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "SCHEDULE_INFO".
 */
public class ScheduleInfoDao extends AbstractDao<ScheduleInfo, Long> {

    public static final String TABLENAME = "SCHEDULE_INFO";

    /**
     * Properties of entity ScheduleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Notes = new Property(3, String.class, "notes", false, "NOTES");
        public final static Property StartTime = new Property(4, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, int.class, "endTime", false, "END_TIME");
        public final static Property RemindType = new Property(6, int.class, "remindType", false, "REMIND_TYPE");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property AllDay = new Property(7, boolean.class, "allDay", false, "ALL_DAY");
    }

    public ScheduleInfoDao(DaoConfig config) {
        super(config);
    }

    public ScheduleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and NOTES lack NOT NULL and so may hold NULL. Every other value column must be set,
        // and the primitive getters guarantee that on bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"NAME\" TEXT," + // 2: name
                "\"NOTES\" TEXT," + // 3: notes
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 6: remindType
                "\"ALL_DAY\" INTEGER NOT NULL );"); // 7: allDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleInfo entity) {
        // Clearing resets every slot to NULL. Skipping slot 3 or 4 for a null name or notes
        // therefore stores NULL instead of a previous entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(4, notes);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getRemindType());
        // true becomes 1 and false becomes 0; readEntity reverses this with a nonzero test.
        stmt.bindLong(8, entity.isAllDay() ? 1L: 0L);
    }

    /**
     * This overload must stay in step with the DatabaseStatement overload above: same slots, same
     * order, same null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(4, notes);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getRemindType());
        stmt.bindLong(8, entity.isAllDay() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Entity column i sits at cursor column offset + i. For example, with offset 0, a row whose
     * ALL_DAY holds 1 yields allDay true through getShort(7) != 0.
     */
    @Override
    public ScheduleInfo readEntity(Cursor cursor, int offset) {
        ScheduleInfo entity = new ScheduleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notes
            cursor.getInt(offset + 4), // startTime
            cursor.getInt(offset + 5), // endTime
            cursor.getInt(offset + 6), // remindType
            cursor.getShort(offset + 7) != 0 // allDay
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, including a null id or text, so
     * no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, ScheduleInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getInt(offset + 4));
        entity.setEndTime(cursor.getInt(offset + 5));
        entity.setRemindType(cursor.getInt(offset + 6));
        entity.setAllDay(cursor.getShort(offset + 7) != 0);
    }

    /**
     * Writes the database-assigned id into the entity. An insert that lands as row 40 leaves
     * getId() returning 40.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(ScheduleInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tests only whether an id is present, not whether a row with that id exists.
     */
    @Override
    public boolean hasKey(ScheduleInfo entity) {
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
