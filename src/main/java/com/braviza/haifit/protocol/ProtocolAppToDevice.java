/*
 * Builds the byte frames an app sends to a wearable. Most public methods pack their arguments into
 * a payload and pass it to instruction(), which wraps it in a 20-byte header packet and spreads
 * any further bytes over 20-byte continuation packets. The static pid, set through setPid, is
 * stamped into every framed instruction, so it has to be set before frames are built. The address
 * book, the dial image and firmware are first split here into several payloads, each framed on its
 * own, and returned as a list. appSync bundles several of the single settings into one list of
 * typed, length-prefixed records.
 */
package com.braviza.haifit.protocol;

import android.graphics.Bitmap;

import com.braviza.haifit.entity.DataEnum;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.ContactPersonInfo;
import com.braviza.haifit.entity.device.MessageSwitch;
import com.braviza.haifit.entity.device.NoticeContent;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.entity.device.TimePeriod;
import com.braviza.haifit.entity.device.WeatherInfo;
import com.braviza.haifit.utils.DataConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Static-only builder; pid is the only state.
 */
public class ProtocolAppToDevice {

    /**
     * Shared by every frame built afterwards and written into header byte 1 by instruction(); it
     * stays 0 until setPid is called.
     */
    private static int pid;

    public static void setPid(int pid) {
        ProtocolAppToDevice.pid = pid;
    }

    /**
     * mode：0停止健康测试 1开始健康测试
     */
    public static byte[] measureHeartRate(int mode) {
        // A one-byte payload fits inside the header packet, so the frame is 20 bytes long, with
        // command 7 at index 5 and mode at index 10.
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 7, data);
    }

    /**
     * Same one-byte layout as measureHeartRate; only the command byte changes: 18 here, then 20,
     * 27, 30, 29, 19 and 24 in the methods that follow.
     */
    public static byte[] measureBloodPressure(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 18, data);
    }

    public static byte[] measureBloodOxygen(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 20, data);
    }

    public static byte[] measureBloodSugar(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 27, data);
    }

    public static byte[] measureBloodLipids(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 30, data);
    }

    public static byte[] measureUricAcid(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 29, data);
    }

    public static byte[] measureEcg(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 19, data);
    }

    public static byte[] measureTemp(int mode) {
        byte[] data = new byte[1];
        data[0] = (byte) mode;
        return instruction(1, 24, data);
    }


    //    #find device
    public static byte[] findDevice() {
        byte[] data = new byte[1];
        data[0] = (byte) 0x01;
        return instruction(1, 0x0b, data);
    }


    //    #用户信息
    public static byte[] userInfo(int userID, int sex, int age, int height, int weight,
                                  int stepTarget) {
        // Wraps the same 9-byte payload that appSync embeds in its 0x66 record, so both stay in
        // step through getUserInfoData.
        return instruction(1, 0x66, getUserInfoData(userID, sex, age, height, weight, stepTarget));
    }

    private static byte[] getUserInfoData(int userID, int sex, int age, int height, int weight,
                                          int stepTarget) {
        // Bytes 0–3 hold userID from intToBytesLittle, and bytes 4–8 each take the low 8 bits of
        // one argument, so values above 255 wrap: a stepTarget of 10000 is stored as 16 (10000 =
        // 39·256 + 16).
        byte[] data = new byte[9];
        byte[] usrIDBytes = DataConvertUtils.intToBytesLittle(userID);
        System.arraycopy(usrIDBytes, 0, data, 0, 4);
        data[4] = (byte) sex;
        data[5] = (byte) age;
        data[6] = (byte) height;
        data[7] = (byte) weight;
        data[8] = (byte) stepTarget;
        return data;
    }

    public static byte[] languageSetting(int language) {
        return instruction(1, 0x67, new byte[]{(byte) language});
    }

    /**
     * @param timeFlag 24小时制 0 otherwise 1
     * @param distance 公制 0 英制 1
     */
    public static byte[] syncTime(int timeFlag, int distance) {
        // Delegates using the current wall-clock time.
        return syncTime(System.currentTimeMillis(), timeFlag, distance);
    }

    /**
     * @param timeFlag 24小时制 0 otherwise 1
     * @param distance 公制 0 英制 1
     */
    public static byte[] syncTime(long timeMills, int timeFlag, int distance) {
        // Command 0x68 carries the same 9-byte payload that appSync places in its 0x68 record.
        return instruction(1, 0x68, getSyncTimeData(timeMills, timeFlag, distance));
    }

    private static byte[] getSyncTimeData(long timeMills, int timeFlag, int distance) {
        // Bytes 0–3 hold the seconds since the epoch cast to int, and bytes 4–7 hold the default
        // time zone's offset at that instant in seconds, including daylight saving (for example
        // 28800 for UTC+8). Byte 8 carries distance in bit 1 and timeFlag in bit 0.
        byte[] data = new byte[9];
        int timeStamp = (int) (timeMills / 1000);
        byte[] timeStampBytes = DataConvertUtils.intToBytesLittle(timeStamp);
        System.arraycopy(timeStampBytes, 0, data, 0, timeStampBytes.length);
        int offset = TimeZone.getDefault().getOffset(timeMills) / 1000;
        byte[] timeZoneOffsetBytes = DataConvertUtils.intToBytesLittle(offset);
        System.arraycopy(timeZoneOffsetBytes, 0, data, 4, timeZoneOffsetBytes.length);
        // For 0/1 flags, XOR works like OR: distance 1 with timeFlag 1 gives (1<<1)^1 = 3, and
        // distance 0 with timeFlag 1 gives 1.
        int b = (distance << 1) ^ timeFlag;
        data[8] = (byte) (b & 0xff);
        return data;
    }

    /**
     * 每条天气占 5 字节，超过 3 条时只发送空的 3 条
     *
     * @param dataN 前 4 字节写入的值
     * @param list  温度列表
     * @return inst
     */
//    #Weather info
    public static byte[] weatherInfo(int dataN, List<WeatherInfo> list) {
        // The payload is 4 bytes of dataN plus 5 bytes per entry, capped at three entries; two
        // entries give 14 bytes, with the entries at offsets 4 and 9.
        final int _LEN = 3;
        int length = list.size() > _LEN ? _LEN * 5 : list.size() * 5;
        byte[] data = new byte[length + 4];
        byte[] timeStampBytes = DataConvertUtils.intToBytesLittle(dataN);
        int timeLen = timeStampBytes.length;
        System.arraycopy(timeStampBytes, 0, data, 0, timeLen);
        // In each slot that is written, only the first 3 of its 5 bytes are set (type, low, high);
        // the last two stay 0.
        for (int i = 0; i < list.size() && list.size() <= _LEN; i++) {
            final WeatherInfo weatherInfo = list.get(i);
            int offset = 4 + i * 5;
            data[offset + 0] = (byte) weatherInfo.getWeatherType();
            data[offset + 1] = (byte) weatherInfo.getLowTemp();
            data[offset + 2] = (byte) weatherInfo.getHighTemp();
        }
        return instruction(1, 0x69, data);
    }

