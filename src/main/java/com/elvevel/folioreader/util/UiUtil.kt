/*
 * A single drawing helper, exposed to Java as a static method through @JvmStatic.
 */
package com.elvevel.folioreader.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object UiUtil {
    /**
     * Tints the drawable with the color resource. The drawable is mutated first, so other users of the
     * same resource keep their color.
     */
    @JvmStatic
    fun setColorToImage(context: Context, color: Int, drawable: Drawable?) {
        // A null drawable does nothing. color is a resource id resolved through ContextCompat, and
        // SRC_ATOP tints only the pixels the drawable paints.
        drawable?.mutate()?.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    }
}
