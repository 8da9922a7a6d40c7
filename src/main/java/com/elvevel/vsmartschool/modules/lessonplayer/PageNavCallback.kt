/*
 * Handles loads made by stepping page to page. On finish it displays the module at the given index
 * and sets Prev, Next and Finish from the page flags, as the other section-item callbacks do. On
 * error it stays on the screen, clears the fragment's loading flag and switches to the Finish
 * button.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.view.View
import com.elvevel.vschoolcore.module.lessonpage.LessonPageSectionItemCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.show

class PageNavCallback(private val fragment: LessonPlayerFragment) : LessonPageSectionItemCallback {

    override fun onStart() {

    }

    override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
        fragment.displayModule(section, index)
        // Buttons are left unchanged when section or its items are null.
        section?.let { sectns ->
            sectns.items?.let {
                if (!firstPage) {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).show()
                } else {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).cloak()
                }
                if (lastPage) {
                    fragment.requireView().findViewById<View>(R.id.btnNext).cloak()
                    fragment.requireView().findViewById<View>(R.id.btnFinish).show()
                } else {
                    fragment.requireView().findViewById<View>(R.id.btnNext).show()
                    fragment.requireView().findViewById<View>(R.id.btnFinish).cloak()
                }
            }
        }
    }

    override fun onError(e: String) {
        // isLoading is cleared before the view check, so it resets even after the view is
        // destroyed.
        fragment.isLoading = false
        val view = fragment.view ?: return
        // Any error counts as having no next page, so Next hides and Finish shows.
        view.findViewById<View>(R.id.btnNext).cloak()
        view.findViewById<View>(R.id.btnFinish).show()
    }

}