//    #Alarm info

    /**
     * @param list 数据列表
     * @return inst
     */
    public static byte[] alarmInfo(List<AlarmInfo> list) {
        // A count byte, then 5 bytes per alarm in the order type, weekRepeat, hour, minute, state;
        // three alarms give 16 bytes. The count is cast to a byte, so it only reflects lists of up
        // to 255.
        byte[] data = new byte[list.size() * 5 + 1];
        data[0] = (byte) list.size();
        for (int i = 0; i < list.size(); i++) {
            final AlarmInfo infoEty = list.get(i);
            data[i * 5 + 1] = (byte) infoEty.getType();
            data[i * 5 + 2] = (byte) infoEty.getWeekRepeat();
            data[i * 5 + 3] = (byte) infoEty.getHour();
            data[i * 5 + 4] = (byte) infoEty.getMinute();
            data[i * 5 + 5] = (byte) infoEty.getState();
        }
        return instruction(1,
                0x6a,
                data);
    }

//    #schedule info

    /**
     * @param scheduleList 日程表数据
     * @return inst
     */
    public static byte[] scheduleInfo(List<ScheduleInfo> scheduleList) {
        // Starts from a single count byte and, for each schedule, allocates a larger buffer and
        // appends: the title length (1 byte), the title in the platform default charset, 4 bytes
        // of startTime, 2 bytes of reminder lead time in minutes, the notes length (1 byte) and
        // the notes. An empty list yields just [0].
        byte[] data = new byte[1];
        data[0] = (byte) scheduleList.size();
        for (int i = 0; i < scheduleList.size(); i++) {
            final ScheduleInfo scheduleInfo = scheduleList.get(i);
            byte[] strTitleBytes = scheduleInfo.getName().getBytes();
            int strTitleBytesLen = strTitleBytes.length;
            byte[] timeStampBytes = DataConvertUtils.intToBytesLittle(scheduleInfo.getStartTime());
            byte[] min;

            /* 提醒类型 -> 提前提醒的分钟数 */
            switch (scheduleInfo.getRemindType()) {
                case 4:
                    min = DataConvertUtils.intToBytesLittle(15);
                    break;
                case 8:
                    min = DataConvertUtils.intToBytesLittle(30);
                    break;
                case 16:
                    min = DataConvertUtils.intToBytesLittle(60);
                    break;
                case 32:
                    min = DataConvertUtils.intToBytesLittle(120);
                    break;
                case 64:
                    min = DataConvertUtils.intToBytesLittle(24 * 60);
                    break;
                case 128:
                    min = DataConvertUtils.intToBytesLittle(24 * 60 * 2);
                    break;
                case 256:
                    min = DataConvertUtils.intToBytesLittle(24 * 60 * 7);
                    break;
                case 1:
                    min = DataConvertUtils.intToBytesLittle(0);
                    break;
                case 2:
                    min = DataConvertUtils.intToBytesLittle(5);
                    break;
                default:
                    min = DataConvertUtils.intToBytesLittle(10);
                    break;
            }
            byte[] bodieBytes = scheduleInfo.getNotes().getBytes();
            int bodiesLen = bodieBytes.length;
            // Each entry adds 1 + title + 4 + 2 + 1 + notes bytes; a title "Hi" with empty notes
            // grows the 1-byte buffer to 11 bytes.
            int newSize = data.length + 1 /* title 长度 */ + strTitleBytesLen + 4 + 2 + 1 + bodiesLen;
            byte[] dataTmp = new byte[newSize];
            int offset = 0;
            /* 将上一次数据copy到当前缓冲区 */
            System.arraycopy(data, 0, dataTmp, offset, data.length);
            /* title 长度 */
            dataTmp[data.length] = (byte) strTitleBytesLen;
            offset = data.length + 1;
            /* copy title string 字符 */
            System.arraycopy(strTitleBytes, 0, dataTmp, offset, strTitleBytesLen);
            offset += strTitleBytesLen;
            /* 4byte 时间戳 copy */
            System.arraycopy(timeStampBytes, 0, dataTmp, offset, 4);
            offset += 4;
            /* 2byte min copy */
            System.arraycopy(min, 0, dataTmp, offset, 2);
            offset += 2;
            dataTmp[offset] = (byte) bodiesLen;
            offset++;
            System.arraycopy(bodieBytes, 0, dataTmp, offset, bodiesLen);
            data = dataTmp;
            if (i == scheduleList.size() - 1) {
                data[0] = (byte) scheduleList.size();
            }
        }
        return instruction(1, 0x9a, data);
    }

