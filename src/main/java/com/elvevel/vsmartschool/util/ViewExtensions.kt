/*
 * Extension helpers that change a view's visibility and dismiss the soft keyboard. Each visibility
 * change is launched as a coroutine on the main dispatcher, so it can be requested from any thread
 * but takes effect later rather than at the moment of the call.
 */
package com.elvevel.vsmartschool.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun View.show() {
    // Each call builds a new scope that nothing owns or cancels, so the job runs even if the view
    // is detached meanwhile.
    CoroutineScope(Dispatchers.Main).launch {
        visibility = View.VISIBLE
    }
}

fun View.hide() {
    CoroutineScope(Dispatchers.Main).launch {
        visibility = View.GONE
    }
}

/**
 * The same as view.show() and view.hide(), for callers that pass the view as an argument.
 */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.cloak() {
    CoroutineScope(Dispatchers.Main).launch {
        visibility = View.INVISIBLE
    }
}

fun View.hideKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}
