/*
 * Packs a CEDevData into a 20-byte frame and rebuilds CEDevData from incoming frames. Byte 3 of
 * each frame holds the total packet count in its high nibble and the current index in its low
 * nibble. Index 0 is a head packet carrying item number, item length and CRC16. Each later packet
 * carries 16 data bytes. Partial messages wait in dataMap, keyed by data type, until the last
 * packet arrives or an error drops them.
 */
package ce.com.cenewbluesdk.queue;

import android.util.Log;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.QueueSendData;

public class CEProtocolA extends CEProtocolBase {

    /**
     * Written into byte 0 of every outgoing frame.
     */
    private int devType;

    public CEProtocolA(int devType) {
        this.devType = devType;
    }

    @Override
    public QueueSendData getSendData(CEDevData devData) {
        byte[] sendData = new byte[20];
        sendData[0] = (byte) devType;
        // CMD
        sendData[1] = (byte) devData.getCmd();
        // data type
        sendData[2] = (byte) devData.getDataType();
        //index
        int dataLength = 0;
        if (devData.getData() != null) {
            dataLength = devData.getData().length;
        }
        // The packet count is the data length rounded up to 16-byte chunks; for example, 33 bytes
        // gives 2 with remainder 1, so 3 packets.
        int tmp = dataLength / 16;
        if(dataLength % 16 != 0){
            tmp += 1;
        }
        // Command -10001 forces a count of zero so its frame claims no data packets.
        if(devData.getCmd() == -10001){
            tmp = 0;
            devData.setTotalIndex(0);
        }else {
            devData.setTotalIndex(tmp);
        }
        // Count and index share one byte, four bits each, matching the nibble split done in
        // Analysis.
        sendData[3] = (byte) ((tmp << 4) | (devData.getCurrentIndex() & 0x0F));
        QueueSendData queueSendData = new QueueSendData();
        // Only command 2 fills a payload; every other command leaves bytes 4–19 zero.
        if (devData.getCmd() != 4) {
            //sent head data package
            if (devData.getCmd() == 2) {
                if (devData.getCurrentIndex() == 0) {
                    sendData[4] = (byte) devData.getItemNumber();
                    sendData[5] = (byte) devData.getItemL();
                    int crc16 = devData.figureCrc16();
                    sendData[6] = (byte) (crc16 & 0xFF);
                    // The CRC16 is stored low byte first, at byte 6, then high byte at byte 7.
                    sendData[7] = (byte) (crc16 >> 8);
                    if(devData.getOtherData() != null) {
                        // At most 12 extra bytes fit after the 8-byte head in a 20-byte frame.
                        int l = devData.getOtherData().length > 12 ? 12 : devData.getOtherData().length;
                        System.arraycopy(devData.getOtherData(), 0, sendData, 8, l);
                    }
                } else {
                    // Packet n carries data from offset (n-1)*16, and the last packet takes only
                    // the remainder; for example, 40 bytes at index 3 copies 40 - 32 = 8 bytes.
                    int l = devData.getCurrentIndex() * 16 > devData.getData().length ? devData.getData().length - (devData.getCurrentIndex() - 1) * 16 : 16;
                    System.arraycopy(devData.getData(), (devData.getCurrentIndex() - 1) * 16, sendData, 4, l);
                }
            }else if(devData.getCmd() == -10001){
                // Command -10001 goes on the wire as command 5, and the queue entry gets index 5.
                sendData[1] = 5;
                queueSendData.setIndex(5);
            }
        }
        queueSendData.setSendData(sendData);
        return queueSendData;
    }

