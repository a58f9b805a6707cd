/*
 * Groups the action keys and a few int codes used to pass data between the app and a service. RCVD
 * holds keys for data received from the app or device, and SEND_R holds keys for data the app
 * sends to the service. Each key is a plain String constant, so both sides must use the same
 * constant for a message to match. Many values end with _k6 but several don't, so only the value
 * itself decides a match, not a naming pattern.
 */
package ce.com.cenewbluesdk.entity.k6;

public class K6_Action {
    //Receive app or dev data form service
    public static class RCVD{

        /**
         * Keys are matched as strings, so case and suffix count: RCVD_DEVINFO's value is spelled
         * with devInfo, not DEVINFO.
         */
        public final static String RCVD_ALARM = "RCVD_ALARM_k6";
        public final static String RCVD_DEVINFO = "RCVD_devInfo_k6";
        public final static String RCVD_OTA_PROGRESS = "RCVD_OTA_PROGRESS_k6";
        public final static String RCVD_OTA_INFO = "RCVD_OTA_INFO_k6";
        public final static String RCVD_PAIR_FINISH = "RCVD_dealPairFinish_k6";
        public final static String RCVD_PHONE_CONTROL = "RCVD_dealPhoneControl_k6";
        public final static String RCVD_BATTERY = "RCVD_battery_k6";
        public final static String RCVD_NO_DISTURB = "RCVD_NO_DISTURB_k6";
        /**
         * This value has no _k6 suffix, unlike its neighbours, so code that builds keys from a
         * pattern instead of using the constant would miss it.
         */
        public static final String RCVD_TIME_TYPE = "RCVD_TIME_TYPE";
        public static final String RCVD_FIND_PHONE = "RCVD_FIND_PHONE_k6";
        public final static String RCVD_SLEEP_DATA = "RCVD_SLEEP_DATA_k6";
        public final static String RCVD_MUSIC_CONTROL = "RCVD_MUSIC_CONTROL_k6";
        public final static String RCVD_SITTING_REMIND = "RCVD_SITTING_REMIND_k6";
        public final static String RCVD_SPORT_DATA = "RCVD_SPORT_DATA_k6";
        public final static String RCVD_MIX_SPORT_DATA = "RCVD_MIX_SPORT_DATA_k6";
        public final static String RCVD_TAKE_PHOTOS = "RCVD_TAKE_PHOTOS_k6";
        public final static String RCVD_SPORT_HEART = "RCVD_Sport_Heart_k6";
        public final static String RCVD_DEV_UNITSET = "RCVD_DEV_UNITSET_k6";
        public final static String RCVD_DAILY_HEART = "RCVD_Daily_Heart_k6";
        /**
         * Its send-side counterpart is SEND_TYPE_TARGET_ALARM in SEND_R, and neither carries the
         * _k6 suffix.
         */
        public final static String RCVD_TYPE_TARGET_ALARM = "RCVD_TYPE_TARGET_ALARM";
        /**
         * Separate from RCVD_SPORT_HEART: the two values differ, so a listener for one never sees
         * messages sent under the other.
         */
        public static final String RCVD_SPORT_HEART_FOR_SHOW = "RCVD_SPORT_HEART_FOR_SHOW";
        public final static String RCVD_APP_SPORT = "RCVD_APP_SPORT";
        public static final String RCVD_A2DP_MAC_ADDRESS = "RCVD_A2DP_MAC_ADDRESS";

        public final static String RCVD_DATA_TYPE_HR_CONTROL = "RCVD_DATA_TYPE_HR_CONTROL";

