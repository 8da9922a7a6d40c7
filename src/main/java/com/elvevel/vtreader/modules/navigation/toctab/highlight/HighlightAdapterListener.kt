/*
 * Callbacks that a highlight row uses to report taps, long presses, deletion by id and note
 * editing to its host.
 */
package com.elvevel.vtreader.modules.navigation.toctab.highlight

import com.elvevel.vtreader.core.model.HighlightData

interface HighlightAdapterListener {
  fun onClick(highlight: HighlightData)
  fun onLongClick(highlight: HighlightData)
  fun delete(highlightId: Int)
  fun editNote(highlight: HighlightData)
}
