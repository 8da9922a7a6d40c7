package com.elvevel.vtreader.view

/**
 * Drawing menu actions; the click callbacks report whether a submenu is showing.
 */
interface ReaderDrawingMenuCallback {
    fun eraseDrawing()
    fun saveDrawing()
    fun updateStrokeSize(size: Int)
    fun updateStrokeColor(color: Int)
    fun onStrokeSizeClicked(isSubMenuShown: Boolean)
    fun onStrokeColorClicked(isSubMenuShown: Boolean)
    fun onEraserClicked()
    fun onBackButtonClicked()
}
