/*
 * A single callback; the image arrives as a string.
 */
package com.elvevel.vtreader.core.view.reader;

/**
 * Told by ContentWebView which image the reader double-tapped, to show it in the image viewer.
 */
public interface ReaderImageViewerListener {
    void getImageUrl(String image);
}