    @Override
    public CEDevData Analysis(byte[] data) {
        //head package device type
        int type = 0;
        int cmd = 0;
        int dataType = 0;
        if (data == null || data.length < 4) {
            return null;
        }
        int tDataLength = data.length;
        //devType
        type = data[0];
        //cmd
        cmd = data[1];
        //data type
        dataType = data[2];
        //Index
        int allIndex = data[3] & 0xFF;
        // Splits byte 3 back into current index (low nibble) and total count (high nibble).
        int tCurrentIndex = allIndex & 0x0F;
        int tTotalIndex = allIndex >> 4;

        Log.e("CE_blue", "tCurrentIndex: " + tCurrentIndex + " tTotalIndex: " + tTotalIndex);
        // An existing partial entry for this data type is reused, so the cmd and indexes set from
        // its first frame stay.
        CEDevData devData = dataMap.get(dataType);
        if (devData == null) {
            devData = new CEDevData();
            // set cmd and data type
            devData.setCmd(cmd);
            devData.setDataType(dataType);
            //set the currntIndex and totalIndex
            devData.setCurrentIndex(tCurrentIndex);
            devData.setTotalIndex(tTotalIndex);
            dataMap.put(dataType, devData);
        }
        // set data item number and data item
        if (tCurrentIndex == 0) {
            // A head packet needs bytes 4–7 for item number, item length and CRC.
            if (tDataLength < 8) {
                return null;
            }
            // A new head resets any payload accumulated so far.
            devData.setData(new byte[0]);
            int tItemNumber = data[4];
            int tItemL = data[5];
            devData.setItemNumber(tItemNumber);
            devData.setItemL(tItemL);
            // data crc
            int dataCrc = 0;
            //MSB
            dataCrc |= data[7] & 0xFF;
            dataCrc <<= 8;
            //LSB
            dataCrc |= data[6] & 0xFF;
            devData.setDataCrc16(dataCrc);
            //only head package
            if(tTotalIndex > 0){
                return null;
            }
        }
        //Intermediate data packets and ends
        if (tCurrentIndex <= tTotalIndex) {
            if(tTotalIndex == 0){
                // A single-frame command 5 is an acknowledgement whose status sits at byte 8; any
                // other command is reported as -10001.
                if (cmd == 5 && tDataLength < 9) {
                    removeMapData(dataType);
                    return null;
                }
                //Determine the cmd
                if (cmd != 5) {
                    devData.setCmd(-10001);
                } else {
                    devData.setCmd(-99);
                    int ack = data[8];
                    byte[] ackArr = convertACK((byte) ack);
                    devData.setData(ackArr);
                }
                // remove map data
                removeMapData(dataType);
                return devData;
            }
            //Intermediate data packets
            if (tDataLength < 20) {
                return null;
            }
            // Room for 15 packets of 16 bytes, the most a four-bit count can express; a payload
            // that would exceed it drops the entry.
            byte[] dArr = new byte[16 * 15];
            int len = 0;
            byte[] prevData = devData.getData();
            if (prevData != null && prevData.length > 0) {
                if (prevData.length + 16 > dArr.length) {
                    removeMapData(dataType);
                    return null;
                }
                System.arraycopy(prevData, 0, dArr, 0, prevData.length);
                len += prevData.length;
            }
            // Each data packet appends exactly 16 bytes taken from frame offset 4.
            System.arraycopy(data, 4, dArr, len, 16);
            len += 16;
            byte[] rD = new byte[len];
            System.arraycopy(dArr, 0, rD, 0, len);
            devData.setData(rD);
            //end packets
            if (tCurrentIndex == tTotalIndex) {
                //Determine the cmd
                if (cmd != 5) {
                    devData.setCmd(-10001);
                }
                // remove map data
                removeMapData(dataType);
                return devData;
            }
        }
        // An index above the total is ignored.
        return null;
    }

    @Override
    public void removeMapData(Integer key) {
        dataMap.remove(key);
    }

    @Override
    public byte[] convertACK(byte ack) {
        int newACK;
        if (ack != 0) {
            switch (ack) {
                case 2:
                    newACK = -102;
                    break;
                case 3:
                    newACK = -103;
                    break;
                case 4:
                    newACK = -104;
                    break;
                default:
                    newACK = -100;
                    break;
            }
        } else {
            newACK = -101;
        }
        byte[] newA = new byte[1];
        newA[0] = (byte) newACK;
        return newA;
    }

}
