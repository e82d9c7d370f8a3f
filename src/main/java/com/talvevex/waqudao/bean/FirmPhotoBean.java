/*
 * Carries one int resource id and can be written to and read back from an Android Parcel.
 */
package com.talvevex.waqudao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmPhotoBean implements Parcelable {
    public int resid;


    public FirmPhotoBean() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, so a new field must be added
     * to both at the same position.
     */
    protected FirmPhotoBean(Parcel in) {
        resid = in.readInt();
    }


    public static final Creator<FirmPhotoBean> CREATOR = new Creator<FirmPhotoBean>() {
        @Override
        public FirmPhotoBean createFromParcel(Parcel in) {
            return new FirmPhotoBean(in);
        }

        @Override
        public FirmPhotoBean[] newArray(int size) {
            return new FirmPhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resid);
    }
}
