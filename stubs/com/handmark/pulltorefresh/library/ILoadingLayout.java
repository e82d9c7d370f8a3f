// Stand-in for the pull-to-refresh library's ILoadingLayout, written from the app's calls:
// the texts a PullToRefreshBase label shows while pulled, ready to release and refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
