package com.elvevel.vtreader.core.model

/**
 * Page themes of the reader. PreferenceManager stores them by toString(); DEFAULT is the default.
 */
enum class PageTheme {
    DEFAULT,
    NIGHT,
    SEPIA;

}
