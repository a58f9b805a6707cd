/*
 * Parses temperature packets of data types 24 and 26 into a list of fixed-size records and posts
 * non-empty lists to the proxy under the receive type set in the constructor. realProcess reads a
 * three-byte header and then slices out the records, dispatchData forwards the list, and
 * processResult passes it to the onTemperatureResult hook, which returns false here.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接收到体温数据
 */

public final class ProcessDATA_TYPE_TEMPERATURE extends BaseK6AnalysiDevData
{
	public ProcessDATA_TYPE_TEMPERATURE(CEDevK6Proxy parse)
	{
		super(parse);
		addDataType(24);
		addDataType(26);
		setReceiveType("RCVD_DATA_TYPE_REAL_TEMPERATURE");
	}

	@Override
	protected ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> realProcess(byte[] value)
	{
		// With fewer than three bytes there is no full header, so an empty list is returned
		// instead of reading past the array.
		if (value == null || value.length < 3)
		{
			return new ArrayList<>();
		}
		int allItem = ByteUtil.byte2ToInt(new byte[] { value[0], value[1] });
		// The third byte is the record count, read unsigned so 0x80 gives 128 rather than -128;
		// the two-byte value before it is only logged.
		int i = value[2] & 0xff;

		CEDevK6Proxy.lge("体温：allItem="+allItem+"   i tem= "+i);

		ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> dataTypeBeenList = new ArrayList<>();
		int index=3;
		// Stops at the stated count or when a whole record no longer fits, so with item size s, a
		// buffer of 3 + 2s bytes and a count of 5 yields two items.
		for (int j = 0; j < i && index + K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize() <= value.length; j++)
		{
			byte[] mBuffer = new byte[K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize()];
			System.arraycopy(value, index, mBuffer, 0, K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize());// 从 index 截取一条数据
			K6_DATA_TYPE_REAL_TEMPERATURE item = new K6_DATA_TYPE_REAL_TEMPERATURE(mBuffer);

			CEDevK6Proxy.lge("接收到体温数据:"+item.toString());
			dataTypeBeenList.add(item);

			index += K6_DATA_TYPE_REAL_TEMPERATURE.getItemSize();
		}


		return dataTypeBeenList;
	}



	@Override
	protected boolean dispatchData(Object data)
	{
		// Empty lists are not posted.
		if(((ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>)data).size()>0)
			proxy.sendMeg(proxy.createMessage(getReceiveType(), (Serializable) data));
		return false;
	}

	@Override
	protected boolean processResult(Object data)
	{
		return onTemperatureResult((ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE>)data);

	}
	protected boolean onTemperatureResult(ArrayList<K6_DATA_TYPE_REAL_TEMPERATURE> data)
	{
		return false;
	}
}
