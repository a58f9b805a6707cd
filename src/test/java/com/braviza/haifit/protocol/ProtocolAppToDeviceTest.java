/*
 * Checks the byte layout of frames the app builds for the watch. Each frame starts with a 20-byte
 * head packet: the command type at byte 4, the data type at byte 5, the payload length as a
 * little-endian u16 at bytes 8–9, and the first 10 payload bytes. Continuation packets follow,
 * each 20 bytes: a 1-based index byte, then 19 more payload bytes. Byte 2 of the head holds the
 * continuation count and byte 3 the serial number. Where only field order matters,
 * ProtocolDeviceToApp.getData lifts the payload back out.
 */
package com.braviza.haifit.protocol;

import com.braviza.haifit.entity.device.NoticeContent;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.utils.DataConvertUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ProtocolAppToDeviceTest {

    @Test
    public void sosNumberFitsTheHeadPacketAndOneContinuation() {
        byte[] frame = ProtocolAppToDevice.sosNumberSetting(1, "13800138000");
        // 17 payload bytes: 10 in the head packet, 7 in one continuation packet
        assertEquals(40, frame.length);
        assertEquals(1, frame[2]);
        assertEquals(1, frame[4]);
        assertEquals((byte) 0x89, frame[5]);
        assertEquals(17, DataConvertUtils.bytesToIntLittle(frame, 8, 2));
        assertEquals(1, frame[10]);
        // The head packet's 10 payload bytes are the switch byte and the first 9 digits. The last
        // 2 digits come after the continuation's index byte at offset 20, and the byte after them
        // is zero.
        assertEquals("138001380", new String(frame, 11, 9));
        assertEquals(1, frame[20]);
        assertEquals("00", new String(frame, 21, 2));
        assertEquals(0, frame[23]);
    }

    @Test
    public void smsRepliesAreSplitInto19BytePackets() {
        List<SMSModule> replies = new ArrayList<>();
        for (String text : new String[]{"On my way", "Call you later", "In a meeting"}) {
            SMSModule module = new SMSModule();
            module.setContent(text);
            replies.add(module);
        }
        byte[] frame = ProtocolAppToDevice.smsModule(replies);
        // count + (length + text) for each reply
        byte[] payload = new byte[1 + 3 + 9 + 14 + 12];
        assertEquals(payload.length, DataConvertUtils.bytesToIntLittle(frame, 8, 2));
        assertEquals(0x22, frame[5]);
        // Rounds up: 39 payload bytes leave 29 after the head, and (29 + 18) / 19 = 2 continuation
        // packets, so the frame is 20 + 40 = 60 bytes.
        int continuation = (payload.length - 10 + 18) / 19;
        assertEquals(continuation, frame[2]);
        assertEquals(20 + 20 * continuation, frame.length);
        // put the payload back together from the packets
        System.arraycopy(frame, 10, payload, 0, 10);
        for (int i = 0; i < continuation; i++) {
            assertEquals(i + 1, frame[20 + 20 * i]);
            // The last packet is only partly used: the first copy takes 19 bytes and the second
            // the remaining 10. "In a meeting" (payload 27–38) straddles the two packets.
            int size = Math.min(19, payload.length - 10 - 19 * i);
            System.arraycopy(frame, 21 + 20 * i, payload, 10 + 19 * i, size);
        }
        assertEquals(3, payload[0]);
        assertEquals(9, payload[1]);
        assertEquals("On my way", new String(payload, 2, 9));
        assertEquals(14, payload[11]);
        assertEquals("In a meeting", new String(Arrays.copyOfRange(payload, 27, 39)));
    }

    @Test
    public void sedentaryAndCalibrateCommandsCarryTheirFieldsInOrder() {
        // [switch][start hour][start minute][end hour][end minute][interval][week repeat]
        assertArrayEquals(new byte[]{1, 9, 15, 18, 45, 60, 0x7F},
                ProtocolDeviceToApp.getData(ProtocolAppToDevice.sedentaryRemind(1, 9, 15, 18, 45, 60, 0x7F)));
        assertArrayEquals(new byte[]{1}, ProtocolDeviceToApp.getData(ProtocolAppToDevice.startOrStopCalibrate(true)));
        assertArrayEquals(new byte[]{0}, ProtocolDeviceToApp.getData(ProtocolAppToDevice.startOrStopCalibrate(false)));
    }

    @Test
    public void noticesThatFindNoRoomAreLeftOut() {
        char[] text = new char[300];
        Arrays.fill(text, 'a');
        byte[] payload = ProtocolDeviceToApp.getData(ProtocolAppToDevice.noticeInfo(1700000000, 0,
                Arrays.asList(new NoticeContent(2, new String(text)), new NoticeContent(2, "Lunch at noon"))));
        // the first notice is cut to fill the 230 bytes; the second one is not sent
        assertEquals(230, payload.length);
        assertEquals(1, payload[5]);
        // Masked because 222 does not fit a signed byte. 222 is the 230 bytes less the 8 bytes
        // ahead of the first notice's text.
        assertEquals(222, payload[7] & 0xFF);
    }

    @Test
    public void answerFrameCarriesSerialAndType() {
        byte[] frame = ProtocolAppToDevice.answerData(7, 0x89, 1);
        assertArrayEquals(new byte[]{0, 0, 0, 7, 4, (byte) 0x89, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, frame);
    }
}
