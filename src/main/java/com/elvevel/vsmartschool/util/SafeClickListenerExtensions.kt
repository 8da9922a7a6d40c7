/*
 * Attaches a SafeClickListener with the default 1000 ms interval; Java callers see the class
 * SafeClickListenerKt.
 */
@file:JvmName("SafeClickListenerKt")

package com.elvevel.vsmartschool.util

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
