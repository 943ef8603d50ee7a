package com.mirifen.app.utils.x5;

/**
 * What an X5WebView reports to its screen while a page loads.
 */
public interface InterWebListener {

    /**
     * The page has loaded; hide the progress bar.
     */
    void hindProgressBar();

    /**
     * The page could not be loaded; type 1001 is a network error.
     */
    void showErrorView(int type);

    /**
     * Loading progress, 0 to 100.
     */
    void startProgress(int newProgress);
}
