/*
 * Turns a FontType into the name shown to the user through one static lookup.
 */
package com.elvevel.vtreader.core.model

import kotlin.jvm.JvmStatic

class FontTypes {

    companion object {

        @JvmStatic
        fun getFontTitle(type: FontType): String {
            // Each listed constant has its own title, with NONE shown as "Normal"; any constant
            // without a branch reaches else and gets "Unknown".
            return when(type) {
                FontType.NONE -> "Normal"
                FontType.TNF -> "Times New Roman"
                FontType.HELVETICA -> "Helvetica"
                FontType.SAN_SERIF -> "Sans Serif"

                FontType.ATHELAS -> "Athelas"
                FontType.CHARTER -> "Charter"
                FontType.GEORGIA -> "Georgia"
                FontType.IOWAN -> "Iowan"
                FontType.PALATINO -> "Palatino"
                FontType.SF -> "San Francisco"
                FontType.NY -> "New York"
                FontType.SERAVEK -> "Seravek"

                else -> "Unknown"
            }
        }
    }

}