//    #SMS MOUDlE 下发短信信息提醒

    /**
     * @param smsModuleList 短信模板数据
     * @return inst
     */
    public static byte[] smsModule(List<SMSModule> smsModuleList) {
        // Uses the same growing-buffer scheme as scheduleInfo with a single field: a count byte,
        // then for each template a length byte and its content in the default charset. Templates
        // "OK" and "Busy" give 1 + 3 + 5 = 9 bytes.
        byte[] data = new byte[1];
        data[0] = (byte) smsModuleList.size();
        for (int i = 0; i < smsModuleList.size(); i++) {
            final SMSModule smsEty = smsModuleList.get(i);

            byte[] strTitleBytes = smsEty.getContent().getBytes();
            int strTitleBytesLen = strTitleBytes.length;
            int len = data.length + 1 + strTitleBytesLen;

            byte[] dataTmp = new byte[len];
            int offset = 0;
            System.arraycopy(data, 0, dataTmp, offset, data.length);
            offset += data.length;
            dataTmp[offset] = (byte) strTitleBytesLen;
            offset++;
            System.arraycopy(strTitleBytes, 0, dataTmp, offset, strTitleBytesLen);
            data = dataTmp;
            if (i == smsModuleList.size() - 1) {
                data[0] = (byte) smsModuleList.size();
            }
        }
        return instruction(1, 0x22, data);
    }

    /**
     * @param timeStamp 时间戳
     * @param offset    第 5 字节的值
     * @param ntList    消息内容列表
     * @return inst
     */

    //#notice info 推送各种信息
    public static byte[] noticeInfo(int timeStamp, int offset, List<NoticeContent> ntList) {
        // The header holds timeStamp in bytes 0–3, the offset argument in byte 4 and the count in
        // byte 5. Each notice then adds an attribute byte, a length byte and its content, and the
        // whole payload is kept at 230 bytes or less.
        byte[] data = new byte[6];
        /* time */
        byte[] timeStampBytes = DataConvertUtils.intToBytesLittle(timeStamp);
        System.arraycopy(timeStampBytes, 0, data, 0, timeStampBytes.length);
        data[4] = (byte) offset;
        /* 条数 */
        data[5] = (byte) ntList.size();
        for (int i = 0; i < ntList.size(); i++) {
            // Checked before each notice. Once the buffer plus the next notice's 2 header bytes
            // would pass 230, byte 5 is lowered to the number of notices actually packed.
            if (data.length + 2 > 230) {
                // no room left for this notice and the ones after it: they are not sent
                data[5] = (byte) i;
                break;
            }
            NoticeContent ntEtyObj = ntList.get(i);
            final int attr = ntEtyObj.getAttribute();
            String strContent = ntEtyObj.getContent();
            byte[] realBytes;
            // Attribute 1 is encoded with stringToASCII. Attribute 0 uses the default charset and,
            // when it exceeds 50 bytes, is replaced by its first 10 characters plus "...". Any
            // other attribute uses the default charset without shortening.
            if (attr == 1) {
                /* 内容 */
                realBytes = DataConvertUtils.stringToASCII(strContent);
            } else if (attr == 0) {
                /* 截取 */
                realBytes = strContent.getBytes();
                if (realBytes.length > 50) {
                    final String tmp = strContent.substring(0, 10);
                    strContent = tmp + "...";
                    realBytes = strContent.getBytes();
                }
            } else {
                /* 内容 */
                realBytes = strContent.getBytes();
            }

            // Drops one trailing character at a time and re-encodes until the content fits the
            // space left after its 2 header bytes; with 200 bytes already packed, at most 28
            // content bytes remain.
            while (realBytes.length > 230 - data.length - 2) {
                strContent = strContent.substring(0, strContent.length() - 1);
                if (attr == 1) {
                    /* 内容 */
                    realBytes = DataConvertUtils.stringToASCII(strContent);
                } else {
                    /* 内容 */
                    realBytes = strContent.getBytes();
                }
            }

            // The attribute and length bytes go at the old buffer's end, followed by the content.
            int newIndex = data.length + 2;
            byte[] dataTmp = new byte[newIndex + realBytes.length];

            /* 数据整合 */
            System.arraycopy(data, 0, dataTmp, 0, data.length);
            dataTmp[data.length] = (byte) attr;
            dataTmp[data.length + 1] = (byte) realBytes.length;
            System.arraycopy(realBytes, 0, dataTmp, data.length + 2, realBytes.length);
            data = dataTmp;
        }
        return instruction(1, 0x6b, data);
    }

    //    #SensorDataSwitch 数据来源开关 0-关闭 1-开启
    public static byte[] sensorDataSwitch(int swt) {
        return instruction(1, 0x6d, new byte[]{(byte) swt});
    }

    //    #app Sync
    public static byte[] appSync(int userID, int sex, int age, int height, int weight,
                                 int stepTarget,
                                 int language, long timeMills, int timeFlag, int distance,
                                 int sensorDataSwitchFlag, int callRemindType, int smsRemindType,
                                 int messageSwitchIsOn, MessageSwitch messageSwitch,
                                 boolean companionRemind
    ) {
        // Each setting becomes a record built by appSyncInfo from the same payload builders the
        // standalone commands use, so a record carries exactly what userInfo, syncTime and the
        // others send alone. A timeMills of 0 means the current time.
        byte[] data1 = appSyncInfo(0x66,
                getUserInfoData(userID, sex, age, height, weight, stepTarget));
        byte[] data2 = appSyncInfo(0x67, new byte[]{(byte) language});
        if (timeMills == 0) {
            timeMills = System.currentTimeMillis();
        }
        byte[] data3 = appSyncInfo(0x68,
                getSyncTimeData(timeMills, timeFlag, distance));
        byte[] data4 = appSyncInfo(0x6d, new byte[]{(byte) sensorDataSwitchFlag});
        byte[] data5 = appSyncInfo(0x7a, new byte[]{(byte) callRemindType});
        byte[] data6 = appSyncInfo(0x7b, new byte[]{(byte) smsRemindType});
        byte[] data7 = DataConvertUtils.intToBytesLittle(messageSwitch.getMessageSwitch());
        // The 0x7c record repeats messageSwitch's 5-byte payload: the on/off byte, then the 4
        // bytes of getMessageSwitch().
        byte[] data8 = appSyncInfo(0x7c,
                new byte[]{(byte) messageSwitchIsOn, data7[0], data7[1], data7[2], data7[3]});
        byte[] data9 = appSyncInfo(0x78,
                new byte[]{});

        // The extra 1 counts the record-count byte at index 2; the two length bytes themselves are
        // not counted. With the fixed record sizes 3, 12, 4, 12, 4, 4, 4 and 8, totalLen is 52 and
        // the payload is 54 bytes.
        int totalLen = data1.length + 1 + data2.length + data3.length + data4.length +
                data5.length + data6.length + data8.length + data9.length;
        byte[] data = new byte[totalLen + 2];
        /* 2 byte */
        byte[] totalBytes = DataConvertUtils.intToBytesLittle(totalLen);

        data[0] = totalBytes[0];
        data[1] = totalBytes[1];
        // 0x08 equals the number of records copied in below.
        data[2] = 0x08;

        // Each copy writes at offset + 1, so the records start at index 3, right after the count
        // byte. The empty 0x78 record goes first and the 0x7c record last, ending at index 53.
        int offset = 2;

        System.arraycopy(data9, 0, data, offset + 1, data9.length);
        offset += data9.length;
        /* user info */
        System.arraycopy(data1, 0, data, offset + 1, data1.length);
        offset += data1.length;
        /* language */
        System.arraycopy(data2, 0, data, offset + 1, data2.length);
        offset += data2.length;
        /* time sync */
        System.arraycopy(data3, 0, data, offset + 1, data3.length);
        offset += data3.length;
        /* enable sensor data */
        System.arraycopy(data4, 0, data, offset + 1, data4.length);
        offset += data4.length;
        /* call remind */
        System.arraycopy(data5, 0, data, offset + 1, data5.length);
        offset += data5.length;
        /* sms remind */
        System.arraycopy(data6, 0, data, offset + 1, data6.length);
        offset += data6.length;
        /* 第三方app */
        System.arraycopy(data8, 0, data, offset + 1, data8.length);
        return instruction(1, 0x6e,
                data);
    }

    private static byte[] appSyncInfo(int type, byte[] data) {
        // Record layout: 2 length bytes, a type byte, then the payload. The length includes the 3
        // header bytes, so the language record is 4 bytes long and stores 4.
        byte[] dataTmp = new byte[data.length + 3];
        /* data1 */
        byte[] lenBytes1 = DataConvertUtils.intToBytesLittle(dataTmp.length);

        dataTmp[0] = lenBytes1[0];
        dataTmp[1] = lenBytes1[1];

        dataTmp[2] = (byte) type;

        System.arraycopy(data, 0, dataTmp, 3, data.length);

        return dataTmp;
    }

    //    #sync Target
    public static byte[] syncTarget(int stepTarget, int calTarget, int distanceTarget,
                                    int sleepTarget, int darkTarget) {
        // A 16-byte payload. The step, calorie and distance targets take 4 bytes each, at offsets
        // 0, 4 and 8. The sleep and dark targets keep only the first two bytes of
        // intToBytesLittle's output, at 12–13 and 14–15.
        byte[] data = new byte[16];
        byte[] stepTargetBytes = DataConvertUtils.intToBytesLittle(stepTarget);
        System.arraycopy(stepTargetBytes, 0, data, 0, stepTargetBytes.length);

        byte[] calTargetBytes = DataConvertUtils.intToBytesLittle(calTarget);
        System.arraycopy(calTargetBytes, 0, data, 4, calTargetBytes.length);

        byte[] distanceTargetBytes = DataConvertUtils.intToBytesLittle(distanceTarget);
        System.arraycopy(distanceTargetBytes, 0, data, 8, distanceTargetBytes.length);

        byte[] sleepTargetBytes = DataConvertUtils.intToBytesLittle(sleepTarget);
        data[12] = sleepTargetBytes[0];
        data[13] = sleepTargetBytes[1];

        byte[] darkTargetBytes = DataConvertUtils.intToBytesLittle(darkTarget);
        data[14] = darkTargetBytes[0];
        data[15] = darkTargetBytes[1];

        return instruction(1, 0x6f,
                data);
    }

    //    音乐
    public static byte[] musicContent(int type, int ctrlStatus, String str) {
        // Only strings longer than 62 bytes are shortened, and then down to 24 bytes, one
        // character at a time; strings of 25–62 bytes pass unchanged. 62 is the room left in the
        // 66-byte payload after its two leading bytes.
        if (str.getBytes().length > 62) {
            while (str.getBytes().length > 24) {
                str = str.substring(0, str.length() - 1);
            }
        }
        byte[] data = new byte[66];
        data[0] = (byte) ctrlStatus;

        // For statuses 8, 9 and 10, str must be a decimal number, or Integer.parseInt throws
        // NumberFormatException. The value is sent as one byte, with length 1.
        if (ctrlStatus == 8 || ctrlStatus == 9 || ctrlStatus == 10) {
            data[1] = (byte) 1;
            data[2] = (byte) Integer.parseInt(str);
        } else {
            byte[] bytes = str.getBytes();
            data[1] = (byte) bytes.length;
            System.arraycopy(bytes, 0, data, 2, bytes.length);
        }

        // type becomes the frame's target byte, where most builders here pass 1. The 66-byte
        // payload always produces the 20-byte header plus 3 continuation packets, 80 bytes in all.
        return instruction(type, 0x71,
                data);
    }

