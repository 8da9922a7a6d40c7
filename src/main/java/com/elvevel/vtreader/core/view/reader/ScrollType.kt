/*
 * Two values, stored as the last scroll's source for later checks.
 */
package com.elvevel.vtreader.core.view.reader

/**
 * Who scrolled ContentWebView last: the user or the code.
 */
enum class ScrollType {
    USER,
    PROGRAMMATIC;
}
