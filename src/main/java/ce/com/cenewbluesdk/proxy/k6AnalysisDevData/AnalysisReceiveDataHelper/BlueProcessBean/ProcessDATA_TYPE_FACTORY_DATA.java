/*
 * Turns a payload of data type 0x19 into a K6_DATA_TYPE_FACTORY_DATA and sends it to the proxy as
 * a message. realProcess builds the entity and logs it, dispatchResult sends it under the message
 * type set in the constructor, and processResult returns false without other work.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FACTORY_DATA;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_FACTORY_DATA extends BaseK6AnalysiDevData<K6_DATA_TYPE_FACTORY_DATA> {

    public ProcessDATA_TYPE_FACTORY_DATA(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(0x19);
        this.setMessageType("RCVD_DATA_TYPE_FACTORY_DATA");
    }

    @Override
    protected K6_DATA_TYPE_FACTORY_DATA realProcess(byte[] factory) {
        K6_DATA_TYPE_FACTORY_DATA k6_data_type_factory_data = new K6_DATA_TYPE_FACTORY_DATA(factory);
        // The log line includes the whole entity through its toString, so every received factory
        // record shows up in full.
        CEDevK6Proxy.lge("接收到出厂设置数据:"+k6_data_type_factory_data.toString());
        return k6_data_type_factory_data;
    }

    @Override
    protected boolean dispatchResult(K6_DATA_TYPE_FACTORY_DATA k6_data_type_factory_data) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6_data_type_factory_data));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_FACTORY_DATA k6_data_type_factory_data) {
        return false;
    }
}
