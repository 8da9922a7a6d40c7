/*
 * Only the names are declared here; they carry no colour values.
 */
package com.elvevel.vtreader.core.model

/**
 * The text colours of the bottom menu. PreferenceManager stores the name.
 */
enum class FontColor {
    BLACK,
    BLUE,
    GREEN,
    PINK,
    YELLOW;
}
