/*
 * Custom ConstraintLayout that fills itself with the reader's bottom menu layout, whichever of the
 * three constructors is used.
 */
package com.elvevel.vtreader.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.elvevel.vtreader.R

class ReaderPageNavigationView: ConstraintLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.reader_bottom_menu, this)
    }
}
