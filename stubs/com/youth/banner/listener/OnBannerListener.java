package com.youth.banner.listener;

/**
 * Stand-in for youth Banner's OnBannerListener (1.4.9+): the tapped slide, from 0.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
