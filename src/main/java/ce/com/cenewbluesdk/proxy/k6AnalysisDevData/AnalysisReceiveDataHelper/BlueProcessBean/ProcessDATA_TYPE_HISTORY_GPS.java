/*
 * Splits a data type 0x49 payload into fixed-size K6_GPS records. The class is marked deprecated.
 * It sets no message type, and its dispatchResult and processResult both return false without
 * sending anything, so the parsed list reaches no listener from here.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_GPS;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

@Deprecated
public final class ProcessDATA_TYPE_HISTORY_GPS extends BaseK6AnalysiDevData<ArrayList<K6_GPS>> {
    public ProcessDATA_TYPE_HISTORY_GPS(CEDevK6Proxy cedevk6proxy) {
        super(cedevk6proxy);
        this.setDataType(73);//0x49
    }
    @Override
    public ArrayList<K6_GPS> realProcess(byte[] bytes) {

        CEDevK6Proxy.lge("DATA_TYPE_HISTORY_GPS");
        // byte 2 holds the GPS item count; items follow from offset 3
        int count = bytes[2] & 0xFF;
        int p = 3;
        // The payload after the header must hold exactly count whole records. With a count of 2,
        // the array must be 3 plus twice the item size, or the method returns null.
        if (K6_GPS.getItemSize() * count != bytes.length - 3) {
            return null;
        }
        ArrayList<K6_GPS> gpses = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] onedata = new byte[K6_GPS.getItemSize()];
            System.arraycopy(bytes, p, onedata, 0, K6_GPS.getItemSize());
            gpses.add(new K6_GPS(onedata));
            // Advancing p by one item size keeps each copy aligned to the next record.
            p += K6_GPS.getItemSize();
        }
        return gpses;
    }

    @Override
    protected boolean dispatchResult(ArrayList<K6_GPS> gpses) {
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_GPS> gpses) {
        return false;
    }
}
