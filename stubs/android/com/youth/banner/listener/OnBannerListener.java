/*
 * Stand-in for com.youth.banner's click listener (the library isn't served): told the index of the
 * image clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
