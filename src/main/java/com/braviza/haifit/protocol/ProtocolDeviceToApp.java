package com.braviza.haifit.protocol;

import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceInfo;
import com.braviza.haifit.entity.device.TimePeriod;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.PrivateBloodPressure;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportGPSInfo;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.PrivateBloodSugar;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.utils.DataConvertUtils;
import com.braviza.haifit.utils.DateUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads frames from the watch. A frame is laid out as ProtocolAppToDevice.instruction writes it:
 * head packet [0] packet index (0), [1] pid, [2] last packet index, [3] serial number, [4] command
 * type (1 data, 2 FF data, 4 answer), [5] data type, [6] [7] package total / index (PM data only),
 * [8-9] payload length LE, [10-19] first 10 payload bytes; then packets of 20 bytes: [0] packet
 * index, 19 payload bytes. HaiFitApplication keeps each packet at index * 20.
 * <p>
 * A setting's payload is the same as the app's command for that data type. A health list starts
 * with [0-1] total items of the transfer LE, [2] items in this frame, then fixed-size items.
 * Numbers are little endian, times are seconds since 1970.
 */
public class ProtocolDeviceToApp {

    private static final int HEAD_SIZE = 10;
    private static final int PACKET_SIZE = 20;
    private static final int LIST_HEAD_SIZE = 3;

    /*------------------------------ frame ------------------------------*/

    public static int getIndex(byte[] frame) {
        return frame[0] & 0xFF;
    }

    public static int getAllIndex(byte[] frame) {
        return frame[2] & 0xFF;
    }

    public static int getSerialNumber(byte[] frame) {
        return frame[3] & 0xFF;
    }

    public static int getCmdType(byte[] frame) {
        return frame[4] & 0xFF;
    }

    public static int getDataType(byte[] frame) {
        return frame[5] & 0xFF;
    }

    public static int getDataLength(byte[] frame) {
        return DataConvertUtils.bytesToIntLittle(frame, 8, 2);
    }

    /**
     * The payload without the packet index bytes; as much of it as the frame holds. Null for a
     * frame shorter than its head.
     */
    public static byte[] getData(byte[] frame) {
        if (frame == null || frame.length < HEAD_SIZE) return null;
        int length = getDataLength(frame);
        byte[] data = new byte[length];
        int count = 0;
        for (; count < length; count++) {
            int position;
            if (count < HEAD_SIZE) {
                position = HEAD_SIZE + count;
            } else {
                int rest = count - HEAD_SIZE;
                position = PACKET_SIZE * (1 + rest / (PACKET_SIZE - 1)) + 1 + rest % (PACKET_SIZE - 1);
            }
            if (position >= frame.length) break;
            data[count] = frame[position];
        }
        if (count == length) return data;
        byte[] part = new byte[count];
        System.arraycopy(data, 0, part, 0, count);
        return part;
    }

    /**
     * Result of an answer frame (command type 4): 1 success, 2 bad format, 3 CRC error, 4 queue
     * full.
     */
    public static int getAnswerType(byte[] frame) {
        byte[] data = getData(frame);
        return data == null || data.length == 0 ? 0 : data[0] & 0xFF;
    }

    /*------------------------------ helpers ------------------------------*/

    private static int u8(byte[] data, int index) {
        return data != null && index < data.length ? data[index] & 0xFF : 0;
    }

    private static int u16(byte[] data, int offset) {
        return data != null && offset + 2 <= data.length ? DataConvertUtils.bytesToIntLittle(data, offset, 2) : 0;
    }

    private static int u32(byte[] data, int offset) {
        return data != null && offset + 4 <= data.length ? DataConvertUtils.bytesToIntLittle(data, offset) : 0;
    }

    /**
     * At most max ASCII bytes from offset, up to the first 0 byte.
     */
    private static String ascii(byte[] data, int offset, int max) {
        int end = offset;
        while (data != null && end < data.length && end - offset < max && data[end] != 0) end++;
        return end <= offset ? "" : new String(data, offset, end - offset, StandardCharsets.US_ASCII);
    }

    private static TimePeriod timePeriod(byte[] data, int offset) {
        return new TimePeriod(u8(data, offset), u8(data, offset + 1), u8(data, offset + 2), u8(data, offset + 3));
    }

