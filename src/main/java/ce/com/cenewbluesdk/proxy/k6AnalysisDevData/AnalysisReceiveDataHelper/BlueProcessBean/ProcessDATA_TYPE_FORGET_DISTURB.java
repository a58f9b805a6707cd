/*
 * Decodes a data type 0x73 payload into a mode and a list of 4-byte K6_NoDisturb records, then
 * sends the first record with the mode to the proxy. realProcess stores the mode in a field that
 * dispatchResult reads, so dispatchResult reports the mode from the most recent realProcess call.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6NoDisturbSummary;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_FORGET_DISTURB extends BaseK6AnalysiDevData<K6NoDisturbSummary> {

    /**
     * Written by realProcess and read by dispatchResult, so it must be set before dispatch.
     */
    int mode;
    public ProcessDATA_TYPE_FORGET_DISTURB(CEDevK6Proxy proxy) {
        super(proxy);
        this.setDataType(0x73);
        this.setMessageType("RCVD_NO_DISTURB_k6");
    }

    @Override
    public K6NoDisturbSummary realProcess(byte[] disturb) {
        // Byte 0 holds the mode, byte 1 the record count, and records follow from offset 2. For
        // example, a count of 2 needs at least 10 bytes, with the second record at offsets 6 to 9.
        // A shorter array makes arraycopy throw.
        int len = disturb[1]&0xFF;
        mode = disturb[0]&0xFF;
        ArrayList<K6_NoDisturb>list =new ArrayList<>();
        for(int i=0;i<len;i++){
            byte[] data =new byte[4];
            System.arraycopy(disturb,2+i*4,data,0,4);
            list.add(new K6_NoDisturb(data));
        }
        return new K6NoDisturbSummary(mode,list);
    }

    @Override
    protected boolean dispatchResult(K6NoDisturbSummary disturb_control) {
        // Only the first record goes out. A null summary or an empty list still sends a message,
        // with a null payload and the stored mode.
        if(disturb_control!=null&&disturb_control.getList().size()>0) {
            Serializable obj = (Serializable) disturb_control.getList().get(0);
            proxy.sendMeg(proxy.createMessage(getMessageType(), obj, mode));
        }else{
            proxy.sendMeg(proxy.createMessage(getMessageType(), null, mode));
        }
        return false;
    }

    @Override
    public boolean processResult(K6NoDisturbSummary disturb_control) {
        return false;
    }
}
