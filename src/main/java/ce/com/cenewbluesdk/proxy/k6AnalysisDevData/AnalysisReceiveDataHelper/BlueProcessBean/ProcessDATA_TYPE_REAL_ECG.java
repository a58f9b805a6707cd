/*
 * Parses a real-time ECG packet of type 19 into consecutive fixed-size K6_DATA_TYPE_REAL_ECG
 * records and logs each one. sendResult posts the list through the helper only if it is non-empty.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实时心电
 */
public final class ProcessDATA_TYPE_REAL_ECG extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_ECG>> {

    public ProcessDATA_TYPE_REAL_ECG(CEDevK6Proxy helper) {
        super(helper);
        setType(19);
        setTag("RCVD_DATA_TYPE_REAL_ECG");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_ECG> realProcess(byte[] value) {
        // Bytes 0 and 1 give an overall item count that is used only in the log line. Byte 2 is
        // the number of records in this packet.
        int ecg_allItem = ByteUtil.byte2ToInt(new byte[]{value[0], value[1]});
        int ecg_item = value[2] & 0xFF;
        CEDevK6Proxy.lge("ECG：allItem=" + ecg_allItem + "   item= " + ecg_item);
        ArrayList<K6_DATA_TYPE_REAL_ECG> list = new ArrayList<>();
        // The cursor skips the 3-byte header and advances by the item size after each copy. With a
        // size of 10 and 2 records, the copies start at offsets 3 and 13, so the array needs 23
        // bytes.
        int cursor = 3;
        for (int i = 0; i < ecg_item; i++) {
            byte[] bb = new byte[K6_DATA_TYPE_REAL_ECG.getItemSize()];
            System.arraycopy(value, cursor, bb, 0, K6_DATA_TYPE_REAL_ECG.getItemSize());
            K6_DATA_TYPE_REAL_ECG item = new K6_DATA_TYPE_REAL_ECG(bb);
            CEDevK6Proxy.lge("接收到ECG数据:" + item.toString());
            list.add(item);
            cursor += K6_DATA_TYPE_REAL_ECG.getItemSize();
        }
        return list;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_ECG> data) {
        // A packet whose byte 2 is 0 yields an empty list and produces no message.
        if (data.size() > 0) {
            helper.sendMeg(helper.createMessage(getType(), (Serializable) data));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_ECG> data) {
        return false;
    }
}
