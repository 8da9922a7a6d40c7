/*
 * Declaration order gives ordinals 0 to 3, with EPUB first and UNKNOWN last.
 */
package com.elvevel.vtreader.core.model

/**
 * The kind of a book. BookTypeConverter stores it as an Int.
 */
enum class Type {
    EPUB,
    PDF,
    VIBE,
    UNKNOWN;
}
