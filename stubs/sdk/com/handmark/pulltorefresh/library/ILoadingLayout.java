// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry here serves: the texts of the pull header and footer.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Text shown under the main label, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);

    /** Text shown while the user is pulling, before the release point. */
    void setPullLabel(CharSequence pullLabel);

    /** Text shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Text shown once the pull has gone far enough that releasing refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
