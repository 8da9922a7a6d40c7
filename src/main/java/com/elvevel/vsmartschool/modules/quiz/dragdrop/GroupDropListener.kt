/*
 * Drag listener for a drop target: it highlights the view while a drag hovers over it, restores
 * the plain background when the drag leaves or ends, and on a drop into a LinearLayout reads a
 * word and an id from each dragged clip item's intent and reports them through onDropped.
 */
package com.elvevel.vsmartschool.modules.quiz.dragdrop

import android.app.Activity
import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import com.elvevel.vsmartschool.R

class GroupDropListener(val activity: Activity, var onDropped: (String, String) -> Unit) :
    View.OnDragListener {

    override fun onDrag(view: View?, dragEvent: DragEvent?): Boolean {
        // Returning true for every action, including the unlisted drag-started event, keeps this
        // view receiving the rest of the drag's events.
        return when (dragEvent?.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                if (view != null)
                    view.setBackgroundResource(R.drawable.fill_grey_f9_border_yellow)

                return true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                if (view != null)
                    view.setBackgroundResource(R.drawable.fill_grey_f9)

                return true
            }

            DragEvent.ACTION_DROP -> {
                if (dragEvent?.clipData != null) {
                    if (view is LinearLayout) {
                        if (dragEvent.clipData.itemCount > 0) {
                            for (i in 0 until dragEvent.clipData.itemCount) {
                                val input = dragEvent.clipData.getItemAt(i).intent.getStringExtra("word")
                                val id = dragEvent.clipData.getItemAt(i).intent.getStringExtra("id")
                                // Arguments go as id first and word second, and there is one call
                                // per clip item, so a drop carrying several items reports several
                                // pairs.
                                onDropped(id, input)
                            }
                        }
                    }
                }
                return true
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                if (view != null)
                    view.setBackgroundResource(R.drawable.fill_grey_f9)
                true
            }

            else -> true
        }
    }


}
