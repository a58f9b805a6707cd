/*
 * Turns a payload of data type 0x7E into a K6_DATA_TYPE_DRINK_ALARM and sends it to the proxy as a
 * message. The constructor fixes the data type and message type. realProcess builds and logs the
 * entity, dispatchResult sends it, and processResult does nothing but return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_DRINK_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_DRINK_ALARM> {

    public ProcessDATA_TYPE_DRINK_ALARM(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x7E);
        this.setMessageType("RCVD_K6_DATA_TYPE_DRINK_ALARM");
    }

    @Override
    public K6_DATA_TYPE_DRINK_ALARM realProcess(byte[] alarm) {
        K6_DATA_TYPE_DRINK_ALARM d = new K6_DATA_TYPE_DRINK_ALARM(alarm);
        CEDevK6Proxy.lge("接收到了喝水提醒设置");
        return d;
    }

    @Override
    protected boolean dispatchResult(K6_DATA_TYPE_DRINK_ALARM k6_data_type_airplane_control) {
        // The message pairs the message type set in the constructor with the entity as its
        // payload.
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_airplane_control));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_DRINK_ALARM k6_data_type_airplane_control) {
        return false;
    }
}