//    #久坐提醒

    /**
     * @param open       0 close
     *                   1 open
     * @param startHour  开始提醒的小时
     * @param startMin   开始提醒的分钟
     * @param endHour    结束提醒的小时
     * @param endMin     结束提醒的分钟
     * @param remindMin  开始提醒间隔时间 分钟
     * @param repeatFlag 重复星期标识符 星期一：1//星期二：2//星期三：4//星期四：8//星期五：16//星期六：32//星期日：64
     * @return inst
     */
    public static byte[] sedentaryRemind(int open, int startHour, int startMin,
                                         int endHour, int endMin, int remindMin,
                                         int... repeatFlag) {
        // Sums the weekday flags into one value, e.g. 1, 4 and 16 give 21. A flag passed twice is
        // added twice, so 1, 1 gives 2. A call with a single int as the last argument resolves to
        // the fixed-arity overload below, because Java prefers fixed arity over varargs.
        int sum = 0;
        for (int i : repeatFlag) {
            sum += i;
        }
        return sedentaryRemind(open, startHour, startMin, endHour, endMin, remindMin,
                sum);
    }

    public static byte[] sedentaryRemind(int open, int startHour, int startMin,
                                         int endHour, int endMin, int remindMin,
                                         int repeatFlag) {
        // Seven single-byte fields in argument order, each truncated to its low 8 bits.
        return instruction(1, 0x72,
                new byte[]{
                        (byte) open,
                        (byte) startHour,
                        (byte) startMin,
                        (byte) endHour,
                        (byte) endMin,
                        (byte) remindMin,
                        (byte) repeatFlag});

    }

    /**
     * @param open       1 开启 0 关闭
     * @param repeatFlag 重复星期标识符 星期一：1//星期二：2//星期三：4//星期四：8//星期五：16//星期六：32//星期日：64
     * @param periodList 每天的时间分段
     * @return inst
     */
    public static byte[] notDisturbMode(int open, int repeatFlag, List<TimePeriod> periodList) {//1 开启 0 关闭
        // Two header bytes (open, repeatFlag), then 4 bytes per period: start hour, start minute,
        // end hour, end minute. Two periods give 10 bytes, which still fit in the header packet.
        byte[] data = new byte[periodList.size() * 4 + 2];
        data[0] = (byte) open;
        data[1] = (byte) repeatFlag;
        for (int i = 0; i < periodList.size(); i++) {
            TimePeriod period = periodList.get(i);
            data[i * 4 + 2] = (byte) period.getStartHour();
            data[i * 4 + 3] = (byte) period.getStartMinute();
            data[i * 4 + 4] = (byte) period.getEndHour();
            data[i * 4 + 5] = (byte) period.getEndMinute();
        }
        return instruction(1, 0x73, data);
    }

