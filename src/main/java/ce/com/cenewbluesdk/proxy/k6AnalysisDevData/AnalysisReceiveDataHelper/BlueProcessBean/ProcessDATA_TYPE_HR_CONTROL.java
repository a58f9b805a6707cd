/*
 * Handles data type 0x15 by building a K6_DATA_TYPE_HR_CONTROL and sending it to the proxy. It
 * extends the raw, untyped base, so each override takes or returns Object and delegates to a typed
 * helper. An object of any other type passed to dispatchResult or processResult throws a
 * ClassCastException.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_HR_CONTROL extends BaseK6AnalysiDevData {

    @Override
    protected boolean dispatchResult(Object o) {
        // The cast relies on this object having come from realProcess, which always returns a
        // K6_DATA_TYPE_HR_CONTROL.
        return sendControl((K6_DATA_TYPE_HR_CONTROL) o);
    }

    @Override
    protected boolean processResult(Object o) {
        return handleResult((K6_DATA_TYPE_HR_CONTROL) o);
    }

    @Override
    protected Object realProcess(byte[] bs) {
        return parseControl(bs);
    }

    public ProcessDATA_TYPE_HR_CONTROL(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x15);
        this.setMessageType("RCVD_DATA_TYPE_HR_CONTROL");
    }

    protected K6_DATA_TYPE_HR_CONTROL parseControl(byte[] control) {
        return new K6_DATA_TYPE_HR_CONTROL(control);
    }

    protected boolean sendControl(K6_DATA_TYPE_HR_CONTROL k6_data_type_hr_control) {
        // The message carries the control entity under the message type set in the constructor.
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_hr_control));
        return false;
    }

    protected boolean handleResult(K6_DATA_TYPE_HR_CONTROL k6_data_type_hr_control) {
        return false;
    }
}
