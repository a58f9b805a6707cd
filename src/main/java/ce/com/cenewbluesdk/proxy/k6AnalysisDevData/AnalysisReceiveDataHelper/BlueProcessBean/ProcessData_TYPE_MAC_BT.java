/*
 * Turns type-23 packets into a Bluetooth address entity and logs it. dispatchData posts it to the
 * proxy through sendMacAddress, and processResult calls onMacResult, which only logs.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MAC_BT;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.Lg;

/**
 * 收到A2DP蓝牙地址
 */
public class ProcessData_TYPE_MAC_BT extends BaseK6AnalysiDevData<K6_DATA_TYPE_MAC_BT>
{
	public ProcessData_TYPE_MAC_BT(CEDevK6Proxy parse)
	{
		super(parse);
		addDataType(23);
		setReceiveType("RCVD_A2DP_MAC_ADDRESS");
	}

	@Override
	protected K6_DATA_TYPE_MAC_BT realProcess(byte[] value)
	{
		K6_DATA_TYPE_MAC_BT mdata = new K6_DATA_TYPE_MAC_BT(value);
		Lg.e("AO","接收到蓝牙地址" + mdata.toString());
		return mdata;
	}

	@Override
	protected boolean dispatchData(K6_DATA_TYPE_MAC_BT data)
	{
		return sendMacAddress(data);
	}

	@Override
	protected boolean processResult(K6_DATA_TYPE_MAC_BT data)
	{
		return onMacResult(data);
	}

	/**
	 * Kept as a protected method so a subclass can change how the address is delivered; this
	 * version posts the message and returns false.
	 */
	protected boolean sendMacAddress(K6_DATA_TYPE_MAC_BT data)
	{
		Lg.i("AO", "send message blue mac address");
		proxy.sendMeg(proxy.createMessage(getReceiveType(),  data));
		return false;

	}

	/**
	 * Only logs and returns false; a subclass can override it to act on the address.
	 */
	protected boolean onMacResult(K6_DATA_TYPE_MAC_BT data)
	{
		Lg.e("AO","接收到蓝牙地址 processResult");
		return false;
	}
}
