/*
 * Reacts to the result of loading a section-item page for the lesson player. On finish the
 * fragment displays the module at the given index, and the Prev, Next and Finish buttons are shown
 * or hidden from the firstPage and lastPage flags. On error an end-of-lesson snackbar appears and
 * the activity's main nav host pops its back stack.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.view.View
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.LessonPageSectionItemCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.show

class LessonEndCallback(private val fragment: LessonPlayerFragment) : LessonPageSectionItemCallback {

    override fun onStart() {

    }

    override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
        fragment.displayModule(section, index)
        // Buttons change only when section and its items are both non-null; otherwise they keep
        // their earlier visibility. requireView throws if the view is gone.
        section?.let { sectns ->
            sectns.items?.let {
                if (!firstPage) {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).show()
                } else {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).cloak()
                }
                // A single-page module (firstPage and lastPage both true) ends up showing only
                // Finish.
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

    /**
     * Every error, whatever e says, is handled as reaching the end of the lesson; e is never
     * shown.
     */
    override fun onError(e: String) {
        if (fragment.isAdded && fragment.view != null) {
            Snackbar.make(fragment.requireView(), "You have reached the end of the lesson!", Snackbar.LENGTH_SHORT).show()
        }
        if (fragment.isAdded && fragment.view != null) {
            Navigation.findNavController(fragment.requireActivity(), R.id.mainHostFragment).popBackStack()
        }
    }

}
