/*
 * Builds a female cycle reminder entity from each type-133 packet and posts it to the proxy under
 * the receive type set in the constructor. processResult adds nothing and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * 接收到女性生理期提醒数据
 */

public class ProcessDATA_TYPE_WOMAN_STAGE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WOMAN_STAGE_INFO>
{
	public ProcessDATA_TYPE_WOMAN_STAGE_INFO(CEDevK6Proxy parse)
	{
		super(parse);
		addDataType(133);
		setReceiveType("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO");
	}

	@Override
	protected K6_DATA_TYPE_WOMAN_STAGE_INFO realProcess(byte[] value)
	{
		K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info =new K6_DATA_TYPE_WOMAN_STAGE_INFO(value);
		CEDevK6Proxy.lge("接收到了生理期提醒");
		return k6_data_type_woman_stage_info;
	}

	@Override
	protected boolean dispatchData(K6_DATA_TYPE_WOMAN_STAGE_INFO data)
	{

		// Posted with no null or size check, so each object that realProcess returns reaches the
		// proxy.
		proxy.sendMeg(proxy.createMessage(getReceiveType(), data));
		return false;
	}

	@Override
	protected boolean processResult(K6_DATA_TYPE_WOMAN_STAGE_INFO data)
	{

		// The class is not final, so a subclass can override this to handle the result.
		return false;
	}

}