//    #照相功能 0-退出 1-打开开始

    public static byte[] photograph(int type) {
        return instruction(1, 0x74,
                new byte[]{(byte) type});
    }

    //    #来电操作 0 接听 1 拒绝 2 挂断
    public static byte[] callControl(int type) {
        return instruction(1, 0x75,
                new byte[]{(byte) type});
    }

    //    #恢复出厂设置
    public static byte[] reset() {
        return instruction(1, 0x76,
                new byte[]{});
    }

    //    #关机
    public static byte[] shutdown() {
        return instruction(1, 0x77,
                new byte[]{});
    }

    //    #配对完成
    public static byte[] pairFinish(boolean status) {
        // The second byte is always 0.
        byte[] data = new byte[2];
        data[0] = (byte) (status ? 1 : 0);

        return instruction(1, 0x78,
                data);
    }

    /**
     * 单位设置：第 0 字节 = 距离（高 4 位）+ 体重（低 4 位）
     *
     * @param weight      0 公斤 1 磅 2 英石
     * @param distance    0 公制 16 英制
     * @param temperature 0 摄氏 1 华氏
     * @param glu         血糖 0 mmol/L 1 mg/dL
     * @param ua          尿酸 0 umol/L 1 mg/dL
     * @param tc          血脂 0 mmol/L 1 mg/dL
     * @return inst
     */
    public static byte[] unitSetting(int weight, int distance, int temperature, int glu,
                                     int ua, int tc) {
        byte[] data = new byte[8];
        // Adding works as packing while distance is 0 or 16 and weight stays below 16: pounds (1)
        // with imperial (16) gives 17, that is 0x11. Bytes 5–7 are left 0.
        data[0] = (byte) (weight + distance);
        data[1] = (byte) (temperature);
        data[2] = (byte) (glu);
        data[3] = (byte) (ua);
        data[4] = (byte) (tc);
        return instruction(1, 0x79,
                data);
    }

    //    #来电提醒
    public static byte[] callRemind(int type) {
        return instruction(1, 0x7a,
                new byte[]{(byte) type});
    }

    //    #短信提醒 1 开启 0 关闭
    public static byte[] smsRemind(int type) {
        return instruction(1, 0x7b,
                new byte[]{(byte) type});
    }

    /**
     * 0关闭 1开启
     *
     * @param type
     * @param messageSwitch
     * @return
     */
//    #message switch 信息开关
    public static byte[] messageSwitch(int type, MessageSwitch messageSwitch) {
        // Byte 0 holds type and bytes 1–4 hold getMessageSwitch(), the same layout appSync uses
        // for its 0x7c record.
        byte[] data = new byte[5];
        data[0] = (byte) type;
        byte[] src = DataConvertUtils.intToBytesLittle(messageSwitch.getMessageSwitch());
        System.arraycopy(src, 0, data, 1, src.length);
        return instruction(1, 0x7c,
                data);
    }

    //    #targetRemind 目标达成提醒

    /**
     * @param type 1 开启 0 关闭
     * @return inst
     */
    public static byte[] targetRemind(int type) {
        return instruction(1, 0x7d,
                new byte[]{(byte) type});
    }

    /**
     * 饮水提醒 开启 时间 间隔
     *
     * @param type
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @param remindTime
     * @return
     */
//    #drink remind
    public static byte[] drinkRemind(int type, int startHour, int startMin,
                                     int endHour, int endMin, int remindTime) {
        // Six bytes in argument order; every value is truncated to its low 8 bits.
        return instruction(1, 0x7e,
                new byte[]{(byte) type,
                        (byte) startHour,//startHour
                        (byte) startMin,//startMin
                        (byte) endHour,//endHour
                        (byte) endMin,//endMin
                        (byte) remindTime
                });
    }

//    #handRiseSwitch
    /**
     * 抬手 开启 时间
     *
     * @param type
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @return
     */
    public static byte[] handRiseSwitch(int type, int startHour, int startMin,
                                        int endHour, int endMin) {
        return instruction(1, 0x7f,
                new byte[]{(byte) type,
                        (byte) startHour,//startHour
                        (byte) startMin,//startMin
                        (byte) endHour,//endHour
                        (byte) endMin//endMin
                });
    }

//    heartAutoSwitch
    /**
     * 心率自动监测 开启 时间间隔
     */
    public static byte[] heartAutoSwitch(int type, int time) {
        // Only bytes 0 and 1 are set; the other six bytes of the 8-byte payload stay 0.
        byte[] data = new byte[8];
        data[0] = (byte) type;//type
        data[1] = (byte) time;//time
        return instruction(1, 0x80,
                data);
    }

    //    sportdata
    public static byte[] appSport(int sportType, int startType, int step, int calorie) {
        // Bytes 0–1 hold the two type values, bytes 2–5 the step count and bytes 6–9 the calorie
        // value, each taken from intToBytesLittle.
        byte[] data = new byte[10];
        data[0] = (byte) sportType;
        data[1] = (byte) startType;
        byte[] stepBty = DataConvertUtils.intToBytesLittle(step);
        byte[] calorieBty = DataConvertUtils.intToBytesLittle(calorie);
        System.arraycopy(stepBty, 0, data, 2, stepBty.length);
        System.arraycopy(calorieBty, 0, data, 6, calorieBty.length);
        return instruction(1, 0x82,
                data);
    }

