package com.elvevel.vtreader.view

import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.PageTheme

/**
 * Receives bottom-menu actions. Each update call passes the newly chosen setting for the
 * implementer to apply.
 */
interface ReaderBottomMenuCallback {
    fun onTocMenuClick()
    fun onSettingsClick()
    fun onPageSettings()
    fun updateBrightness(progress: Int)
    fun updateFontSize(progress: Int)
    fun updateFontType(type: FontType)
    fun updatePageTheme(theme: PageTheme)
    fun updateFontColor(color:FontColor)
    fun onDrawingMenuClick()
    fun onDrawingMode()
}
