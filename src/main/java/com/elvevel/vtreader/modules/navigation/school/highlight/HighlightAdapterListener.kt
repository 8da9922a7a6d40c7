/*
 * Callbacks that HighlightListAdapter uses to report row actions to the fragment hosting the
 * highlight list.
 */
package com.elvevel.vtreader.modules.navigation.school.highlight

import com.elvevel.vtreader.core.model.HighlightData

interface HighlightAdapterListener {
    fun onLongClick(highlight:HighlightData)
    fun onClick(highlight:HighlightData)
    fun delete(highlightId:Int)
    fun editNote(highlight: HighlightData)
}
