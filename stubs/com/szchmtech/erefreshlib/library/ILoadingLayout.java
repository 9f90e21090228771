// Stand-in for the erefreshlib pull-to-refresh library's ILoadingLayout, written for this project:
// the texts that a pull-to-refresh header or footer shows.
package com.szchmtech.erefreshlib.library;

public interface ILoadingLayout {

    /** Shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
