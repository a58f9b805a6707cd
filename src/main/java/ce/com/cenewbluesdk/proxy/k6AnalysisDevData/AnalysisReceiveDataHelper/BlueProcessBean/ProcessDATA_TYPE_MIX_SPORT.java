/*
 * Turns a mixed-sport packet of type 10 into a list of K6_Mix_sport_Struct items. sendResult then
 * forwards the whole list through the helper as one message built by createMessage.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_MIX_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Mix_sport_Struct>> {

    public ProcessDATA_TYPE_MIX_SPORT(CEDevK6Proxy helper) {
        super(helper);
        setType(10);
        setTag("RCVD_MIX_SPORT_DATA_k6");
    }

    @Override
    public ArrayList<K6_Mix_sport_Struct> realProcess(byte[] value) {
        // Byte 2 holds the item count as an unsigned value from 0 to 255. With a count of 0 the
        // loop never runs, so no division happens and an empty list comes back.
        int len = value[2] & 0xFF;
        byte[] mix_datas = new byte[value.length - 3];//将前3字节过滤(头数据）
        System.arraycopy(value, 3, mix_datas, 0, value.length - 3);
        ByteParser parser = new ByteParser(mix_datas);
        ArrayList<K6_Mix_sport_Struct> list = new ArrayList<>();
        // stop at the first item that fails to parse and keep what was read so far
        try {
            for (short i = 0; i < len; i++) {
                // Each item gets an equal share of the body, rounded down. For example, 40 body
                // bytes and a count of 4 give 10 bytes per item, while 42 bytes and a count of 4
                // also give 10, leaving 2 bytes unread.
                int dsize = mix_datas.length / len;
                K6_Mix_sport_Struct item = K6_Mix_sport_Struct.parse(parser.readBytes(dsize));
                list.add(item);
            }
        } catch (Exception e) {
        }

        return list;
    }

    @Override
    protected boolean sendResult(ArrayList<K6_Mix_sport_Struct> data) {
        // The cast works because ArrayList is Serializable.
        helper.sendMeg(helper.createMessage(getType(), (Serializable) data));
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_Mix_sport_Struct> data) {
        return false;
    }
}
