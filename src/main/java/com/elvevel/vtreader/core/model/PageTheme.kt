/*
 * Only the names are declared here; they carry no colour values.
 */
package com.elvevel.vtreader.core.model

/**
 * The page colours a reader can pick. PreferenceManager stores the name.
 */
enum class PageTheme {
    DEFAULT,
    NIGHT,
    SEPIA;
}
