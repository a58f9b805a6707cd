/*
 * Reads frames as the watch would send them and checks the decoders in ProtocolDeviceToApp: the
 * header accessors, the heart-rate and sleep list decoders, and getDeviceSyncData.
 * getDeviceSyncData splits a type-9 payload into a map from data type to entry payload. Frames
 * come from the encoder's private instruction method, reached by reflection, so packet splitting
 * matches app commands. Several sync payloads are built from the payloads of real setting
 * commands, which checks the encoder and decoder layouts against each other.
 */
package com.braviza.haifit.protocol;

import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DeviceInfo;
import com.braviza.haifit.entity.device.MessageSwitch;
import com.braviza.haifit.entity.device.TimePeriod;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.utils.DataConvertUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watch frames are built with the app's own encoder (ProtocolAppToDevice.instruction) and read back. */
public class ProtocolDeviceToAppTest {

    private static byte[] frame(int type, byte[] payload) throws Exception {
        // instruction is not public, and setAccessible lets the test call it. The first argument,
        // 1, is the command type these frames carry, as getCmdType confirms.
        Method instruction = ProtocolAppToDevice.class.getDeclaredMethod("instruction", int.class, int.class, byte[].class);
        instruction.setAccessible(true);
        return (byte[]) instruction.invoke(null, 1, type, payload);
    }

    /** [total u16][count][items] */
    private static byte[] list(int count, int... items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The u16 total is written as count plus a zero high byte, which matches only for counts
        // below 256. Each item after it is a little-endian u32 time plus one value byte, taken
        // from items in pairs.
        out.write(count);
        out.write(0);
        out.write(count);
        for (int i = 0; i < items.length; i += 2) {
            out.write(DataConvertUtils.intToBytesLittle(items[i]), 0, 4);
            out.write(items[i + 1]);
        }
        return out.toByteArray();
    }

    @Test
    public void deviceInfoAndHeartRateReadAcrossPackets() throws Exception {
        // 16 bytes: customer id 0x1234 as a little-endian u32, then the version text, then zero
        // padding that getVersion must not return. That is more than 10 bytes, so one continuation
        // packet follows.
        byte[] info = frame(2, Arrays.copyOf(new byte[]{0x34, 0x12, 0, 0, 'V', '1', '.', '2'}, 16));
        assertEquals(1, ProtocolDeviceToApp.getCmdType(info));
        assertEquals(2, ProtocolDeviceToApp.getDataType(info));
        assertEquals(1, ProtocolDeviceToApp.getAllIndex(info));
        DeviceInfo deviceInfo = ProtocolDeviceToApp.getDeviceInfo(ProtocolDeviceToApp.getData(info));
        assertEquals(0x1234, deviceInfo.getCustomerId());
        assertEquals("V1.2", deviceInfo.getVersion());

        // 3 + 3 * 5 = 18 bytes: the second item is split by the continuation packet's index byte
        byte[] heart = frame(7, list(3, 1700000000, 61, 1700000060, 72, 1700000120, 200));
        assertEquals(1, ProtocolDeviceToApp.getAllIndex(heart));
        // The continuation packet is bytes 20–39, and its first byte is index 1.
        assertEquals(1, ProtocolDeviceToApp.getIndex(Arrays.copyOfRange(heart, 20, 40)));
        // getData drops the index byte, so the list decoder sees 18 contiguous bytes. The value
        // 200 exceeds a signed byte, so the last assertion checks that values are read as
        // unsigned.
        List<HeartRateInfo> list = ProtocolDeviceToApp.getHeartRateData(ProtocolDeviceToApp.getData(heart));
        assertEquals(3, list.size());
        assertEquals(1700000060, list.get(1).getTime());
        assertEquals(72, list.get(1).getHeartRate());
        assertEquals(200, list.get(2).getHeartRate());
    }

    @Test
    public void sleepKeepsOnlyWholeItems() throws Exception {
        byte[] payload = list(4, 1700000000, 1, 1700001800, 2, 1700003600, 4, 1700005400, 3);
        // the frame claims 4 items but the watch cut the last one
        byte[] frame = frame(6, Arrays.copyOf(payload, payload.length - 2));
        List<SleepInfo> list = ProtocolDeviceToApp.getSleepData(ProtocolDeviceToApp.getData(frame));
        assertEquals(3, list.size());
        assertEquals(1700003600, list.get(2).getStartTime());
        assertEquals(4, list.get(2).getSleepType());
    }

