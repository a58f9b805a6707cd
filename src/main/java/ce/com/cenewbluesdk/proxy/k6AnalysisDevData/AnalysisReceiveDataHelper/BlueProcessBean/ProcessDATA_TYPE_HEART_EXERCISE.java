/*
 * Parses heart-rate records for data type 0x11 from the whole CEDevData packet rather than from a
 * bare byte array, and sends the list to the proxy. The CEDevData overload of realProcess calls
 * dealHeart. dealHeart drops a 3-byte header and hands the rest to K6_HeartStruct.parse.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_HEART_EXERCISE extends BaseK6AnalysiDevData<ArrayList<K6_HeartStruct>> {

    public ProcessDATA_TYPE_HEART_EXERCISE(CEDevK6Proxy proxy) {
        super(proxy);
        this.setDataType(0x11);
        this.setMessageType("RCVD_Sport_Heart_k6");
    }
    @Override
    public ArrayList<K6_HeartStruct> realProcess(byte[] k6_heartStructs) {
        // This overload always returns null. Parsing happens in the CEDevData overload below.
        return null;
    }

    @Override
    public ArrayList<K6_HeartStruct> realProcess(CEDevData data) {
        return dealHeart(data,data.getDataType());
    }

    @Override
    protected boolean dispatchResult(ArrayList<K6_HeartStruct> k6_heartStructs) {
        // The ArrayList is cast to Serializable for createMessage. A null list from dealHeart is
        // still sent, as a message with a null payload.
        proxy.sendMeg(proxy.createMessage(getMessageType(), (Serializable) k6_heartStructs));
        return false;
    }

    private ArrayList<K6_HeartStruct> dealHeart(CEDevData data, int dataType) {

        byte[] valueHeartPb;
        ArrayList<K6_HeartStruct> valueHearts;

        // skip the 3-byte header
        byte[] temp = data.getData();
        // A packet of exactly 3 bytes leaves an empty array, and the method returns null. A packet
        // shorter than 3 bytes gives a negative size and throws.
        valueHeartPb = new byte[temp.length - 3];
        System.arraycopy(temp, 3, valueHeartPb, 0, temp.length - 3);

        if (valueHeartPb.length > 0) {
            // For a 3-byte header followed by 12 bytes, parse receives just those 12 bytes.
            valueHearts = K6_HeartStruct.parse(valueHeartPb);
            CEDevK6Proxy.lge("接收到了运动心率数据" + valueHearts);
            return valueHearts;
        }
        return null;
    }

    @Override
    public boolean processResult(ArrayList<K6_HeartStruct> k6_heartStructs) {
        return false;
    }
}
