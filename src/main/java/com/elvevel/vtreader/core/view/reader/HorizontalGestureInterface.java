/*
 * Three callbacks: the two tap kinds, and a setter recording which ScrollType moved the view last.
 */
package com.elvevel.vtreader.core.view.reader;

/**
 * Gestures ContentWebView's horizontal gesture listener reports back to the web view.
 */
public interface HorizontalGestureInterface {
    void onSingleTapUp();

    void onDoubleTapUp();

    void setLastScrollType(ScrollType last);
}
