/*
 * Maps TargetInfo objects to the TARGET_INFO table, keyed by user id with a step number per user.
 * Both fields are primitives that bindValues always binds and readEntity reads without NULL
 * checks. Because the user id is the INTEGER PRIMARY KEY, SQLite uses it as the row id and
 * updateKeyAfterInsert writes the same value back.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.device.TargetInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "TARGET_INFO".
 */
public class TargetInfoDao extends AbstractDao<TargetInfo, Long> {

    public static final String TABLENAME = "TARGET_INFO";

    /**
     * Properties of entity TargetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long key on USER_ID; the caller must set it before insert.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property StepNumber = new Property(1, int.class, "stepNumber", false, "STEP_NUMBER");
    }

    public TargetInfoDao(DaoConfig config) {
        super(config);
    }

    public TargetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the INTEGER PRIMARY KEY, so there is at most one row per user.
        db.execSQL("CREATE TABLE " + constraint + "\"TARGET_INFO\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"STEP_NUMBER\" INTEGER NOT NULL );"); // 1: stepNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGET_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TargetInfo entity) {
        stmt.clearBindings();
        // Parameter 1 is the user id and parameter 2 the step number, matching ordinals 0 and 1
        // plus one.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getStepNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TargetInfo entity) {
        stmt.clearBindings();
        // Same two parameters as the DatabaseStatement overload.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getStepNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // USER_ID is NOT NULL, so the key is read without a NULL check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TargetInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity from the two columns starting at offset.
        TargetInfo entity = new TargetInfo( //
            cursor.getLong(offset + 0), // userId
            cursor.getInt(offset + 1) // stepNumber
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TargetInfo entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setStepNumber(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TargetInfo entity, long rowId) {
        // The row id equals the bound user id; for example, user 7 gives rowId 7.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TargetInfo entity) {
        // Boxes the user id; null only for a null entity.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TargetInfo entity) {
        // Entities always carry a user id, so this check is rejected with an exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
