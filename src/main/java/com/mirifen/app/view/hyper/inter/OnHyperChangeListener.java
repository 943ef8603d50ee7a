package com.mirifen.app.view.hyper.inter;

/**
 * Told when the title or the content of a HyperTextEditor changes.
 */
public interface OnHyperChangeListener {

    /**
     * Both counts are of trimmed text, so whitespace alone counts as zero.
     */
    void onChanged(int contentLength, int titleLength);
}
