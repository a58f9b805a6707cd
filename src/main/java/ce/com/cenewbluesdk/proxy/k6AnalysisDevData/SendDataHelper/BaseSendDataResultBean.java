/*
 * Holds a result type, a tag and a proxy so that a device result code can be routed.
 * dispatchResult checks the type, passes the result to the optional callback, and then sends a
 * message built from the tag and the result through the proxy.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.SendDataHelper;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

public class BaseSendDataResultBean {

    CEDevK6Proxy proxy;
    K6BleDataResult callback;
    int type;
    String tag;

    public BaseSendDataResultBean(int type, String tag, CEDevK6Proxy proxy) {
        this.type = type;
        this.tag = tag;
        this.proxy = proxy;
    }

    protected String getTag() {
        return tag;
    }

    protected boolean matchesType(int type) {
        return type == this.type;
    }

    protected boolean matchesTag(String tagStr) {
        // A null tag on either side never matches, so two null tags are not equal.
        if (tagStr == null) return false;
        if (tag == null) return false;
        return tagStr.equals(tag);
    }

    public void setK6BleDataResult(K6BleDataResult<Integer> k6BleDataResult) {
        callback = k6BleDataResult;
    }

    protected boolean dispatchResult(int type, int result) {
        if (matchesType(type)) {
            if (callback != null) callback.bleDataResult(result);

            proxy.sendMeg(proxy.createMessage(getTag(), result));
            return true;
        }
        return false;
    }
}
