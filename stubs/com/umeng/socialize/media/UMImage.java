// Stand-in for the Umeng share SDK's UMImage, written from the app's calls: an image by URL.
// Nothing is sent anywhere here, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
