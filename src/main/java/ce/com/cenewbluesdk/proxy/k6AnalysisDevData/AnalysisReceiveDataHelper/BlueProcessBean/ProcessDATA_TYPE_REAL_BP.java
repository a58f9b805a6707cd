/*
 * Parses a real-time blood pressure packet of type 18 into fixed-size K6_DATA_TYPE_REAL_BP records
 * and logs each one. sendResult forwards the list only when it holds at least one record.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实时血压
 */
public final class ProcessDATA_TYPE_REAL_BP extends BaseK6AnalysiDevData<ArrayList<K6_DATA_TYPE_REAL_BP>> {

    public ProcessDATA_TYPE_REAL_BP(CEDevK6Proxy helper) {
        super(helper);
        setType(18);
        setTag("RCVD_DATA_TYPE_REAL_BP");
    }

    @Override
    public ArrayList<K6_DATA_TYPE_REAL_BP> realProcess(byte[] value) {
        // The first two bytes carry a total item count that is only logged. Byte 2, read unsigned,
        // sets how many records this packet holds.
        int bs_allItem = ByteUtil.byte2ToInt(new byte[]{value[0], value[1]});
        int bs_item = value[2] & 0xFF;
        CEDevK6Proxy.lge("血压：allItem=" + bs_allItem + "   item= " + bs_item);
        ArrayList<K6_DATA_TYPE_REAL_BP> list = new ArrayList<>();
        // Records start right after the 3-byte header and sit back to back. With an item size of
        // S, record i begins at offset 3 + i*S, so the array needs at least 3 + count*S bytes.
        int cursor = 3;
        for (int i = 0; i < bs_item; i++) {
            byte[] bb = new byte[K6_DATA_TYPE_REAL_BP.getItemSize()];
            System.arraycopy(value, cursor, bb, 0, K6_DATA_TYPE_REAL_BP.getItemSize());
            K6_DATA_TYPE_REAL_BP item = new K6_DATA_TYPE_REAL_BP(bb);
            CEDevK6Proxy.lge("接收到血压数据:" + item.toString());
            list.add(item);
            cursor += K6_DATA_TYPE_REAL_BP.getItemSize();
        }
        return list;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_DATA_TYPE_REAL_BP> data) {
        // When byte 2 is 0 the list is empty and no message is sent.
        if (data.size() > 0) {
            helper.sendMeg(helper.createMessage(getType(), (Serializable) data));
        }
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_DATA_TYPE_REAL_BP> data) {
        return false;
    }
}
