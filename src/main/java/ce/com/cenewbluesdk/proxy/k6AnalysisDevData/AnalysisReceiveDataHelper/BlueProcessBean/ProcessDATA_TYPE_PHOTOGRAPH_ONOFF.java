/*
 * Reads a photograph control packet of type 116 as one unsigned status byte. sendResult sends that
 * value on through the helper as an Integer message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 控制拍照
 */

public final class ProcessDATA_TYPE_PHOTOGRAPH_ONOFF extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_PHOTOGRAPH_ONOFF(CEDevK6Proxy helper) {
        super(helper);
        setType(116);
        setTag("RCVD_TAKE_PHOTOS_k6");
    }

    @Override
    protected Integer realProcess(byte[] value) {
        return parsePhotoResult(value);
    }

    protected Integer parsePhotoResult(byte[] value){
        CEDevK6Proxy.lge("拍照  DATA_TYPE_PHOTOGRAPH");
        // Only the first byte is read. It is masked to 0..255, so 0xFF gives 255 rather than -1,
        // and any later bytes are ignored.
        return value[0] & 0xFF;
    }

    @Override
    protected boolean sendResult(Integer data) {
        helper.sendMeg(helper.createMessage(getType(), data));
        return false;
    }

    @Override
    public boolean processResult(Integer data) {
        return false;
    }
}
