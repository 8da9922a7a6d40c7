/*
 * Reacts to the result of an enroll request by updating the lesson page. On success it swaps the
 * enroll button for the start-lesson and webinar buttons and marks the outline adapter and the
 * fragment as enrolled. On failure it restores the enroll button for a retry and shows the error.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import android.widget.Button
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.EnrollCourseCallback
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import timber.log.Timber

class LessonPageEnrollCallback(private val course: String, private val fragment: LessonPageFragment) : EnrollCourseCallback {

    override fun onEnrollSuccess() {
        Timber.v("Course has been enrolled: [$course]")

        // Every view lookup is null-safe, so a result that arrives after the fragment's view is
        // gone skips the UI updates but still sets the enrolled state.
        fragment.view?.findViewById<ProgressBar>(R.id.pbEnrollButton)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnEnrollNow)?.text = fragment.getString(R.string.enroll_now)
        fragment.view?.findViewById<Button>(R.id.btnEnrollNow)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnStartLesson)?.show()
        fragment.view?.findViewById<Button>(R.id.btnWebinarList)?.show()

        fragment.outlineAdapter?.setIsEnrolled(true)
        fragment.isEnrolled = true
    }

    override fun onEnrollFailed(e: String) {
        Timber.e("$e [$course]")
        fragment.view?.findViewById<ProgressBar>(R.id.pbEnrollButton)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnEnrollNow)?.text = fragment.getString(R.string.enroll_now)
        // The snackbar appears only while the fragment is attached; re-enabling the button below
        // happens either way.
        if (fragment.isAdded)
            fragment.view?.let { Snackbar.make(it, e, Snackbar.LENGTH_LONG).show() }
        fragment.view?.findViewById<Button>(R.id.btnEnrollNow)?.isEnabled = true
    }
}
