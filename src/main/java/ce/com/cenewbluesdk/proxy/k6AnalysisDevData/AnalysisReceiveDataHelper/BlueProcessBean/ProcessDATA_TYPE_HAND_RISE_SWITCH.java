/*
 * Turns a payload of data type 0x7F into a K6_DATA_TYPE_HAND_RISE_SWITCH, logs its arrival and
 * sends it to the proxy as a message. The constructor fixes the data type and message type.
 * realProcess builds the entity, dispatchResult sends it, and processResult only returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_HAND_RISE_SWITCH extends BaseK6AnalysiDevData<K6_DATA_TYPE_HAND_RISE_SWITCH> {

    public ProcessDATA_TYPE_HAND_RISE_SWITCH(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x7F);
        this.setMessageType("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH");
    }

    @Override
    public K6_DATA_TYPE_HAND_RISE_SWITCH realProcess(byte[] alarm) {
        K6_DATA_TYPE_HAND_RISE_SWITCH d = new K6_DATA_TYPE_HAND_RISE_SWITCH(alarm);
        CEDevK6Proxy.lge("接收到了抬腕亮屏");
        return d;
    }

    @Override
    protected boolean dispatchResult(K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_airplane_control) {
        // The message carries the entity from realProcess under the message type set in the
        // constructor.
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_airplane_control));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_HAND_RISE_SWITCH k6_data_type_airplane_control) {
        return false;
    }
}
