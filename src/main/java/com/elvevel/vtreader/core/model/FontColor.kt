package com.elvevel.vtreader.core.model

/**
 * Text colours of the reader. PreferenceManager stores them by toString(); BLACK is the default.
 */
enum class FontColor {
    BLACK,
    BLUE,
    GREEN,
    PINK,
    YELLOW;

}
