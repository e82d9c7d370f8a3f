// Stand-in for the AMap location SDK's AMapLocation, written from the app's calls: one fix.
package com.amap.api.location;

public class AMapLocation {
    private final String mCity;

    AMapLocation(String city) {
        mCity = city;
    }

    /** 0: located. */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return "";
    }
}
