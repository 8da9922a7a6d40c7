package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.login.RegularCallback

/**
 * Callback used when browsing the contents of a section item
 */

interface BrowseSectionitemCallback : RegularCallback {
    /**
     * Implementers must also provide the members inherited from RegularCallback.
     */
    fun onResult(isComplete: Boolean)
}
