/*
 * Lists font choices; FontTypes.getFontTitle turns each into display text.
 */
package com.elvevel.vtreader.core.model

enum class FontType {
    HELVETICA,
    SAN_SERIF,
    SERIF,

    ATHELAS,
    CHARTER,
    GEORGIA,
    IOWAN,
    PALATINO,
    SF,
    NY,

    SERAVEK,
    TNF,
    NONE;

}