//    syncDial
    public static byte[] syncDial(int dailType) {
        // A leading byte of 1 marks this two-byte form of command 0x83; the other syncDial
        // overloads lead with 2 or 3.
        return instruction(1, 0x83,
                new byte[]{(byte) (1), (byte) dailType});
    }

    public static byte[] syncDial(int hour, int min, int sec, int backgroundColor, int brightness) {
        // Uses the same header as the chunked image upload: byte 0 is 2, bytes 1–4 hold a total
        // length of 6, bytes 5–8 hold an offset left at 0, and the 6-byte chunk at 9–14 holds
        // hour, min, sec, two colour bytes and brightness.
        byte[] data = new byte[15];
        data[0] = (byte) (2);
        byte[] length = DataConvertUtils.intToBytesLittle(6);
        System.arraycopy(length, 0, data, 1, length.length);
        data[9] = (byte) hour;
        data[10] = (byte) min;
        data[11] = (byte) sec;
        // backgroundColor is converted by ProtocolUtils.rgb565Value, and only the first two bytes
        // of the result are kept.
        byte[] backgroundColor1 = DataConvertUtils.intToBytesLittle(ProtocolUtils.rgb565Value(backgroundColor));
        data[12] = backgroundColor1[0];
        data[13] = backgroundColor1[1];
        data[14] = (byte) brightness;
        return instruction(1, 0x83,
                data);
    }

    /**
     * 表盘下发
     *
     * @param g sensor g
     * @param s second push
     * @param d background color
     * @param c background picture color
     * @param w width
     * @param h height
     * @param b background picture bitmap
     * @return list
     */
    public static List<byte[]> syncDial(int g, int s, int d, int c, int w, int h, Bitmap b) {
        // A null bitmap gives null rather than an empty list, so callers must check for it. The
        // bitmap must be at least w by h, because getPixels reads that region from the top-left
        // corner and throws otherwise.
        if (b == null) {
            return null;
        }
        int[] colorArr = new int[w * h];
        b.getPixels(colorArr, 0, w, 0, 0, w, h);
        // The image buffer is a 10-byte header (g, s, d, two colour bytes, the constant 2, then
        // width and height in two bytes each) followed by 2 bytes per pixel.
        byte[] data = new byte[colorArr.length * 2 + 10];
        data[0] = (byte) g;
        data[1] = (byte) s;
        data[2] = (byte) d;
        byte[] backgroundColor1 = DataConvertUtils.intToBytesLittle(
                ProtocolUtils.rgb565Value(c));
        data[3] = backgroundColor1[0];
        data[4] = backgroundColor1[1];
        data[5] = (byte) (2);
        byte[] width1 = DataConvertUtils.intToBytesLittle(w);
        data[6] = width1[0];
        data[7] = width1[1];

        byte[] height1 = DataConvertUtils.intToBytesLittle(h);
        data[8] = height1[0];
        data[9] = height1[1];

        for (int i = 0; i < colorArr.length; i++) {
            int rgb565Color = ProtocolUtils.rgb888ToRGB565(colorArr[i]);
            // Each pixel is converted to RGB565 and written through intToBytesBig with 2 bytes,
            // while the header fields use intToBytesLittle.
            byte[] rgb565 = DataConvertUtils.intToBytesBig(rgb565Color, 2);
            System.arraycopy(rgb565, 0, data, i * 2 + 10, rgb565.length);
        }

        List<byte[]> instList = new ArrayList<byte[]>();

        // The buffer is cut into 200-byte chunks, and each is sent behind a 9-byte header: 2, the
        // total buffer length, then the chunk's offset. A 240×240 image gives 115210 bytes: 576
        // full chunks and a last chunk of 10 bytes, 577 frames in all.
        int nPacketSize = 200;

        int nLastPakSize;

        int nPacketCount = data.length / nPacketSize;

        nLastPakSize = data.length % nPacketSize;

        if (nLastPakSize != 0) {
            nPacketCount++;
        }

        for (int i = 0; i < nPacketCount; i++) {
            int size = nPacketSize;
            if (i == nPacketCount - 1 && nLastPakSize != 0) {
                size = nLastPakSize;
            }
            // A full chunk makes a 209-byte payload, which instruction() spreads over 11
            // continuation packets for a 240-byte frame.
            byte[] dataTmp = new byte[size + 9];
            dataTmp[0] = (byte) (2);
            byte[] length = DataConvertUtils.intToBytesLittle(data.length);
            System.arraycopy(length, 0, dataTmp, 1, length.length);
            int offset = i * nPacketSize;
            byte[] offset1 = DataConvertUtils.intToBytesLittle(offset);
            System.arraycopy(offset1, 0, dataTmp, 5, offset1.length);
            System.arraycopy(data, offset, dataTmp, 9, size);
            instList.add(instruction(1, 0x83, dataTmp));
        }

        return instList;
    }

    public static byte[] syncDial(int length, int offset, byte[] data) {
        // Leads with 3, followed by the caller's total length and offset, so the caller does the
        // chunking. An empty data array skips the copy and yields a bare 9-byte header.
        byte[] dataTmp = new byte[data.length + 9];
        dataTmp[0] = (byte) (3);
        byte[] length1 = DataConvertUtils.intToBytesLittle(length);
        System.arraycopy(length1, 0, dataTmp, 1, length1.length);
        byte[] offset1 = DataConvertUtils.intToBytesLittle(offset);
        System.arraycopy(offset1, 0, dataTmp, 5, offset1.length);
        if (data.length > 0) {
            System.arraycopy(data, 0, dataTmp, 9, data.length);
        }
        return instruction(1, 0x83,
                dataTmp);
    }

    public static byte[] menstrualPeriodInfo(
            @DataEnum.MenstrualType int type,
            int cd,
            int cl,
            int cn,
            int cr,
            int cc,
            int ov,
            int ch,
            int cm,
            int sy, int sm) {
        // Byte 0 holds type and bytes 1–4 hold cd; the rest take one byte each. The byte order
        // differs from the parameter order: ov goes to index 7, ahead of cr and cc at 8 and 9, and
        // ch, cm, sy and sm follow at 10–13.
        byte[] data = new byte[14];
        data[0] = (byte) type;

        byte[] cdBytes = DataConvertUtils.intToBytesLittle(cd);
        System.arraycopy(cdBytes, 0, data, 1, 4);
        data[5] = (byte) cl;
        data[6] = (byte) cn;
        data[7] = (byte) ov;
        data[8] = (byte) cr;
        data[9] = (byte) cc;
        data[10] = (byte) ch;
        data[11] = (byte) cm;
        data[12] = (byte) sy;
        data[13] = (byte) sm;

        return instruction(1, 0x85, data);
    }

    public static List<byte[]> addressBook(List<ContactPersonInfo> list) {
        // Packs contacts into payloads of at most 880 / 4 = 220 bytes. Each payload starts with a
        // packet number (counting from 1) and a contact count, then holds, per contact, the
        // initials and name in the default charset and the phone number from stringToASCII, each
        // behind a length byte. An empty list returns an empty list.
        List<byte[]> instList = new ArrayList<byte[]>();
        byte[] dataTmp = new byte[2];
        int packet = 1;
        int cnt = 0;
        for (int i = 0; i < list.size(); i++) {
            final ContactPersonInfo contactPersonInfo = list.get(i);
            byte[] head = contactPersonInfo.getInitials().getBytes();
            int headLen = head.length;
            byte[] remark = contactPersonInfo.getName().getBytes();
            int remarkLen = remark.length;
            byte[] numBytes = DataConvertUtils.stringToASCII(contactPersonInfo.getPhoneNumber());
            int numLen = numBytes.length;
            int newSize = dataTmp.length + 1 /* 头部 */ + headLen + 1/* 备注 */ + remarkLen + 1/* 电话号码 */ + numLen;

            // When the next contact would push the buffer past 220 bytes, the current payload is
            // closed with its number and count and framed, and the contact starts a fresh one.
            // With 1-byte initials, a 3-byte name and a 5-digit number, each entry takes 12 bytes,
            // so 18 contacts fill 218 bytes and the 19th opens packet 2.
            if (newSize > 880 / 4) {
                /* 当前包已满，先发出去再开始新包 */
                dataTmp[0] = (byte) packet;
                dataTmp[1] = (byte) cnt;
                instList.add(instruction(1, 0x87, dataTmp));

                packet++;
                cnt = 0;

                dataTmp = new byte[2];
                newSize = dataTmp.length + 1 + headLen + 1 + remarkLen + 1 + numLen;
            }

            // index counts only the string bytes copied so far; the +1, +2 and +3 offsets account
            // for the three length bytes.
            byte[] data = new byte[newSize];
            System.arraycopy(dataTmp, 0, data, 0, dataTmp.length);
            int index = dataTmp.length;
            data[index] = (byte) headLen;

            System.arraycopy(head, 0, data, index + 1, headLen);
            index += headLen;

            data[index + 1] = (byte) remarkLen;

            System.arraycopy(remark, 0, data, index + 2, remarkLen);
            index += remarkLen;

            data[index + 2] = (byte) numLen;

            System.arraycopy(numBytes, 0, data, index + 3, numLen);
            /* 记得加上真实电话数 */
            cnt++;
            // The last contact always closes and frames the open payload.
            if (i == list.size() - 1) {
                data[0] = (byte) packet;
                data[1] = (byte) cnt;
                instList.add(instruction(1, 0x87, data));
            }

            // The filled buffer becomes the base that the next contact is appended to.
            dataTmp = data;
        }

        return instList;
    }

    /**
     * Same command 0x87 with the given packet number and a count of 0; addressBook does not add
     * this frame to its list.
     */
    public static byte[] addressBookEnd(int packet) {
        return instruction(1, 0x87,
                new byte[]{(byte) packet, (byte) 0});
    }

    public static byte[] tempSetting(int open, int interval) {
        // The open byte, then the first two bytes of intToBytesLittle(interval).
        byte[] data = new byte[3];
        data[0] = (byte) open;
        byte[] data1 = DataConvertUtils.intToBytesLittle(interval);

        data[1] = data1[0];
        data[2] = data1[1];

        return instruction(1, 0x88,
                data);
    }

    //    #sos num设置
    public static byte[] sosNumberSetting(int sosNumberIndex, String sosNumber) {
        // A 17-byte payload: the index byte, then up to 16 characters of the number; a shorter
        // number leaves the remaining bytes 0.
        byte[] data = new byte[17];
        data[0] = (byte) sosNumberIndex;
        sosNumber = sosNumber.length() > 16 ? sosNumber.substring(0, 16) : sosNumber;
        byte[] sosNumberAscill = DataConvertUtils.stringToASCII(sosNumber);
        System.arraycopy(sosNumberAscill, 0, data, 1, sosNumberAscill.length);

        return instruction(1, 0x89,
                data);
    }

    /**
     * 同步健康数据
     */
    public static byte[] syncHealthyData() {
        return instruction(1, 0x94, new byte[]{});
    }

    public static byte[] setPrivateBloodPressure(int min, int max, int cnt, int fun) {
        return instruction(1, 0x95, new byte[]{(byte) min, (byte) max, (byte) cnt, (byte) fun});
    }

    public static byte[] setPrivateBloodSugar(int value, int bloodSugar_type, int unit) {
        // value takes one byte, bloodSugar_type two bytes at 1–2, and unit goes last.
        byte[] data = new byte[4];
        data[0] = (byte) value;
        byte[] data1 = DataConvertUtils.intToBytesLittle(bloodSugar_type);
        data[1] = data1[0];
        data[2] = data1[1];
        data[3] = (byte) unit;

        return instruction(1, 0x96, data);
    }

