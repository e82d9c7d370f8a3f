// Stand-in for the Umeng share SDK's UMWeb, written from the app's calls: a web page to share.
// Nothing is sent anywhere here, so it keeps nothing.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
