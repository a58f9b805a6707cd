/*
 * Defines the greenDAO entry point for this app's local SQLite schema: every DAO class is listed
 * three times, once each for table creation, table dropping and registration, and the same 35 DAOs
 * appear in all three lists. A DaoMaster wraps an open Database and collects one config per
 * registered DAO. newSession turns those configs into a DaoSession, which is the object callers
 * use for queries. The nested open helpers decide what happens when the file is first created or
 * found at an older SCHEMA_VERSION. DevOpenHelper handles an upgrade by dropping every table and
 * recreating it.
 */
package com.braviza.haifit.data.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this number as the database version. A file stored at a lower version,
     * say 10, triggers onUpgrade(db, 10, 11). Under DevOpenHelper that wipes all tables. Adding or
     * changing an entity needs a bump here plus entries in all three DAO lists below.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs its DAO's CREATE TABLE statement. With ifNotExists false, a table that
        // already exists makes the call fail, so callers pass false only on a fresh database.
        AlarmInfoDao.createTable(db, ifNotExists);
        DeviceSettingDao.createTable(db, ifNotExists);
        DialInfoDao.createTable(db, ifNotExists);
        DrinkRemindDao.createTable(db, ifNotExists);
        MessageNoticeDao.createTable(db, ifNotExists);
        SMSModuleDao.createTable(db, ifNotExists);
        ScheduleInfoDao.createTable(db, ifNotExists);
        SedentaryRemindDao.createTable(db, ifNotExists);
        SportSettingDao.createTable(db, ifNotExists);
        TargetInfoDao.createTable(db, ifNotExists);
        UnitSettingDao.createTable(db, ifNotExists);
        EcgInfoDao.createTable(db, ifNotExists);
        EcgRecordDao.createTable(db, ifNotExists);
        HeartRateInfoDao.createTable(db, ifNotExists);
        HeartRateRecordDao.createTable(db, ifNotExists);
        BloodLipidsInfoDao.createTable(db, ifNotExists);
        BloodLipidsRecordDao.createTable(db, ifNotExists);
        BloodOxygenInfoDao.createTable(db, ifNotExists);
        BloodOxygenRecordDao.createTable(db, ifNotExists);
        BloodPressureInfoDao.createTable(db, ifNotExists);
        BloodPressureRecordDao.createTable(db, ifNotExists);
        PrivateBloodPressureDao.createTable(db, ifNotExists);
        SleepInfoDao.createTable(db, ifNotExists);
        SleepRecordDao.createTable(db, ifNotExists);
        SportDetailsDao.createTable(db, ifNotExists);
        SportModeInfoDao.createTable(db, ifNotExists);
        SportRecordDao.createTable(db, ifNotExists);
        BloodSugarInfoDao.createTable(db, ifNotExists);
        BloodSugarRecordDao.createTable(db, ifNotExists);
        PrivateBloodSugarDao.createTable(db, ifNotExists);
        TempInfoDao.createTable(db, ifNotExists);
        TempRecordDao.createTable(db, ifNotExists);
        UricAcidInfoDao.createTable(db, ifNotExists);
        UricAcidRecordDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is missing from an older schema is skipped instead of
        // failing the whole drop.
        AlarmInfoDao.dropTable(db, ifExists);
        DeviceSettingDao.dropTable(db, ifExists);
        DialInfoDao.dropTable(db, ifExists);
        DrinkRemindDao.dropTable(db, ifExists);
        MessageNoticeDao.dropTable(db, ifExists);
        SMSModuleDao.dropTable(db, ifExists);
        ScheduleInfoDao.dropTable(db, ifExists);
        SedentaryRemindDao.dropTable(db, ifExists);
        SportSettingDao.dropTable(db, ifExists);
        TargetInfoDao.dropTable(db, ifExists);
        UnitSettingDao.dropTable(db, ifExists);
        EcgInfoDao.dropTable(db, ifExists);
        EcgRecordDao.dropTable(db, ifExists);
        HeartRateInfoDao.dropTable(db, ifExists);
        HeartRateRecordDao.dropTable(db, ifExists);
        BloodLipidsInfoDao.dropTable(db, ifExists);
        BloodLipidsRecordDao.dropTable(db, ifExists);
        BloodOxygenInfoDao.dropTable(db, ifExists);
        BloodOxygenRecordDao.dropTable(db, ifExists);
        BloodPressureInfoDao.dropTable(db, ifExists);
        BloodPressureRecordDao.dropTable(db, ifExists);
        PrivateBloodPressureDao.dropTable(db, ifExists);
        SleepInfoDao.dropTable(db, ifExists);
        SleepRecordDao.dropTable(db, ifExists);
        SportDetailsDao.dropTable(db, ifExists);
        SportModeInfoDao.dropTable(db, ifExists);
        SportRecordDao.dropTable(db, ifExists);
        BloodSugarInfoDao.dropTable(db, ifExists);
        BloodSugarRecordDao.dropTable(db, ifExists);
        PrivateBloodSugarDao.dropTable(db, ifExists);
        TempInfoDao.dropTable(db, ifExists);
        TempRecordDao.dropTable(db, ifExists);
        UricAcidInfoDao.dropTable(db, ifExists);
        UricAcidRecordDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file. That is the point where onCreate or onUpgrade
        // runs, so the tables exist before the session is built. Each call builds a new helper and
        // DaoMaster rather than reusing one.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Adapts a raw Android SQLiteDatabase to greenDAO's Database interface, then delegates to
        // the main constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores db and the schema version. Each registerDaoClass call then adds
        // that DAO's config to daoConfigMap. A DAO left out here gets no config, so sessions
        // created from this master cannot serve it even if its table exists.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlarmInfoDao.class);
        registerDaoClass(DeviceSettingDao.class);
        registerDaoClass(DialInfoDao.class);
        registerDaoClass(DrinkRemindDao.class);
        registerDaoClass(MessageNoticeDao.class);
        registerDaoClass(SMSModuleDao.class);
        registerDaoClass(ScheduleInfoDao.class);
        registerDaoClass(SedentaryRemindDao.class);
        registerDaoClass(SportSettingDao.class);
        registerDaoClass(TargetInfoDao.class);
        registerDaoClass(UnitSettingDao.class);
        registerDaoClass(EcgInfoDao.class);
        registerDaoClass(EcgRecordDao.class);
        registerDaoClass(HeartRateInfoDao.class);
        registerDaoClass(HeartRateRecordDao.class);
        registerDaoClass(BloodLipidsInfoDao.class);
        registerDaoClass(BloodLipidsRecordDao.class);
        registerDaoClass(BloodOxygenInfoDao.class);
        registerDaoClass(BloodOxygenRecordDao.class);
        registerDaoClass(BloodPressureInfoDao.class);
        registerDaoClass(BloodPressureRecordDao.class);
        registerDaoClass(PrivateBloodPressureDao.class);
        registerDaoClass(SleepInfoDao.class);
        registerDaoClass(SleepRecordDao.class);
        registerDaoClass(SportDetailsDao.class);
        registerDaoClass(SportModeInfoDao.class);
        registerDaoClass(SportRecordDao.class);
        registerDaoClass(BloodSugarInfoDao.class);
        registerDaoClass(BloodSugarRecordDao.class);
        registerDaoClass(PrivateBloodSugarDao.class);
        registerDaoClass(TempInfoDao.class);
        registerDaoClass(TempRecordDao.class);
        registerDaoClass(UricAcidInfoDao.class);
        registerDaoClass(UricAcidRecordDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope caches loaded entities per session, so reading the same row twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching scope, for example IdentityScopeType.None to get
        // fresh objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Ties the helper's version to SCHEMA_VERSION, so the upgrade check always compares
         * against this schema.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * This class overrides onCreate only. Upgrade behaviour comes from a subclass such as
         * DevOpenHelper or from the base class.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on an empty database file.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // Drop must come before onCreate, because onCreate creates tables with ifNotExists
            // false and would fail on tables that still exist. All stored rows are lost on any
            // version change.
            dropAllTables(db, true);
            // Recreates every table at the current SCHEMA_VERSION layout, leaving an empty schema.
            onCreate(db);
        }
    }

}
