/*
 * Reads the first byte of a data type 0x0b payload as an unsigned number and sends it to the proxy
 * under the message type set in the constructor. processResult does nothing but return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_FIND_PHONE extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_FIND_PHONE(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x0b);
        this.setMessageType("RCVD_FIND_PHONE_k6");
    }

    @Override
    public Integer realProcess(byte[] phone) {
        // The log prints the byte as signed, so 0xFF appears as -1, while the return masks with
        // 0xff and yields 255. An empty array throws here.
        CEDevK6Proxy.lge("接收到了找手机的命令：" + (int)phone[0]);
        return phone[0]&0xff;
    }

    @Override
    protected boolean dispatchResult(Integer integer) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), integer));
        return false;
    }

    @Override
    public boolean processResult(Integer integer) {
        return false;
    }
}
