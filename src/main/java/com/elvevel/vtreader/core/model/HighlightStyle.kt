/*
 * Names highlight looks and converts them to class-name strings and back.
 */
package com.elvevel.vtreader.core.model

import kotlin.jvm.JvmStatic

enum class HighlightStyle {
    Yellow,
    Green,
    Blue,
    Pink,
    Underline,
    TextColor,
    DottedUnderline,
    Normal;

    companion object {

        @JvmStatic
        fun classForStyle(style: HighlightStyle): String {
            // Maps a style to its class name. DottedUnderline, TextColor and Normal use the
            // mediaOverlayStyle names; Normal falls to else.
            return when (style) {
                // For example, Yellow gives "highlight_yellow", which styleForClass turns back
                // into Yellow.
                Yellow -> "highlight_yellow"
                Green -> "highlight_green"
                Blue -> "highlight_blue"
                Pink -> "highlight_pink"
                Underline -> "highlight_underline"
                DottedUnderline -> "mediaOverlayStyle1"
                TextColor -> "mediaOverlayStyle2"
                else -> "mediaOverlayStyle0"
            }
        }

        @JvmStatic
        fun styleForClass(classString: String): HighlightStyle {
            // Only the five highlight_ names map back to their own style. Every other string,
            // including the mediaOverlayStyle names, gives Normal, so DottedUnderline and
            // TextColor come back as Normal.
            return when(classString) {
                "highlight_yellow"-> Yellow
                "highlight_green" -> Green
                "highlight_underline" -> Underline
                "highlight_blue" -> Blue
                "highlight_pink" -> Pink
                else -> Normal
            }
        }
    }
}