//    #固件升级
    public static List<byte[]> otaUpgrade(byte[] src) {
        // Validates the image before splitting it and returns null on any failure. The image must
        // be at least 5000 bytes long, its first 4 bytes must equal its own length, and bytes 4–5
        // must match ProtocolUtils.crc16 over everything from byte 6 onward.
        if (src.length < 5000) {
            return null;
        }

        int remaining = DataConvertUtils.bytesToIntLittle(src, 0);
        if (remaining != src.length) {
            return null;
        }

        int crc = DataConvertUtils.bytesToIntLittle(src, 4, 2);
        byte[] data = new byte[remaining - 6];
        System.arraycopy(src, 6, data, 0, data.length);
        if (crc != ProtocolUtils.crc16(data)) {
            return null;
        }

        // data[0] is the entry count. For each entry the loop adds 18 plus the int read at 12 +
        // 18·i in otaFiles, and rejects the image once that sum exceeds otaFiles' length.
        int total = data[0];
        byte[] otaFiles = new byte[remaining - 7];
        System.arraycopy(data, 1, otaFiles, 0, otaFiles.length);

        int dataTmp = 0;
        int cnt = 0;
        for (int i = 0; i < total; i++) {
            dataTmp += 18;
            int val = DataConvertUtils.bytesToIntLittle(otaFiles, 12 + 18 * i);
            dataTmp += val;
            if (dataTmp > otaFiles.length) {
                return null;
            }
            cnt++;
        }

        if (total != cnt) {
            return null;
        }

        // The whole source, its leading bytes included, is sent in 300-byte slices; a 5000-byte
        // image gives 16 full slices and one of 200 bytes, 17 frames.
        int packets;
        int nPacketSize = 300;

        int nLastPakSize;

        packets = remaining / nPacketSize;

        nLastPakSize = remaining % nPacketSize;

        if (nLastPakSize != 0) {
            packets += 1;
        }
        List<byte[]> otaInsts = new ArrayList<byte[]>();

        for (int i = 0; i < packets; i++) {
            int offset = nPacketSize * i;
            int size = nPacketSize;
            if (i == packets - 1 && nLastPakSize != 0) {
                size = nLastPakSize;
            }

            // Each slice payload holds src bytes 4–5, then src bytes 0–3, then the slice's 4-byte
            // offset, then the slice itself. A full slice makes a 310-byte payload and a 340-byte
            // frame.
            int leftSize = 10/* 信息头 */ + size;
            byte[] packetBytes = new byte[leftSize];
            /* based & target type */
            System.arraycopy(src, 4, packetBytes, 0, 2);
            /* data length */
            System.arraycopy(src, 0, packetBytes, 2, 4);
            /* offset */
            byte[] offsetBytes = DataConvertUtils.intToBytesLittle(offset);
            System.arraycopy(offsetBytes, 0, packetBytes, 6, offsetBytes.length);
            System.arraycopy(src, offset, packetBytes, 10, size);
            otaInsts.add(instruction(1, 0xca, packetBytes));
        }

        return otaInsts;
    }

    //    answerData
    public static byte[] answerData(int based, int type, int subType) {
        // The only builder that passes a caller-chosen based byte. The target is fixed at 4, type
        // becomes the command byte, and subType is the one-byte payload.
        return instruction(based, 0x4, type, new byte[]{(byte) subType});
    }

    private static byte[] instruction(int target, int type, byte[] data) {
        // Every builder except answerData sends based 0 through this overload.
        return instruction(0, target, type, data);
    }

    /**
     * Frame layout: a 20-byte header packet (version 0, pid, continuation count, based, target,
     * command, two zero bytes, 2 length bytes, then the first 10 payload bytes), followed by
     * 20-byte packets that each hold a sequence number counting from 1 plus up to 19 payload
     * bytes.
     */
    private static byte[] instruction(int based, int target, int type, byte[] data) {

        int leftSize = data.length;

        byte[] lenBytes = DataConvertUtils.intToBytesLittle(leftSize);
        /* 前 10 字节放在头包，其余每包 1 字节序号 + 19 字节数据 */
        leftSize -= 10;

        // Example: a 66-byte payload leaves 56 bytes after the header; 56 / 19 = 2 with remainder
        // 18, so 3 packets and an 80-byte frame, where the last packet carries 18 bytes and ends
        // in one 0 byte.
        int nPacketSize = 19;

        // For payloads under 10 bytes leftSize is negative, and Java's / and % then give 0 and a
        // non-positive remainder, so no continuation packet is added: 1 byte gives -9 / 19 = 0 and
        // -9 % 19 = -9.
        int nPacketCount = leftSize / nPacketSize;

        int nLastPakSize = leftSize % nPacketSize;

        if (nLastPakSize > 0) {
            nPacketCount++;
        }

        byte[] inst = new byte[20/* header */ + 20 * nPacketCount];
        /* 原始协议版本 */
        inst[0] = 0x00;
        /* server id */
        inst[1] = (byte) pid;
        /* data 包 */
        inst[2] = (byte) nPacketCount;
        /* based */
        inst[3] = (byte) based;
        /* target type */
        inst[4] = (byte) target;
        /* 指令 */
        inst[5] = (byte) type;
        inst[6] = 0x00;
        inst[7] = 0x00;
        /* data length */
        System.arraycopy(lenBytes, 0, inst, 8, 2);
        int offset = 10;
        // A short payload is copied whole and the rest of the header stays 0. A payload of exactly
        // 10 bytes takes the else branch with no continuation packet.
        if (data.length < 10) {
            System.arraycopy(data, 0, inst, offset, data.length);
        } else {
            System.arraycopy(data, 0, inst, offset,
                    10);
            for (int i = 0; i < nPacketCount; i++) {
                int size = nPacketSize;
                if (i == nPacketCount - 1 && nLastPakSize != 0) {
                    size = nLastPakSize;
                }
                // Packet i starts at 20 + 20·i with sequence number i + 1 and reads its payload
                // from 10 + 19·i.
                inst[20 + i * (1 + nPacketSize)] = (byte) (1 + i);
                System.arraycopy(data, (19 * i) + 10, inst,
                        21 + i * (1 + nPacketSize), size);
            }
        }
        return inst;
    }

