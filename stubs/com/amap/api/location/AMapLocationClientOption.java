// Stand-in for the AMap location SDK's AMapLocationClientOption, written from the app's calls:
// accepted; the stand-in client reports one fix per startLocation whatever they say.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setHttpTimeOut(long timeout) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