        /**
         * The send-side keys for these readings are SEND_K6_DATA_TYPE_REAL_ECG, _O2, _TEMPERATURE
         * and _BP in SEND_R.
         */
        public final static String RCVD_DATA_TYPE_REAL_ECG = "RCVD_DATA_TYPE_REAL_ECG";
        public final static String RCVD_DATA_TYPE_REAL_O2 = "RCVD_DATA_TYPE_REAL_O2";
        public  final static String RCVD_DATA_TYPE_REAL_TEMPERATURE = "RCVD_DATA_TYPE_REAL_TEMPERATURE";
        public final static String RCVD_DATA_TYPE_REAL_BP = "RCVD_DATA_TYPE_REAL_BP";
        public final static String RCVD_DATA_TYPE_FACTORY_DATA = "RCVD_DATA_TYPE_FACTORY_DATA";
        public final static String RCVD_DATA_TYPE_DEV_SYNC = "RCVD_DATA_TYPE_DEV_SYNC";
        //手表信息数据
        public static final String RCVD_DATA_TYPE_WATCH_FACE_SYNC = "RCVD_DATA_TYPE_WATCH_FACE_SYNC";
        /**
         * Distinct from RCVD_DATA_TYPE_WATCH_FACE_SYNC just above; info and sync are separate
         * keys.
         */
        public static final String RCVD_DATA_TYPE_WATCH_FACE_INFO = "RCVD_DATA_TYPE_WATCH_FACE_INFO";
        /**
         * Its value mixes upper and lower case, so a match typed by hand in capitals would fail;
         * use the constant.
         */
        public static final String RCVD_WATCH_FACE_AND_NOTIFICATION_SET = "RCVD_Watch_Face_And_Notification_Set_k6";
        public static final String RCVD_DATA_TYPE_FUNCTION_CONTROL = "RCVD_DATA_TYPE_FUNCTION_CONTROL";



        /**
         * These settings keys carry a K6 infix, and their send counterparts in SEND_R follow the
         * same form, except hand-rise, whose send key is SEND_DATA_TYPE_HAND_RISE_SWITCH.
         */
        public final static String RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO = "RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO";//生理周期
        public final static String RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING= "RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING";//体温单位
        public final static String RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH="RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH";//自动测量心率
        public final static String RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH="RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH";//翻腕亮屏
        public final static String RCVD_K6_DATA_TYPE_DRINK_ALARM="RCVD_K6_DATA_TYPE_DRINK_ALARM";//喝水提醒
        public final static String RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG="RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG";//SOS 求救电话号码


        /**
         * Despite SEND in its name, this lives in RCVD, and its value differs from
         * RCVD_MUSIC_CONTROL and from every music-control key in SEND_R.
         */
        public final static String RCVD_SEND_MUSIC_CONTROL = "RCVD_SEND_MUSIC_CONTROL";//音乐控制

        //蓝牙连接状态改变
        public final static int BLUE_DISCONNECT = 0x0000;//蓝牙未连接
        /**
         * The three connection states are ints, not String keys like the rest of RCVD, so they
         * can't stand where an action key is expected; RCVD_BLUE_CONNECT_STATE_CHANGE is the
         * String key for the change itself.
         */
        public final static int BLUE_CONNECTED = 0x0001;//蓝牙已连接
        public final static int BLUE_CONNECTING = 0x0002;//蓝牙连接中
        public static final String RCVD_BLUE_CONNECT_STATE_CHANGE = "RCVD_BLUE_CONNECT_STATE_CHANGE";

        public static final String RCVD_BLE_FILE_DOWNLOAD_PROGRESS = "RCVD_BLE_FILE_DOWNLOAD_PROGRESS";//ota文件获取进度

    }
    //send data from app to service.
    public static class SEND_R {
        /**
         * Keys for asking for real-time readings; the results come back under the
         * RCVD_DATA_TYPE_REAL_* keys in RCVD.
         */
        public  final static String SEND_K6_DATA_TYPE_REAL_ECG = "SEND_K6_DATA_TYPE_REAL_ECG";
        public  final static String SEND_K6_DATA_TYPE_REAL_O2 = "SEND_K6_DATA_TYPE_REAL_O2";
        public  final static String SEND_K6_DATA_TYPE_REAL_TEMPERATURE = "SEND_K6_DATA_TYPE_REAL_TEMPERATURE";
        public  final static String SEND_K6_DATA_TYPE_REAL_BP = "SEND_K6_DATA_TYPE_REAL_BP";
        public  final static String SEND_K6_DATA_TYPE_LANGUAGE_SETTING = "SEND_K6_DATA_TYPE_LANGUAGE_SETTING";


