// Stands in for the AMap location SDK's core utilities, which Maven Central does not serve.
package com.amap.apis.utils.core.api;

/**
 * Whether the SDK may collect device information. This stand-in collects nothing either way.
 */
public class AMapUtilCoreApi {

    private static boolean collectInfoEnable = true;

    public static void setCollectInfoEnable(boolean enable) {
        collectInfoEnable = enable;
    }
}
