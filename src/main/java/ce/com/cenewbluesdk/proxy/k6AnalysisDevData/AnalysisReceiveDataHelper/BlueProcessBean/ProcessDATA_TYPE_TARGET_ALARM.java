/*
 * Wraps a goal-reached reminder packet of type 125 in a K6_DATA_TYPE_TARGET_ALARM built from the
 * full payload. sendResult sends it through the helper as one message, while processResult does
 * nothing and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 达标提醒
 */
public final class ProcessDATA_TYPE_TARGET_ALARM extends BaseK6AnalysiDevData<K6_DATA_TYPE_TARGET_ALARM> {

    public ProcessDATA_TYPE_TARGET_ALARM(CEDevK6Proxy helper) {
        super(helper);
        setType(125);
        setTag("RCVD_TYPE_TARGET_ALARM");
    }

    @Override
    public K6_DATA_TYPE_TARGET_ALARM realProcess(byte[] value) {
        CEDevK6Proxy.lge("达标提醒 信息");
        // The entity receives every payload byte unchanged, so any layout handling happens there.
        return new K6_DATA_TYPE_TARGET_ALARM(value);
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_TARGET_ALARM data) {
        helper.sendMeg(helper.createMessage(getType(), data));
        return false;
    }

    @Override
    public boolean processResult(K6_DATA_TYPE_TARGET_ALARM data) {
        return false;
    }
}
