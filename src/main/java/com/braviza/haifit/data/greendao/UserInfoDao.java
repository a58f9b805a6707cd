/*
 * Persists user profile data in USER_INFO, one row per user id, with the id as primary key and
 * seven nullable text columns. createTable and dropTable manage the schema. The bindValues pair
 * copies each field into its statement position, skipping null strings so they are stored as SQL
 * NULL, and the readEntity pair turns NULL columns back into null fields. Age, height, weight and
 * target steps are stored and returned as strings, so any numeric conversion happens outside this
 * class. The user id comes from the caller rather than from SQLite, so a plain insert for an
 * existing user id fails on the primary key.
 */
package com.braviza.haifit.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.braviza.haifit.entity.user.UserInfo;

// Written by hand in the form greenDAO 3.3.0 generates (this build runs no generator).
/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, at cursor offset 0 and bind index 1. It is a primitive long and so
         * always has a value.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Age = new Property(3, String.class, "age", false, "AGE");
        public final static Property Height = new Property(4, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(5, String.class, "weight", false, "WEIGHT");
        public final static Property TargetSteps = new Property(6, String.class, "targetSteps", false, "TARGET_STEPS");
        public final static Property HeadPath = new Property(7, String.class, "headPath", false, "HEAD_PATH");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except USER_ID is TEXT without NOT NULL, so any profile field may be absent
        // from a row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"GENDER\" TEXT," + // 2: gender
                "\"AGE\" TEXT," + // 3: age
                "\"HEIGHT\" TEXT," + // 4: height
                "\"WEIGHT\" TEXT," + // 5: weight
                "\"TARGET_STEPS\" TEXT," + // 6: targetSteps
                "\"HEAD_PATH\" TEXT);"); // 7: headPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Bindings on a statement persist until cleared, so without this a null field could keep a
        // value bound for an earlier entity.
        stmt.clearBindings();
        // The user id is always bound, and USER_ID is the table's row id, so the row is stored
        // under exactly this id.
        stmt.bindLong(1, entity.getUserId());

        // Each string is bound only when non-null. For example, a user with a name but no gender
        // gets index 2 bound and index 3 left NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        // Target steps is bound as text, like age, height and weight, so the column keeps exactly
        // the string the entity held.
        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(7, targetSteps);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(8, headPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Must match the DatabaseStatement overload index for index so both statement types write
        // identical rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(5, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(7, targetSteps);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(8, headPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because USER_ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so a NULL column becomes a null field; offsets
        // follow the Properties ordinals.
        UserInfo entity = new UserInfo( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // age
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetSteps
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // headPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of the given instance, including its key, instead of building a
        // new one.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetSteps(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The row id SQLite returns equals the userId bound at index 1, so this write-back leaves
        // the entity unchanged; for example, userId 1001 gives rowId 1001.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // Returns null only for a null entity; a non-null entity always yields its boxed user id.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Always throws, so callers must not use hasKey with UserInfo; the primitive user id has a
        // value on every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for existing users.
        return true;
    }
}
