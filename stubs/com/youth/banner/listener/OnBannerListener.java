// Stand-in for the banner library's OnBannerListener, written for this project.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The page showing the image at position of the list given to Banner.setImages was tapped. */
    void OnBannerClick(int position);
}
