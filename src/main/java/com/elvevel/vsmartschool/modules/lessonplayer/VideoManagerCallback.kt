/*
 * Receives the URI string and item name when fullscreen is tapped.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

interface VideoManagerCallback {
    fun onFullScreen(uriString: String, itemName: String)
}
