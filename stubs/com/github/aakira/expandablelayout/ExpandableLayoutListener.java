// Stands in for the ExpandableLayout library's (com.github.aakira:expandable-layout, not served by
// any registry) listener of ExpandableRelativeLayout's open and close steps.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