        public final static String SEND_DEV_GOAL = "SEND_DEV_GOAL_k6";
        public final static String SEND_ALARM = "SEND_ALARM_k6";
        public final static String SEND_DEV_UNITSET = "SEND_DEV_UNITSET_k6";
        public final static String SEND_START_OTA = "SEND_START_OTA_k6";
        public final static String SEND_USER_INFO = "SEND_USER_INFO_k6";
        public final static String SEND_MIX_INFO = "SEND_MIX_INFO_k6";
        public final static String SEND_TIME = "SEND_TIME_k6";
        public final static String SEND_PAIR_FINISH = "SEND_PAIR_FINISH_k6";
        /**
         * One of several music-control keys: this one, SEND_DATA_TYPE_MUSIC_CONTROL and
         * REQUEST_SEND_MUSIC_CONTROL all have different values, so each must be used exactly where
         * its handler expects it.
         */
        public final static String SEND_MUSIC_CONTROLL_SET = "SEND_MUSIC_CONTROLL_SET_k6";
        public final static String SEND_RESTART_SET = "SEND_RESTART_SET_k6";
        public final static String SEND_MESSAGE_NOTICE = "SEND_MESSAGE_NOTICE_k6";
        public final static String SEND_SET_PHOTO_SWITCH = "SEND_SET_PHOTO_SWITCH_k6";
        public final static String SEND_SITTING_REMIND = "SEND_SITTING_REMIND_k6";
        public final static String SEND_ADDRESS_BOOK = "SEND_ADDRESS_BOOK_k6";//addressBook
        public static final String SEND_SET_DATA_SWITCH = "SEND_SET_DATA_SWITCH_k6";
        public static final String SEND_FORGET_DISTURB = "SEND_FORGET_DISTURB_k6";
        public static final String SEND_DATA_TYPE_FIND_PHONE = "SEND_DATA_TYPE_FIND_PHONE";
        public final static String SEND_APP_SPORT_STRUCT = "SEND_APP_SPORT_STRUCT";
        public static final String SEND_WEATHER_STRUCT = "SEND_WEATHER_STRUCT_k6";

        /**
         * The REQUEST_ keys sit in SEND_R but lack the SEND_ prefix, and their values match their
         * names.
         */
        public final static String REQUEST_SEND_MUSIC_CONTROL = "REQUEST_SEND_MUSIC_CONTROL";
        public final static String REQUEST_SEND_ASYN_INFO = "REQUEST_SEND_ASYN_INFO";

        public final static String SEND_DATA_TYPE_MUSIC_CONTROL = "SEND_DATA_TYPE_MUSIC_CONTROL";
        public final static String SEND_TYPE_TARGET_ALARM = "SEND_TYPE_TARGET_ALARM";
        public static final String SEND_OTA_DATA = "SEND_OTA_DATA_k6";
        public static final String SEND_START_FILE_DOWNLOAD = "SEND_START_FILE_DOWNLOAD";
        /**
         * A separate key from SEND_START_OTA; it has no _k6 suffix and won't match a listener
         * registered for that one.
         */
        public static final String SEND_START_OTA_FORCE = "SEND_START_OTA_FORCE";
        // k6手表信息数据 和 通知设置
        public static final String SEND_DATA_TYPE_WATCH_FACE_INFO = "SEND_DATA_TYPE_WATCH_FACE_INFO";
        /**
         * Unlike the other send-side settings keys, this one has no K6 infix, so it doesn't mirror
         * RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH by name.
         */
        public static final String SEND_DATA_TYPE_HAND_RISE_SWITCH="SEND_DATA_TYPE_HAND_RISE_SWITCH";//翻腕亮屏
        public static final String SEND_WATCH_FACE_AND_NOTIFICATION_SET = "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6";


        public final static String SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO = "SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO";//生理周期
        public final static String SEND_K6_DATA_TYPE_TEMPERATURE_SETTING= "SEND_K6_DATA_TYPE_TEMPERATURE_SETTING";//体温单位
        public final static String SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH="SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH";//自动测量心率

        public final static String SEND_K6_DATA_TYPE_DRINK_ALARM="SEND_K6_DATA_TYPE_DRINK_ALARM";//喝水提醒
        /**
         * The receiving side uses RCVD_DATA_TYPE_WATCH_FACE_SYNC, which has no K6 infix.
         */
        public final static String SEND_K6_DATA_TYPE_WATCH_FACE_SYNC ="SEND_K6_DATA_TYPE_WATCH_FACE_SYNC";//同步手表盘信息
        public final static String SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG = "SEND_K6_DATA_TYPE_SOS_NUMBER_CONFIG";



        /**
         * Compare a write result against these constants rather than treating it as a boolean;
         * zero is the failure code.
         */
        public static final int  DATA_SEND_SUCCESS = 0x01;//写数据成功返回值
        public static final int  DATA_SEND_FAIL = 0x00;//写数据失败返回值

    }
}
