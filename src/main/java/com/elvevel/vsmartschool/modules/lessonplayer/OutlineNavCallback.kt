/*
 * Handles section-item page loads started from the outline. On finish the fragment displays the
 * module at the given index, and Prev, Next and Finish are shown or hidden from the firstPage and
 * lastPage flags. On error an end-of-lesson snackbar is shown and the main nav host pops its back
 * stack.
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

/**
 * view is the view passed in when this callback was built. onError checks the fragment's current
 * view, not it.
 */
class OutlineNavCallback(private val fragment: LessonPlayerFragment, private val view: View?) : LessonPageSectionItemCallback {

    /**
     * No work is done when loading starts.
     */
    override fun onStart() {

    }

    override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
        fragment.displayModule(section, index)
        // Button state is left unchanged when section or its items are null; requireView throws if
        // the fragment's view is already gone.
        section?.let { sectns ->
            sectns.items?.let {
                // Prev is visible on every page except the first.
                if (!firstPage) {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).show()
                } else {
                    fragment.requireView().findViewById<View>(R.id.btnPrev).cloak()
                }
                // On the last page Finish takes Next's place; on any other page Next shows and
                // Finish hides.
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
     * The error text e is ignored; every error is treated as the end of the lesson.
     */
    override fun onError(e: String) {
        if (fragment.isAdded && fragment.view != null) {
            Snackbar.make(fragment.requireView(), "You have reached the end of the lesson!", Snackbar.LENGTH_SHORT).show()
        }
        if (fragment.isAdded && fragment.view != null) {
            // Pops the top destination from the activity's mainHostFragment nav host, and only
            // while the fragment is added and has a view.
            Navigation.findNavController(fragment.requireActivity(), R.id.mainHostFragment).popBackStack()
        }
    }

}
