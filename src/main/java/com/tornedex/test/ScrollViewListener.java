/*
 * Callback that receives a scroll view's new and previous scroll offsets.
 */
package com.tornedex.test;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
