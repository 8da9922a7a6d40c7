/*
 * Callback that receives a position when the bottom is reached.
 */
package com.elvevel.vsmartschool.util

interface OnBottomReachedListener {
    fun onBottomReached(position : Int)
}
