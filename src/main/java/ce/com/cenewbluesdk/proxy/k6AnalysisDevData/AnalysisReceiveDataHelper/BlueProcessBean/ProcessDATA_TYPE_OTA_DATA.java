/*
 * Hands each OTA data packet of type 202 whole to the helper's dealOtaData and returns true as a
 * marker. Nothing is parsed here, and sendResult sends no message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 获取设备ota数据
 */
public final class ProcessDATA_TYPE_OTA_DATA extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_DATA(CEDevK6Proxy helper) {
        super(helper);
        setType(202);
        // Uses the same tag string as the type-201 OTA status handler.
        setTag("RCVD_OTA_INFO_k6");
    }

    @Override
    public Object realProcess(byte[] value) {
        helper.dealOtaData(value);
        return true;
    }


    @Override
    protected boolean sendResult(Object data) {
        return false;
    }

    @Override
    public boolean processResult(Object data) {
        return false;
    }
}
