package com.mirifen.app.view.banner.listener;

/**
 * Tap on a banner page.
 */
public interface OnBannerListener {

    /**
     * @param position index of the page in the list given to BannerView.update
     */
    void OnBannerClick(int position);
}
