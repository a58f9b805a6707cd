/*
 * Builds and holds one data-access object for each of 35 entity classes, all working against one
 * database handle and one identity-scope mode. The constructor works in three passes. First it
 * copies each entity's DaoConfig from the supplied map and gives the copy an identity scope. Then
 * it builds each DAO from its copy and this session. Finally it registers each DAO under its
 * entity class so the generic session methods can find it. The configs and DAOs are final and set
 * once, so clear() emptying the caches is the only state change after construction.
 */
package com.braviza.haifit.data.greendao;

import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.device.DialInfo;
import com.braviza.haifit.entity.device.DrinkRemind;
import com.braviza.haifit.entity.device.MessageNotice;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.entity.device.SedentaryRemind;
import com.braviza.haifit.entity.device.SportSetting;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.ecg.EcgRecord;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.heart.HeartRateRecord;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsRecord;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenRecord;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureRecord;
import com.braviza.haifit.entity.health.pressure.PrivateBloodPressure;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.BloodSugarRecord;
import com.braviza.haifit.entity.health.sugar.PrivateBloodSugar;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.temp.TempRecord;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidRecord;
import com.braviza.haifit.entity.user.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-entity configs owned by this session. Each is a clone of the map entry, so
     * initIdentityScope and clearIdentityScope on it touch only this session's cache. Each DAO
     * below was built from the matching config and keeps its identity scope, so the pairs must
     * stay matched: handing one entity's config to another entity's DAO would give that DAO the
     * wrong table and column metadata.
     */
    private final DaoConfig alarmInfoDaoConfig;
    private final DaoConfig deviceSettingDaoConfig;
    private final DaoConfig dialInfoDaoConfig;
    private final DaoConfig drinkRemindDaoConfig;
    private final DaoConfig messageNoticeDaoConfig;
    private final DaoConfig sMSModuleDaoConfig;
    private final DaoConfig scheduleInfoDaoConfig;
    private final DaoConfig sedentaryRemindDaoConfig;
    private final DaoConfig sportSettingDaoConfig;
    private final DaoConfig targetInfoDaoConfig;
    private final DaoConfig unitSettingDaoConfig;
    private final DaoConfig ecgInfoDaoConfig;
    private final DaoConfig ecgRecordDaoConfig;
    private final DaoConfig heartRateInfoDaoConfig;
    private final DaoConfig heartRateRecordDaoConfig;
    private final DaoConfig bloodLipidsInfoDaoConfig;
    private final DaoConfig bloodLipidsRecordDaoConfig;
    private final DaoConfig bloodOxygenInfoDaoConfig;
    private final DaoConfig bloodOxygenRecordDaoConfig;
    private final DaoConfig bloodPressureInfoDaoConfig;
    private final DaoConfig bloodPressureRecordDaoConfig;
    private final DaoConfig privateBloodPressureDaoConfig;
    private final DaoConfig sleepInfoDaoConfig;
    private final DaoConfig sleepRecordDaoConfig;
    private final DaoConfig sportDetailsDaoConfig;
    private final DaoConfig sportModeInfoDaoConfig;
    private final DaoConfig sportRecordDaoConfig;
    private final DaoConfig bloodSugarInfoDaoConfig;
    private final DaoConfig bloodSugarRecordDaoConfig;
    private final DaoConfig privateBloodSugarDaoConfig;
    private final DaoConfig tempInfoDaoConfig;
    private final DaoConfig tempRecordDaoConfig;
    private final DaoConfig uricAcidInfoDaoConfig;
    private final DaoConfig uricAcidRecordDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * One DAO per entity, created in the constructor and never replaced. Each is also registered
     * under its entity class, so code reaches the same instance through its typed getter or
     * through the session's generic methods keyed by class.
     */
    private final AlarmInfoDao alarmInfoDao;
    private final DeviceSettingDao deviceSettingDao;
    private final DialInfoDao dialInfoDao;
    private final DrinkRemindDao drinkRemindDao;
    private final MessageNoticeDao messageNoticeDao;
    private final SMSModuleDao sMSModuleDao;
    private final ScheduleInfoDao scheduleInfoDao;
    private final SedentaryRemindDao sedentaryRemindDao;
    private final SportSettingDao sportSettingDao;
    private final TargetInfoDao targetInfoDao;
    private final UnitSettingDao unitSettingDao;
    private final EcgInfoDao ecgInfoDao;
    private final EcgRecordDao ecgRecordDao;
    private final HeartRateInfoDao heartRateInfoDao;
    private final HeartRateRecordDao heartRateRecordDao;
    private final BloodLipidsInfoDao bloodLipidsInfoDao;
    private final BloodLipidsRecordDao bloodLipidsRecordDao;
    private final BloodOxygenInfoDao bloodOxygenInfoDao;
    private final BloodOxygenRecordDao bloodOxygenRecordDao;
    private final BloodPressureInfoDao bloodPressureInfoDao;
    private final BloodPressureRecordDao bloodPressureRecordDao;
    private final PrivateBloodPressureDao privateBloodPressureDao;
    private final SleepInfoDao sleepInfoDao;
    private final SleepRecordDao sleepRecordDao;
    private final SportDetailsDao sportDetailsDao;
    private final SportModeInfoDao sportModeInfoDao;
    private final SportRecordDao sportRecordDao;
    private final BloodSugarInfoDao bloodSugarInfoDao;
    private final BloodSugarRecordDao bloodSugarRecordDao;
    private final PrivateBloodSugarDao privateBloodSugarDao;
    private final TempInfoDao tempInfoDao;
    private final TempRecordDao tempRecordDao;
    private final UricAcidInfoDao uricAcidInfoDao;
    private final UricAcidRecordDao uricAcidRecordDao;
    private final UserInfoDao userInfoDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the 35 DAO classes used below. A
     * missing key makes get return null and the clone call throws NullPointerException, so no
     * session is built. The map is only read, never changed. The type argument sets caching for
     * every entity alike: IdentityScopeType.Session gives each config a cache keyed by primary
     * key, while None gives none.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as transactions. Each DAO takes its
        // database from its own config instead.
        super(db);

        // Clone before initIdentityScope. The map's config may also be used by any other session
        // built from the same map, and setting the scope on the clone keeps this session's cache
        // separate. Without the clone, two sessions would share one cache and clear() on one would
        // empty the other's.
        alarmInfoDaoConfig = daoConfigMap.get(AlarmInfoDao.class).clone();
        // Must run before the matching DAO is constructed below, because a DAO takes its identity
        // scope from the config when it is built. Initializing afterwards would leave that DAO
        // uncached. Example: with Session, loading the same key twice through the DAO returns one
        // object; with None it builds two.
        alarmInfoDaoConfig.initIdentityScope(type);

        deviceSettingDaoConfig = daoConfigMap.get(DeviceSettingDao.class).clone();
        deviceSettingDaoConfig.initIdentityScope(type);

        dialInfoDaoConfig = daoConfigMap.get(DialInfoDao.class).clone();
        dialInfoDaoConfig.initIdentityScope(type);

        drinkRemindDaoConfig = daoConfigMap.get(DrinkRemindDao.class).clone();
        drinkRemindDaoConfig.initIdentityScope(type);

        messageNoticeDaoConfig = daoConfigMap.get(MessageNoticeDao.class).clone();
        messageNoticeDaoConfig.initIdentityScope(type);

        sMSModuleDaoConfig = daoConfigMap.get(SMSModuleDao.class).clone();
        sMSModuleDaoConfig.initIdentityScope(type);

        scheduleInfoDaoConfig = daoConfigMap.get(ScheduleInfoDao.class).clone();
        scheduleInfoDaoConfig.initIdentityScope(type);

        sedentaryRemindDaoConfig = daoConfigMap.get(SedentaryRemindDao.class).clone();
        sedentaryRemindDaoConfig.initIdentityScope(type);

        sportSettingDaoConfig = daoConfigMap.get(SportSettingDao.class).clone();
        sportSettingDaoConfig.initIdentityScope(type);

        targetInfoDaoConfig = daoConfigMap.get(TargetInfoDao.class).clone();
        targetInfoDaoConfig.initIdentityScope(type);

        unitSettingDaoConfig = daoConfigMap.get(UnitSettingDao.class).clone();
        unitSettingDaoConfig.initIdentityScope(type);

        // Each pair repeats the clone-then-init rule. The order between entities has no effect
        // because no config reads another. Dropping the init line for one entity would leave only
        // that DAO uncached while the rest follow type.
        ecgInfoDaoConfig = daoConfigMap.get(EcgInfoDao.class).clone();
        ecgInfoDaoConfig.initIdentityScope(type);

        ecgRecordDaoConfig = daoConfigMap.get(EcgRecordDao.class).clone();
        ecgRecordDaoConfig.initIdentityScope(type);

        heartRateInfoDaoConfig = daoConfigMap.get(HeartRateInfoDao.class).clone();
        heartRateInfoDaoConfig.initIdentityScope(type);

        heartRateRecordDaoConfig = daoConfigMap.get(HeartRateRecordDao.class).clone();
        heartRateRecordDaoConfig.initIdentityScope(type);

        bloodLipidsInfoDaoConfig = daoConfigMap.get(BloodLipidsInfoDao.class).clone();
        bloodLipidsInfoDaoConfig.initIdentityScope(type);

        bloodLipidsRecordDaoConfig = daoConfigMap.get(BloodLipidsRecordDao.class).clone();
        bloodLipidsRecordDaoConfig.initIdentityScope(type);

        bloodOxygenInfoDaoConfig = daoConfigMap.get(BloodOxygenInfoDao.class).clone();
        bloodOxygenInfoDaoConfig.initIdentityScope(type);

        bloodOxygenRecordDaoConfig = daoConfigMap.get(BloodOxygenRecordDao.class).clone();
        bloodOxygenRecordDaoConfig.initIdentityScope(type);

        bloodPressureInfoDaoConfig = daoConfigMap.get(BloodPressureInfoDao.class).clone();
        bloodPressureInfoDaoConfig.initIdentityScope(type);

        bloodPressureRecordDaoConfig = daoConfigMap.get(BloodPressureRecordDao.class).clone();
        bloodPressureRecordDaoConfig.initIdentityScope(type);

        privateBloodPressureDaoConfig = daoConfigMap.get(PrivateBloodPressureDao.class).clone();
        privateBloodPressureDaoConfig.initIdentityScope(type);

        sleepInfoDaoConfig = daoConfigMap.get(SleepInfoDao.class).clone();
        sleepInfoDaoConfig.initIdentityScope(type);

        sleepRecordDaoConfig = daoConfigMap.get(SleepRecordDao.class).clone();
        sleepRecordDaoConfig.initIdentityScope(type);

        sportDetailsDaoConfig = daoConfigMap.get(SportDetailsDao.class).clone();
        sportDetailsDaoConfig.initIdentityScope(type);

        sportModeInfoDaoConfig = daoConfigMap.get(SportModeInfoDao.class).clone();
        sportModeInfoDaoConfig.initIdentityScope(type);

        sportRecordDaoConfig = daoConfigMap.get(SportRecordDao.class).clone();
        sportRecordDaoConfig.initIdentityScope(type);

        bloodSugarInfoDaoConfig = daoConfigMap.get(BloodSugarInfoDao.class).clone();
        bloodSugarInfoDaoConfig.initIdentityScope(type);

        bloodSugarRecordDaoConfig = daoConfigMap.get(BloodSugarRecordDao.class).clone();
        bloodSugarRecordDaoConfig.initIdentityScope(type);

        privateBloodSugarDaoConfig = daoConfigMap.get(PrivateBloodSugarDao.class).clone();
        privateBloodSugarDaoConfig.initIdentityScope(type);

        tempInfoDaoConfig = daoConfigMap.get(TempInfoDao.class).clone();
        tempInfoDaoConfig.initIdentityScope(type);

        tempRecordDaoConfig = daoConfigMap.get(TempRecordDao.class).clone();
        tempRecordDaoConfig.initIdentityScope(type);

        uricAcidInfoDaoConfig = daoConfigMap.get(UricAcidInfoDao.class).clone();
        uricAcidInfoDaoConfig.initIdentityScope(type);

        uricAcidRecordDaoConfig = daoConfigMap.get(UricAcidRecordDao.class).clone();
        uricAcidRecordDaoConfig.initIdentityScope(type);

        // Last config of the first pass; from here on every config has its scope, so the DAO pass
        // can start.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Second pass, which runs only after all scopes exist. Each DAO gets its own config (table
        // metadata, database and identity scope) and this session, which it keeps as its owning
        // session.
        alarmInfoDao = new AlarmInfoDao(alarmInfoDaoConfig, this);
        deviceSettingDao = new DeviceSettingDao(deviceSettingDaoConfig, this);
        dialInfoDao = new DialInfoDao(dialInfoDaoConfig, this);
        drinkRemindDao = new DrinkRemindDao(drinkRemindDaoConfig, this);
        messageNoticeDao = new MessageNoticeDao(messageNoticeDaoConfig, this);
        sMSModuleDao = new SMSModuleDao(sMSModuleDaoConfig, this);
        scheduleInfoDao = new ScheduleInfoDao(scheduleInfoDaoConfig, this);
        sedentaryRemindDao = new SedentaryRemindDao(sedentaryRemindDaoConfig, this);
        sportSettingDao = new SportSettingDao(sportSettingDaoConfig, this);
        targetInfoDao = new TargetInfoDao(targetInfoDaoConfig, this);
        unitSettingDao = new UnitSettingDao(unitSettingDaoConfig, this);
        ecgInfoDao = new EcgInfoDao(ecgInfoDaoConfig, this);
        ecgRecordDao = new EcgRecordDao(ecgRecordDaoConfig, this);
        heartRateInfoDao = new HeartRateInfoDao(heartRateInfoDaoConfig, this);
        heartRateRecordDao = new HeartRateRecordDao(heartRateRecordDaoConfig, this);
        bloodLipidsInfoDao = new BloodLipidsInfoDao(bloodLipidsInfoDaoConfig, this);
        bloodLipidsRecordDao = new BloodLipidsRecordDao(bloodLipidsRecordDaoConfig, this);
        bloodOxygenInfoDao = new BloodOxygenInfoDao(bloodOxygenInfoDaoConfig, this);
        bloodOxygenRecordDao = new BloodOxygenRecordDao(bloodOxygenRecordDaoConfig, this);
        bloodPressureInfoDao = new BloodPressureInfoDao(bloodPressureInfoDaoConfig, this);
        bloodPressureRecordDao = new BloodPressureRecordDao(bloodPressureRecordDaoConfig, this);
        privateBloodPressureDao = new PrivateBloodPressureDao(privateBloodPressureDaoConfig, this);
        sleepInfoDao = new SleepInfoDao(sleepInfoDaoConfig, this);
        sleepRecordDao = new SleepRecordDao(sleepRecordDaoConfig, this);
        sportDetailsDao = new SportDetailsDao(sportDetailsDaoConfig, this);
        sportModeInfoDao = new SportModeInfoDao(sportModeInfoDaoConfig, this);
        sportRecordDao = new SportRecordDao(sportRecordDaoConfig, this);
        bloodSugarInfoDao = new BloodSugarInfoDao(bloodSugarInfoDaoConfig, this);
        bloodSugarRecordDao = new BloodSugarRecordDao(bloodSugarRecordDaoConfig, this);
        privateBloodSugarDao = new PrivateBloodSugarDao(privateBloodSugarDaoConfig, this);
        tempInfoDao = new TempInfoDao(tempInfoDaoConfig, this);
        tempRecordDao = new TempRecordDao(tempRecordDaoConfig, this);
        uricAcidInfoDao = new UricAcidInfoDao(uricAcidInfoDaoConfig, this);
        uricAcidRecordDao = new UricAcidRecordDao(uricAcidRecordDaoConfig, this);
        // Last DAO; all 35 final DAO fields are now assigned, which the getters below rely on.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Third pass: registerDao maps the entity class to its DAO. Generic session calls such as
        // insert(entity), load(Class, key) or queryBuilder(Class) find their DAO through this map.
        // Example: insert(userInfo) resolves UserInfo.class to userInfoDao. An entity left out
        // here would still work through its getter but not through the generic calls.
        registerDao(AlarmInfo.class, alarmInfoDao);
        registerDao(DeviceSetting.class, deviceSettingDao);
        registerDao(DialInfo.class, dialInfoDao);
        registerDao(DrinkRemind.class, drinkRemindDao);
        registerDao(MessageNotice.class, messageNoticeDao);
        registerDao(SMSModule.class, sMSModuleDao);
        registerDao(ScheduleInfo.class, scheduleInfoDao);
        registerDao(SedentaryRemind.class, sedentaryRemindDao);
        registerDao(SportSetting.class, sportSettingDao);
        registerDao(TargetInfo.class, targetInfoDao);
        registerDao(UnitSetting.class, unitSettingDao);
        registerDao(EcgInfo.class, ecgInfoDao);
        registerDao(EcgRecord.class, ecgRecordDao);
        registerDao(HeartRateInfo.class, heartRateInfoDao);
        registerDao(HeartRateRecord.class, heartRateRecordDao);
        registerDao(BloodLipidsInfo.class, bloodLipidsInfoDao);
        registerDao(BloodLipidsRecord.class, bloodLipidsRecordDao);
        registerDao(BloodOxygenInfo.class, bloodOxygenInfoDao);
        registerDao(BloodOxygenRecord.class, bloodOxygenRecordDao);
        registerDao(BloodPressureInfo.class, bloodPressureInfoDao);
        registerDao(BloodPressureRecord.class, bloodPressureRecordDao);
        registerDao(PrivateBloodPressure.class, privateBloodPressureDao);
        registerDao(SleepInfo.class, sleepInfoDao);
        registerDao(SleepRecord.class, sleepRecordDao);
        registerDao(SportDetails.class, sportDetailsDao);
        registerDao(SportModeInfo.class, sportModeInfoDao);
        registerDao(SportRecord.class, sportRecordDao);
        registerDao(BloodSugarInfo.class, bloodSugarInfoDao);
        registerDao(BloodSugarRecord.class, bloodSugarRecordDao);
        registerDao(PrivateBloodSugar.class, privateBloodSugarDao);
        registerDao(TempInfo.class, tempInfoDao);
        registerDao(TempRecord.class, tempRecordDao);
        registerDao(UricAcidInfo.class, uricAcidInfoDao);
        registerDao(UricAcidRecord.class, uricAcidRecordDao);
        // Each of the 35 entity classes is registered exactly once here, so no registration
        // replaces another.
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Drops every cached entity from the 35 identity scopes; rows in the database are untouched.
     * Objects obtained earlier stay usable but are no longer the ones later loads return. With
     * Session, loading key 5 before and after clear() yields two different objects. With
     * IdentityScopeType.None the configs hold no scope and each call here does nothing.
     */
    public void clear() {
        alarmInfoDaoConfig.clearIdentityScope();
        deviceSettingDaoConfig.clearIdentityScope();
        dialInfoDaoConfig.clearIdentityScope();
        drinkRemindDaoConfig.clearIdentityScope();
        messageNoticeDaoConfig.clearIdentityScope();
        sMSModuleDaoConfig.clearIdentityScope();
        scheduleInfoDaoConfig.clearIdentityScope();
        sedentaryRemindDaoConfig.clearIdentityScope();
        sportSettingDaoConfig.clearIdentityScope();
        targetInfoDaoConfig.clearIdentityScope();
        unitSettingDaoConfig.clearIdentityScope();
        ecgInfoDaoConfig.clearIdentityScope();
        ecgRecordDaoConfig.clearIdentityScope();
        heartRateInfoDaoConfig.clearIdentityScope();
        heartRateRecordDaoConfig.clearIdentityScope();
        bloodLipidsInfoDaoConfig.clearIdentityScope();
        bloodLipidsRecordDaoConfig.clearIdentityScope();
        bloodOxygenInfoDaoConfig.clearIdentityScope();
        bloodOxygenRecordDaoConfig.clearIdentityScope();
        bloodPressureInfoDaoConfig.clearIdentityScope();
        bloodPressureRecordDaoConfig.clearIdentityScope();
        privateBloodPressureDaoConfig.clearIdentityScope();
        sleepInfoDaoConfig.clearIdentityScope();
        sleepRecordDaoConfig.clearIdentityScope();
        sportDetailsDaoConfig.clearIdentityScope();
        sportModeInfoDaoConfig.clearIdentityScope();
        sportRecordDaoConfig.clearIdentityScope();
        bloodSugarInfoDaoConfig.clearIdentityScope();
        bloodSugarRecordDaoConfig.clearIdentityScope();
        privateBloodSugarDaoConfig.clearIdentityScope();
        tempInfoDaoConfig.clearIdentityScope();
        tempRecordDaoConfig.clearIdentityScope();
        uricAcidInfoDaoConfig.clearIdentityScope();
        uricAcidRecordDaoConfig.clearIdentityScope();
        // Any config added to the constructor must also be cleared here. Otherwise its cache would
        // survive clear() and keep returning objects loaded before the reset.
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance made in the constructor. The field is final, so a caller may
     * hold this DAO for the session's lifetime; its cache follows this session's type and clear().
     */
    public AlarmInfoDao getAlarmInfoDao() {
        return alarmInfoDao;
    }

    public DeviceSettingDao getDeviceSettingDao() {
        return deviceSettingDao;
    }

    public DialInfoDao getDialInfoDao() {
        return dialInfoDao;
    }

    public DrinkRemindDao getDrinkRemindDao() {
        return drinkRemindDao;
    }

    public MessageNoticeDao getMessageNoticeDao() {
        return messageNoticeDao;
    }

    public SMSModuleDao getSMSModuleDao() {
        return sMSModuleDao;
    }

    public ScheduleInfoDao getScheduleInfoDao() {
        return scheduleInfoDao;
    }

    public SedentaryRemindDao getSedentaryRemindDao() {
        return sedentaryRemindDao;
    }

    public SportSettingDao getSportSettingDao() {
        return sportSettingDao;
    }

    public TargetInfoDao getTargetInfoDao() {
        return targetInfoDao;
    }

    public UnitSettingDao getUnitSettingDao() {
        return unitSettingDao;
    }

    /**
     * The DAO returned here is the same object the generic session calls use for its entity class,
     * since that exact instance was passed to registerDao.
     */
    public EcgInfoDao getEcgInfoDao() {
        return ecgInfoDao;
    }

    public EcgRecordDao getEcgRecordDao() {
        return ecgRecordDao;
    }

    public HeartRateInfoDao getHeartRateInfoDao() {
        return heartRateInfoDao;
    }

    public HeartRateRecordDao getHeartRateRecordDao() {
        return heartRateRecordDao;
    }

    public BloodLipidsInfoDao getBloodLipidsInfoDao() {
        return bloodLipidsInfoDao;
    }

    public BloodLipidsRecordDao getBloodLipidsRecordDao() {
        return bloodLipidsRecordDao;
    }

    public BloodOxygenInfoDao getBloodOxygenInfoDao() {
        return bloodOxygenInfoDao;
    }

    public BloodOxygenRecordDao getBloodOxygenRecordDao() {
        return bloodOxygenRecordDao;
    }

    public BloodPressureInfoDao getBloodPressureInfoDao() {
        return bloodPressureInfoDao;
    }

    public BloodPressureRecordDao getBloodPressureRecordDao() {
        return bloodPressureRecordDao;
    }

    /**
     * This DAO has its own config and cache, separate from those behind getBloodPressureInfoDao
     * and getBloodPressureRecordDao. An object cached by one of them is never returned by another.
     */
    public PrivateBloodPressureDao getPrivateBloodPressureDao() {
        return privateBloodPressureDao;
    }

    public SleepInfoDao getSleepInfoDao() {
        return sleepInfoDao;
    }

    public SleepRecordDao getSleepRecordDao() {
        return sleepRecordDao;
    }

    public SportDetailsDao getSportDetailsDao() {
        return sportDetailsDao;
    }

    public SportModeInfoDao getSportModeInfoDao() {
        return sportModeInfoDao;
    }

    public SportRecordDao getSportRecordDao() {
        return sportRecordDao;
    }

    public BloodSugarInfoDao getBloodSugarInfoDao() {
        return bloodSugarInfoDao;
    }

    public BloodSugarRecordDao getBloodSugarRecordDao() {
        return bloodSugarRecordDao;
    }

    public PrivateBloodSugarDao getPrivateBloodSugarDao() {
        return privateBloodSugarDao;
    }

    public TempInfoDao getTempInfoDao() {
        return tempInfoDao;
    }

    public TempRecordDao getTempRecordDao() {
        return tempRecordDao;
    }

    public UricAcidInfoDao getUricAcidInfoDao() {
        return uricAcidInfoDao;
    }

    public UricAcidRecordDao getUricAcidRecordDao() {
        return uricAcidRecordDao;
    }

    /**
     * Like every getter here, this never returns null, because the constructor either assigns
     * every DAO field or throws before a session exists.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
