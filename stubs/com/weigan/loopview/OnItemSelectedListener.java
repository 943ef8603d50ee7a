// Stand-in for LoopView (com.weigan.loopview), written from the app's callers.
package com.weigan.loopview;

/**
 * Told when the wheel settles on an item after the user moved it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
