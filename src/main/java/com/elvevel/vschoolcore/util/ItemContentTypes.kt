/*
 * Names the content kinds an item can have, as string constants.
 */
package com.elvevel.vschoolcore.util

class ItemContentTypes {
    companion object {
        const val VIDEO = "Video"
        const val AUDIO = "Audio"
        const val ARTICLE = "Article"
        const val UNKNOWN = "Unknown"
    }
}
