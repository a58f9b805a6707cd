/*
 * Builds a temperature setting entity from each type-136 packet and posts it to the proxy under
 * the receive type set in the constructor; processResult does nothing and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 接收到体温设置数据
 */

public final class ProcessDATA_TYPE_TEMPERATURE_SETTING extends
		BaseK6AnalysiDevData<K6_DATA_TYPE_TEMPERATURE_SETTING>
{
	public ProcessDATA_TYPE_TEMPERATURE_SETTING(CEDevK6Proxy parse)
	{
		super(parse);
		addDataType(136);
		setReceiveType("RCVD_K6_DATA_TYPE_TEMPERATURE_SETTING");
	}

	@Override
	public K6_DATA_TYPE_TEMPERATURE_SETTING realProcess(byte[] value)
	{
		// The whole payload is passed on as is; this class does no length check, so any length
		// handling rests with the entity constructor.
		K6_DATA_TYPE_TEMPERATURE_SETTING temperature_setting = new K6_DATA_TYPE_TEMPERATURE_SETTING(value);
		CEDevK6Proxy.lge("接收到了体温设置");
		return temperature_setting;
	}


	@Override
	protected boolean dispatchData(K6_DATA_TYPE_TEMPERATURE_SETTING data)
	{
		proxy.sendMeg(proxy.createMessage(getReceiveType(), data));
		return false;
	}

	@Override
	public boolean processResult(K6_DATA_TYPE_TEMPERATURE_SETTING data)
	{
		return false;
	}
}
