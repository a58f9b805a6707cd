/*
 * Builds a K6_DATA_TYPE_FUNCTION_CONTROL from a payload of data type 0x16 and sends it to the
 * proxy under the message type set in the constructor. Unlike the neighbouring handlers,
 * realProcess writes no log line. processResult returns false without other work.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_FUNCTION_CONTROL extends BaseK6AnalysiDevData<K6_DATA_TYPE_FUNCTION_CONTROL> {

    public ProcessDATA_TYPE_FUNCTION_CONTROL(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x16);
        this.setMessageType("RCVD_DATA_TYPE_FUNCTION_CONTROL");
    }

    @Override
    public K6_DATA_TYPE_FUNCTION_CONTROL realProcess(byte[] control) {
        return new K6_DATA_TYPE_FUNCTION_CONTROL(control);
    }

    @Override
    protected boolean dispatchResult(K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_face_control) {
        // The entity goes out unchanged as the message payload.
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_face_control));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_FUNCTION_CONTROL control) {
        return false;
    }
}
