/*
 * Click listener that drops clicks arriving within defaultInterval milliseconds of the last
 * accepted click.
 */
package com.elvevel.vsmartschool.util

import android.os.SystemClock
import android.view.View

class SafeClickListener constructor(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // Ignored clicks don't move lastTimeClicked: with 1000, clicks at 5000, 5600 and 6100 ms
        // run only the first and last.
        if ((SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval)) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
