/*
 * Builds a K6_DATA_TYPE_SOS_NUMBER_CONFIG from an emergency contact settings packet of type 137,
 * passing the whole payload to its constructor. sendResult sends the entity through the helper as
 * a message of that type.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 紧急联络人设置
 */
public final class ProcessDATA_TYPE_SOS_NUMBER_CONFIG extends BaseK6AnalysiDevData<K6_DATA_TYPE_SOS_NUMBER_CONFIG> {

    public ProcessDATA_TYPE_SOS_NUMBER_CONFIG(CEDevK6Proxy helper) {
        super(helper);
        setType(137);
        setTag("RCVD_K6_DATA_TYPE_SOS_NUMBER_CONFIG");
    }

    @Override
    public K6_DATA_TYPE_SOS_NUMBER_CONFIG realProcess(byte[] value) {
        // No header is stripped here, so the entity parses the raw bytes from offset 0.
        K6_DATA_TYPE_SOS_NUMBER_CONFIG data = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(value);
        CEDevK6Proxy.lge("接收到了紧急联络人设置");
        return data;
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_SOS_NUMBER_CONFIG data) {
        helper.sendMeg(helper.createMessage(getType(), data));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_SOS_NUMBER_CONFIG data) {
        return false;
    }
}
