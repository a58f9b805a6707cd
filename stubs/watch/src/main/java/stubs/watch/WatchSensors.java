package stubs.watch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN FOR THE WATCH's health sensors (part of the watch stand-in, see Watch). A measurement
 * the app starts (command data type 7 heart rate, 18 blood pressure, 20 SpO2, 19 ECG, 24 body
 * temperature, 27 blood sugar, 29 uric acid, 30 blood lipids, payload 1) ends with one reading of
 * the values set for that type, timed now, sent as the watch's health list of the same type
 * ([total u16][count], then [time u32] and the values: u8 for 7, 18, 19, 20; u16 for 24, 27, 29,
 * 30). An ECG first reports its heart rate (type 242). A stop (payload 0), or a type without
 * values, gets only the answer frame.
 */
public class WatchSensors {

    /** Byte width of each value of a reading, by data type. */
    private static final Map<Integer, int[]> WIDTHS = new HashMap<>();

    static {
        WIDTHS.put(7, new int[]{1});
        WIDTHS.put(18, new int[]{1, 1});
        WIDTHS.put(19, new int[]{1});
        WIDTHS.put(20, new int[]{1});
        WIDTHS.put(24, new int[]{2});
        WIDTHS.put(27, new int[]{2});
        WIDTHS.put(29, new int[]{2});
        WIDTHS.put(30, new int[]{2, 2});
    }

    private final Watch watch;
    private final Map<Integer, int[]> readings = new ConcurrentHashMap<>();

    public WatchSensors(Watch watch) {
        this.watch = watch;
        watch.setOnCommand(this::onCommand);
    }

    /**
     * What the next measurement of this data type reads: bpm; systolic, diastolic; percent; ECG
     * bpm; 1/100 °C; 1/100 mmol/L; umol/L; cholesterol, triglycerides in 1/100 mmol/L.
     */
    public void setReading(int dataType, int... values) {
        if (WIDTHS.get(dataType) == null || WIDTHS.get(dataType).length != values.length) {
            throw new IllegalArgumentException("not a measurement of type " + dataType);
        }
        readings.put(dataType, values);
    }

    private void onCommand(byte[] frame) {
        int type = frame[5] & 0xFF;
        byte[] payload = Watch.payloadOf(frame);
        int[] values = readings.get(type);
        if ((frame[4] & 0xFF) != Watch.CMD_DATA || values == null || payload == null
                || payload.length != 1 || payload[0] != 1) {
            return;
        }
        int[] widths = WIDTHS.get(type);
        if (type == 19) {
            watch.send(242, new byte[]{(byte) values[0]});
        }
        int size = 3 + 4;
        for (int width : widths) {
            size += width;
        }
        ByteBuffer item = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 1).put((byte) 1).putInt((int) (System.currentTimeMillis() / 1000));
        for (int i = 0; i < widths.length; i++) {
            if (widths[i] == 1) {
                item.put((byte) values[i]);
            } else {
                item.putShort((short) values[i]);
            }
        }
        watch.send(type, item.array());
    }
}