    @Test
    public void appSyncLayoutReadsAsTypeNineEntries() throws Exception {
        byte[] frame = ProtocolAppToDevice.appSync(1, 1, 30, 170, 65, 8000, 1, 1700000000000L, 1, 0,
                1, 1, 0, 1, new MessageSwitch(0x0A05), true);
        Map<Integer, byte[]> sync = ProtocolDeviceToApp.getDeviceSyncData(ProtocolDeviceToApp.getData(frame));
        // Comparing keySet as a list checks both which entries appSync wrote and that the map
        // yields them in this order.
        assertEquals(Arrays.asList(0x78, 0x66, 0x67, 0x68, 0x6d, 0x7a, 0x7b, 0x7c), new ArrayList<>(sync.keySet()));
        assertEquals(1, ProtocolDeviceToApp.getTimeFormat(sync.get(0x68)));
        assertTrue(ProtocolDeviceToApp.getCallRemind(sync.get(0x7a)));
        assertFalse(ProtocolDeviceToApp.getSmsRemind(sync.get(0x7b)));
        assertTrue(ProtocolDeviceToApp.getMessageSwitchState(sync.get(0x7c)));
        // 0x0A05 goes in through MessageSwitch and must come back as the same bit mask.
        assertEquals(0x0A05, ProtocolDeviceToApp.getMessageSwitch(sync.get(0x7c)));
    }

    @Test
    public void typeNineCarriesTheSettingsCommandsPayloads() throws Exception {
        AlarmInfo alarm = new AlarmInfo(null, 0, 1, 0x1F, 7, 30, 1);
        byte[][] commands = {
                ProtocolAppToDevice.alarmInfo(Collections.singletonList(alarm)),
                ProtocolAppToDevice.sedentaryRemind(1, 9, 15, 18, 45, 60, 0x7F),
                ProtocolAppToDevice.notDisturbMode(1, 0x7F, Arrays.asList(new TimePeriod(22, 0, 7, 30), new TimePeriod(12, 0, 13, 0))),
                ProtocolAppToDevice.handRiseSwitch(1, 8, 0, 23, 59),
                ProtocolAppToDevice.drinkRemind(1, 9, 0, 21, 0, 90),
                ProtocolAppToDevice.tempSetting(1, 300),
                ProtocolAppToDevice.sosNumberSetting(1, "13800138000"),
                ProtocolAppToDevice.unitSetting(2, 16, 1, 0, 1, 0),
        };
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        for (byte[] command : commands) {
            byte[] payload = ProtocolDeviceToApp.getData(command);
            // Each entry is a u16 length that counts its own 3 header bytes plus the payload, then
            // the command's data type, then the payload.
            entries.write(DataConvertUtils.intToBytesLittle(payload.length + 3), 0, 2);
            entries.write(ProtocolDeviceToApp.getDataType(command));
            entries.write(payload);
        }
        byte[] body = entries.toByteArray();
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // The outer u16 total counts the count byte as well as all the entries.
        payload.write(DataConvertUtils.intToBytesLittle(body.length + 1), 0, 2);
        payload.write(commands.length);
        payload.write(body);

        Map<Integer, byte[]> sync = ProtocolDeviceToApp.getDeviceSyncData(
                ProtocolDeviceToApp.getData(frame(9, payload.toByteArray())));
        // This holds only because the eight commands all use different data types; a repeated type
        // would collapse into one map key.
        assertEquals(commands.length, sync.size());
        // Compared with equals, so the alarm must survive the encode–decode round trip field by
        // field.
        assertEquals(Collections.singletonList(alarm), ProtocolDeviceToApp.getAlarmInfo(sync.get(0x6a)));
        byte[] sedentary = sync.get(0x72);
        assertEquals(0x7F, ProtocolDeviceToApp.getSedentaryRemindWeekRepeat(sedentary));
        assertEquals(15, ProtocolDeviceToApp.getSedentaryRemindTime(sedentary).getStartMinute());
        assertEquals(18, ProtocolDeviceToApp.getSedentaryRemindTime(sedentary).getEndHour());
        List<TimePeriod> quiet = ProtocolDeviceToApp.getNotDisturbModeTime(sync.get(0x73));
        assertEquals(2, quiet.size());
        assertEquals(30, quiet.get(0).getEndMinute());
        assertEquals(1, ProtocolDeviceToApp.getHandRiseSwitch(sync.get(0x7f)));
        assertEquals(59, ProtocolDeviceToApp.getHandRiseTime(sync.get(0x7f)).getEndMinute());
        assertEquals(21, ProtocolDeviceToApp.getDrinkRemindTime(sync.get(0x7e)).getEndHour());
        assertEquals(300, ProtocolDeviceToApp.getTempSettingTime(sync.get(0x88)));
        assertTrue(ProtocolDeviceToApp.getSosNumberSwitch(sync.get(0x89)));
        assertEquals("13800138000", ProtocolDeviceToApp.getSosNumber(sync.get(0x89)));
        // unitSetting(weight, distance, temperature, sugar, uric acid, lipids) as UnitSettingModel calls it
        assertEquals(16, ProtocolDeviceToApp.getDistanceUnit(sync.get(0x79)));
        assertEquals(2, ProtocolDeviceToApp.getWeightUnit(sync.get(0x79)));
        assertEquals(1, ProtocolDeviceToApp.getTempUnit(sync.get(0x79)));
        assertEquals(1, ProtocolDeviceToApp.getUaUnit(sync.get(0x79)));
    }
}
