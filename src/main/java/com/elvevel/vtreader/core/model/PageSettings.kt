/*
 * Holds reader display choices, all nullable; the defaults are zero, TNF, BLACK and DEFAULT.
 */
package com.elvevel.vtreader.core.model

class PageSettings {

    var brightness: Int? = 0
    var fontSize: Int? = 0
    var fontType: FontType? = FontType.TNF
    var fontColor: FontColor? = FontColor.BLACK
    var pageTheme: PageTheme? = PageTheme.DEFAULT
}