    /**
     * Offsets of the items of a health list: at most the count in byte 2, and only whole items.
     */
    private static List<Integer> listItems(byte[] data, int itemSize) {
        List<Integer> offsets = new ArrayList<>();
        if (data == null || data.length < LIST_HEAD_SIZE) return offsets;
        int count = data[2] & 0xFF;
        for (int i = 0; i < count; i++) {
            int offset = LIST_HEAD_SIZE + i * itemSize;
            if (offset + itemSize > data.length) break;
            offsets.add(offset);
        }
        return offsets;
    }

    /*------------------------------ device ------------------------------*/

    /**
     * Type 2: [customer id u32][firmware version, ASCII up to the end or a 0 byte].
     */
    public static DeviceInfo getDeviceInfo(byte[] data) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setCustomerId(u32(data, 0));
        deviceInfo.setVersion(ascii(data, 4, data == null ? 0 : data.length - 4));
        return deviceInfo;
    }

    /**
     * Type 3: [percent].
     */
    public static int getBatteryElectricity(byte[] data) {
        return u8(data, 0);
    }

    /**
     * Type 11: [1 start / 0 stop].
     */
    public static int getFindPhoneState(byte[] data) {
        return u8(data, 0);
    }

    /**
     * Type 14: [control], as in the music command (7 song name, 8/9 volume up/down, 10 volume...).
     */
    public static int getMusicControlType(byte[] data) {
        return u8(data, 0);
    }

    /**
     * Type 15: [1 accept / 2 reject].
     */
    public static int getCallControlType(byte[] data) {
        return u8(data, 0);
    }

    /**
     * Type 21: [switch][type].
     */
    public static int getSensorDataControlSwitch(byte[] data) {
        return u8(data, 0);
    }

    public static int getSensorDataControlType(byte[] data) {
        return u8(data, 1);
    }

    /**
     * Type 22: [supported functions u32][switched-off functions u32, optional].
     */
    public static int getFunctionControl(byte[] data) {
        return u32(data, 0);
    }

    public static int getFunctionControlClose(byte[] data) {
        return u32(data, 4);
    }

    /**
     * Type 23: the 6 bytes of the audio MAC in written order, as "AA:BB:CC:DD:EE:FF".
     */
    public static String getAudioBluetoothMac(byte[] data) {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) mac.append(':');
            mac.append(String.format("%02X", u8(data, i)));
        }
        return mac.toString();
    }

    /**
     * Types 116 (camera) and 130 (sport): [state].
     */
    public static int getPhotographState(byte[] data) {
        return u8(data, 0);
    }

    public static int getSportState(byte[] data) {
        return u8(data, 0);
    }

    /*------------------------------ bulk sync (type 9) ------------------------------*/

    /**
     * Type 9, laid out like the app sync command (0x6e): [total length u16][count], then count
     * entries [entry length u16 (3 + payload)][data type][payload]. Keeps the watch's order.
     */
    public static Map<Integer, byte[]> getDeviceSyncData(byte[] data) {
        Map<Integer, byte[]> map = new LinkedHashMap<>();
        int count = u8(data, 2);
        int offset = 3;
        for (int i = 0; i < count && data != null && offset + 3 <= data.length; i++) {
            int entryLength = u16(data, offset);
            if (entryLength < 3 || offset + entryLength > data.length) break;
            byte[] payload = new byte[entryLength - 3];
            System.arraycopy(data, offset + 3, payload, 0, payload.length);
            map.put(data[offset + 2] & 0xFF, payload);
            offset += entryLength;
        }
        return map;
    }

    /*------------------------------ settings ------------------------------*/

    /**
     * Type 104 in the sync, as the time sync command: [time u32][zone offset s32][flags]; flags bit 0
     * is 1 for 12-hour, 0 for 24-hour.
     */
    public static int getTimeFormat(byte[] data) {
        return u8(data, 8) & 0x01;
    }

    /**
     * Type 106, as the alarm command: [count], then [type][week repeat][hour][minute][state] each.
     */
    public static List<AlarmInfo> getAlarmInfo(byte[] data) {
        List<AlarmInfo> list = new ArrayList<>();
        int count = u8(data, 0);
        for (int i = 0; i < count && 1 + (i + 1) * 5 <= data.length; i++) {
            int offset = 1 + i * 5;
            AlarmInfo alarmInfo = new AlarmInfo();
            alarmInfo.setType(u8(data, offset));
            alarmInfo.setWeekRepeat(u8(data, offset + 1));
            alarmInfo.setHour(u8(data, offset + 2));
            alarmInfo.setMinute(u8(data, offset + 3));
            alarmInfo.setState(u8(data, offset + 4));
            list.add(alarmInfo);
        }
        return list;
    }

    /**
     * Type 114, as the sedentary command: [switch][start hour][start minute][end hour]
     * [end minute][interval minutes][week repeat][siesta switch, optional].
     */
    public static int getSedentaryRemindSwitch(byte[] data) {
        return u8(data, 0);
    }

    public static int getSedentaryRemindWeekRepeat(byte[] data) {
        return u8(data, 6);
    }

    public static TimePeriod getSedentaryRemindTime(byte[] data) {
        return new TimePeriod(u8(data, 1), u8(data, 2), u8(data, 3), u8(data, 4));
    }

    public static int getSedentaryRemindSiestaSwitch(byte[] data) {
        return u8(data, 7);
    }

    /**
     * Type 115, as the do-not-disturb command: [switch][week repeat], then periods
     * [start hour][start minute][end hour][end minute].
     */
    public static int getNotDisturbModeSwitch(byte[] data) {
        return u8(data, 0);
    }

    public static List<TimePeriod> getNotDisturbModeTime(byte[] data) {
        List<TimePeriod> list = new ArrayList<>();
        for (int offset = 2; data != null && offset + 4 <= data.length; offset += 4) {
            list.add(timePeriod(data, offset));
        }
        return list;
    }

    /**
     * Type 121, as UnitSettingModel sends the unit command: [distance (0 km, 16 miles) + weight
     * (0 kg, 1 lb, 2 st)][temperature][blood sugar][uric acid][blood lipids].
     */
    public static int getDistanceUnit(byte[] data) {
        return u8(data, 0) & 0xF0;
    }

    public static int getWeightUnit(byte[] data) {
        return u8(data, 0) & 0x0F;
    }

    public static int getTempUnit(byte[] data) {
        return u8(data, 1);
    }

    public static int getGluUnit(byte[] data) {
        return u8(data, 2);
    }

    public static int getTcUnit(byte[] data) {
        return u8(data, 4);
    }

    public static int getUaUnit(byte[] data) {
        return u8(data, 3);
    }

    /**
     * Types 122 (call), 123 (SMS), 125 (goal), 128 (auto heart rate), 136 (temperature) and 137
     * (SOS): byte 0 is the switch, 1 on.
     */
    public static boolean getCallRemind(byte[] data) {
        return u8(data, 0) == 1;
    }

    public static boolean getSmsRemind(byte[] data) {
        return u8(data, 0) == 1;
    }

    /**
     * Type 124, as the message switch command: [switch][app mask u32].
     */
    public static boolean getMessageSwitchState(byte[] data) {
        return u8(data, 0) == 1;
    }

    public static int getMessageSwitch(byte[] data) {
        return u32(data, 1);
    }

    public static boolean getTargetRemind(byte[] data) {
        return u8(data, 0) == 1;
    }

    /**
     * Type 126, as the drink command: [switch][start hour][start minute][end hour][end minute]
     * [interval].
     */
    public static int getDrinkRemindSwitch(byte[] data) {
        return u8(data, 0);
    }

    public static TimePeriod getDrinkRemindTime(byte[] data) {
        return timePeriod(data, 1);
    }

    /**
     * Type 127, as the raise-to-wake command: [switch][start hour][start minute][end hour]
     * [end minute].
     */
    public static int getHandRiseSwitch(byte[] data) {
        return u8(data, 0);
    }

    public static TimePeriod getHandRiseTime(byte[] data) {
        return timePeriod(data, 1);
    }

    /**
     * Type 128: [switch][interval].
     */
    public static boolean getHeartAutoSwitch(byte[] data) {
        return u8(data, 0) == 1;
    }

    /**
     * Type 136, as the temperature command: [switch][interval u16].
     */
    public static boolean getTempSettingSwitch(byte[] data) {
        return u8(data, 0) == 1;
    }

    public static int getTempSettingTime(byte[] data) {
        return u16(data, 1);
    }

    /**
     * Type 137, as the SOS command: [switch][number, up to 16 ASCII bytes, 0-padded].
     */
    public static boolean getSosNumberSwitch(byte[] data) {
        return u8(data, 0) == 1;
    }

    public static String getSosNumber(byte[] data) {
        return ascii(data, 1, 16);
    }

    /**
     * Type 149, as the private blood pressure command: [low (diastolic)][high (systolic)]...; only
     * the payload length the frame declares is read.
     */
    public static PrivateBloodPressure getPrivateBloodPressure(byte[] frame, byte[] data) {
        byte[] payload = declared(frame, data);
        PrivateBloodPressure privateBloodPressure = new PrivateBloodPressure();
        privateBloodPressure.setDiastolic(u8(payload, 0));
        privateBloodPressure.setSystolic(u8(payload, 1));
        return privateBloodPressure;
    }

    /**
     * Type 150, as the private blood sugar command: [value, tenths of a mmol/L]...
     */
    public static PrivateBloodSugar getPrivateBloodSugar(byte[] frame, byte[] data) {
        byte[] payload = declared(frame, data);
        PrivateBloodSugar privateBloodSugar = new PrivateBloodSugar();
        privateBloodSugar.setBloodSugar(u8(payload, 0) * 10);
        return privateBloodSugar;
    }

    private static byte[] declared(byte[] frame, byte[] data) {
        if (data == null) return new byte[0];
        int length = Math.min(getDataLength(frame), data.length);
        byte[] payload = new byte[length];
        System.arraycopy(data, 0, payload, 0, length);
        return payload;
    }

    /*------------------------------ calibration and ECG ------------------------------*/

    /**
     * Type 221: head byte 6 is the number of packages, byte 7 this package's number (from 1).
     */
    public static int getTotalPmPkgSize(byte[] frame) {
        return frame[6] & 0xFF;
    }

    public static int getCurrentPmPkgIndex(byte[] frame) {
        return frame[7] & 0xFF;
    }

    /**
     * Types 221 and 223: the payload length of the frame.
     */
    public static int getPmOrWaveDataLength(byte[] frame) {
        return getDataLength(frame);
    }

    /**
     * Type 240: ECG samples, signed 16-bit each.
     */
    public static List<Integer> getEcgOrWaveData(byte[] data) {
        List<Integer> list = new ArrayList<>();
        for (int offset = 0; data != null && offset + 2 <= data.length; offset += 2) {
            list.add((int) (short) u16(data, offset));
        }
        return list;
    }

    /*------------------------------ health lists ------------------------------*/

    /**
     * Types 7, 8 and 17, items [time u32][bpm].
     */
    public static List<HeartRateInfo> getHeartRateData(byte[] data) {
        List<HeartRateInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 5)) {
            HeartRateInfo info = new HeartRateInfo();
            info.setTime(u32(data, offset));
            info.setHeartRate(u8(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 6, items [start time u32][stage 0..4, 4 awake].
     */
    public static List<SleepInfo> getSleepData(byte[] data) {
        List<SleepInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 5)) {
            SleepInfo info = new SleepInfo();
            info.setStartTime(u32(data, offset));
            info.setSleepType(u8(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 18, items [time u32][systolic][diastolic].
     */
    public static List<BloodPressureInfo> getBloodPressureData(byte[] data) {
        List<BloodPressureInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 6)) {
            BloodPressureInfo info = new BloodPressureInfo();
            info.setTime(u32(data, offset));
            info.setSystolic(u8(data, offset + 4));
            info.setDiastolic(u8(data, offset + 5));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 20, items [time u32][percent].
     */
    public static List<BloodOxygenInfo> getBloodOxygenData(byte[] data) {
        List<BloodOxygenInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 5)) {
            BloodOxygenInfo info = new BloodOxygenInfo();
            info.setTime(u32(data, offset));
            info.setBloodOxygen(u8(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 19, items [time u32][heart rate of the ECG].
     */
    public static List<EcgInfo> getEcgData(byte[] data) {
        List<EcgInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 5)) {
            EcgInfo info = new EcgInfo();
            info.setTime(u32(data, offset));
            info.setEcg(u8(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Types 24 and 26, items [time u32][body temperature u16, 1/100 °C]; with the PPG skin
     * temperature function the items are [time u32][skin temperature u16][body temperature u16].
     */
    public static List<TempInfo> getTempData(byte[] data, boolean isPPG) {
        List<TempInfo> list = new ArrayList<>();
        for (int offset : listItems(data, isPPG ? 8 : 6)) {
            TempInfo info = new TempInfo();
            info.setTime(u32(data, offset));
            info.setBodyTemp(u16(data, offset + (isPPG ? 6 : 4)));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 27, items [time u32][blood sugar u16, 1/100 mmol/L].
     */
    public static List<BloodSugarInfo> getBloodSugarData(byte[] data) {
        List<BloodSugarInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 6)) {
            BloodSugarInfo info = new BloodSugarInfo();
            info.setTime(u32(data, offset));
            info.setBloodSugar(u16(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 29, items [time u32][uric acid u16, umol/L].
     */
    public static List<UricAcidInfo> getUricAcidData(byte[] data) {
        List<UricAcidInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 6)) {
            UricAcidInfo info = new UricAcidInfo();
            info.setTime(u32(data, offset));
            info.setUricAcid(u16(data, offset + 4));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 30, items [time u32][cholesterol u16][triglycerides u16], 1/100 mmol/L.
     */
    public static List<BloodLipidsInfo> getBloodLipidsData(byte[] data) {
        List<BloodLipidsInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 8)) {
            BloodLipidsInfo info = new BloodLipidsInfo();
            info.setTime(u32(data, offset));
            info.setBloodCholesterol(u16(data, offset + 4));
            info.setBloodTriglycerides(u16(data, offset + 6));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 10, items [sport type][start u32][end u32][distance u32, m][calories u32]
     * [average pace u16, s/km].
     */
    public static List<SportModeInfo> getSportModeData(byte[] data) {
        List<SportModeInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 19)) {
            SportModeInfo info = new SportModeInfo();
            info.setSportType(u8(data, offset));
            info.setStartTime(u32(data, offset + 1));
            info.setEndTime(u32(data, offset + 5));
            info.setDistance(u32(data, offset + 9) / 1000f);
            info.setCalories(u32(data, offset + 13));
            info.setAvgPace(u16(data, offset + 17));
            list.add(info);
        }
        return list;
    }

    /**
     * Type 140, items [time u32][latitude s32][longitude s32], millionths of a degree (WGS-84).
     */
    public static List<SportGPSInfo> getSportGPSData(byte[] data) {
        List<SportGPSInfo> list = new ArrayList<>();
        for (int offset : listItems(data, 12)) {
            list.add(new SportGPSInfo(u32(data, offset), u32(data, offset + 4), u32(data, offset + 8)));
        }
        return list;
    }

    /**
     * Types 4 (today) and 5 (history). Each item is one day: [time u32, any second of the day]
     * [steps u32][distance u32, m][calories u32][active time u16, s][slot count], then the slots
     * [time u32][steps u16][distance u16][calories u16]. Null when the list head is missing.
     */
    public static List<SportRecord> getSportData(byte[] data) {
        if (data == null || data.length < LIST_HEAD_SIZE) return null;
        List<SportRecord> list = new ArrayList<>();
        int count = data[2] & 0xFF;
        int offset = LIST_HEAD_SIZE;
        for (int i = 0; i < count && offset + 19 <= data.length; i++) {
            SportRecord record = new SportRecord();
            record.setTime(DateUtils.stampToString(u32(data, offset) * 1000L, "yyyy-MM-dd"));
            record.setTotalSteps(u32(data, offset + 4));
            record.setTotalDistance(u32(data, offset + 8) / 1000f);
            record.setTotalCalories(u32(data, offset + 12));
            record.setTotalTime(u16(data, offset + 16));
            int slots = u8(data, offset + 18);
            offset += 19;
            List<SportDetails> details = new ArrayList<>();
            for (int j = 0; j < slots && offset + 10 <= data.length; j++, offset += 10) {
                SportDetails detail = new SportDetails();
                detail.setTime(u32(data, offset));
                detail.setSteps(u16(data, offset + 4));
                detail.setDistance(u16(data, offset + 6));
                detail.setCalories(u16(data, offset + 8));
                details.add(detail);
            }
            record.setListSportDetails(details);
            list.add(record);
        }
        return list;
    }
}