//    #standard校准

    /**
     * 开始或停止标定：1 开始 0 停止
     */
    public static byte[] startOrStopCalibrate(boolean startOrStop) {
        return instruction(1, 0x8a, new byte[]{(byte) (startOrStop ? 1 : 0)});
    }

    /**
     * @param calibrateProtocol 写入 32 字节缓冲区的 ASCII 字符串
     */
    public static byte[] queryDeviceCalibrateStatus(String calibrateProtocol) {
        // Returns the raw 32-byte buffer without calling instruction(), so it carries no header,
        // pid or command byte; the bytes after the string stay 0.
        byte[] versionBytes = new byte[32];
        byte[] fromString = DataConvertUtils.stringToASCII(calibrateProtocol);
        System.arraycopy(fromString, 0, versionBytes, 0, fromString.length);
        return versionBytes;
    }

//    #startOrStop ECG 开启或关闭 ECG

    public static byte[] startOrStopEcg(int type) {
        // 0x13 is the same command as measureEcg's 19, so both build identical frames for the same
        // value.
        return instruction(1, 0x13, new byte[]{(byte) type});
    }

//    #推送校准参数

    /**
     * @param src 十六进制字符串形式的数据
     */
    public static byte[] pushCalibrateParams(String src) {
        // Prefixes the decoded bytes with a 2-byte length, taken from bytes 2 and 3 of
        // intToBytesBig(ptSize) and written in reverse order.
        byte[] data = DataConvertUtils.hexStringToBytes(src);
        /* 文件 */
        int ptSize = data.length;
        byte[] ptBytes = new byte[2];
        System.arraycopy(DataConvertUtils.intToBytesBig(ptSize), 2, ptBytes, 0, ptBytes.length);
        byte[] tmp = new byte[ptSize + ptBytes.length];
        tmp[0] = ptBytes[1];
        tmp[1] = ptBytes[0];
        System.arraycopy(data, 0, tmp, ptBytes.length, data.length);
        return instruction(1, 0x8b, tmp);
    }

    /**
     * Writes two lowercase hex digits per byte. The 0xFF mask makes a negative byte print as "ff"
     * instead of a sign-extended value, 0x0A prints as "0a", and an empty array gives an empty
     * string.
     */
    public static String bytes2hex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        String str;
        for (byte tmpByte : bytes) {
            str = Integer.toHexString(0xFF & tmpByte);
            if (str.length() == 1) {
                buf.append(0).append(str);
            } else {
                buf.append(str);
            }
        }
        return buf.toString();
    }

}
