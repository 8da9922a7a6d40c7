/*
 * Five gesture kinds; keeping just one value records only the latest.
 */
package com.elvevel.vtreader.core.view.reader

/**
 * The last gesture ContentPager saw.
 */
enum class GestureType {
    OnSingleTapUp,
    OnLongPress,
    OnDoubleTapUp,
    OnScroll,
    OnFling;
}
