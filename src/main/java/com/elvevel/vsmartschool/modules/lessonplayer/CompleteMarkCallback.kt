/*
 * Handles the result of a request to mark the current section item complete, updating the
 * LessonPlayerFragment's isLoading flag, its view model and the progress, check-mark and "mark as
 * complete" views. On success the view model records completion and the spinner gives way to the
 * check mark; on failure the button returns and the error appears in a snackbar.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.show

class CompleteMarkCallback(private val fragment: LessonPlayerFragment) : RegularCallback {

    override fun onSuccess() {
        fragment.isLoading = false
        fragment.lessonPageViewModel.setSectionItemComplete()
        // Each lookup uses ?. so nothing happens once the fragment's view is destroyed.
        fragment.view?.findViewById<View>(R.id.progressMarkComplete)?.cloak()
        fragment.view?.findViewById<View>(R.id.ivCompleteMark)?.show()
        fragment.view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = true
    }

    override fun onFailed(error: String?) {
        fragment.isLoading = false
        fragment.view?.findViewById<View>(R.id.progressMarkComplete)?.cloak()
        fragment.view?.findViewById<View>(R.id.tvMarkAsComplete)?.show()
        fragment.view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = true
        if (fragment.isAdded && fragment.view != null) {
            // A null error is shown as the text "null", since toString() is called on the nullable
            // value.
            Snackbar.make(fragment.requireView(), error.toString() , Snackbar.LENGTH_SHORT).show()
        }
    }

}
