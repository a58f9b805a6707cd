/*
 * Passes each OTA status packet of type 201 unparsed to the helper's dealOtaInfo and returns true
 * instead of a parsed value. sendResult and processResult do nothing and return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * ota状态消息
 */
public final class ProcessDATA_TYPE_OTA_STATUS extends BaseK6AnalysiDevData {

    public ProcessDATA_TYPE_OTA_STATUS(CEDevK6Proxy helper) {
        super(helper);
        setType(201);
        // Shares its tag with the type-202 OTA data handler.
        setTag("RCVD_OTA_INFO_k6");
    }

    @Override
    public Object realProcess(byte[] value) {
        helper.dealOtaInfo(value);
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
