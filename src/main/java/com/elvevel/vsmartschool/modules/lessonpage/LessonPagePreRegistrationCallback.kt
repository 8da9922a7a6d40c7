/*
 * Handles the result of a pre-registration request for a course that has not started yet. On
 * success it replaces the pre-registration button with a "Not yet Started" button, shows the
 * formatted start date when the lesson has one, and marks the outline adapter and the fragment as
 * enrolled. On failure it restores the pre-registration button text, re-enables the button for a
 * retry and shows the error in a snackbar while the fragment is attached.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.EnrollCourseCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.util.StringUtil
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import timber.log.Timber

class LessonPagePreRegistrationCallback(private val courseId: String, private val fragment: LessonPageFragment, private val course: CourseLesson?) : EnrollCourseCallback {

    override fun onEnrollSuccess() {
        Timber.v("Course has been registered: [$courseId]")

        fragment.view?.findViewById<ProgressBar>(R.id.pbPreRegistration)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnPreRegistration)?.text = fragment.getString(R.string.enroll_now)
        fragment.view?.findViewById<Button>(R.id.btnPreRegistration)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnNotYetStarted)?.text = "Not yet Started"
        fragment.view?.findViewById<Button>(R.id.btnNotYetStarted)?.show()
        // The start-date label stays untouched when the lesson is null, has no start value, or its
        // start string cannot be parsed into a date.
        if (course?.durationStart != null) {
            Timber.d("Start Date: ${course.durationStart} End Date: ${course.durationEnd}")
            val startDate = StringUtil.convertServerStringToDate(course.durationStart)

            if (startDate != null) {
                // In this pattern hh is the 12-hour clock and a is the AM/PM marker, so afternoon
                // times read like 02:30 PM.
                val formattedStartDate: String = StringUtil.convertDateToString(startDate, "MMM dd, yyyy hh:mm a")
                fragment.view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.text = "Lesson will start on $formattedStartDate"

                // The label text is assigned before this check, but the label is made visible only
                // when the formatted date is non-empty.
                if (formattedStartDate.isNotEmpty())
                    fragment.view?.findViewById<TextView>(R.id.tvNotYetStartedDate)?.show()
            }
        }

        fragment.outlineAdapter?.setIsEnrolled(true)
        fragment.isEnrolled = true
    }

    override fun onEnrollFailed(e: String) {
        Timber.e("$e [$courseId]")
        fragment.view?.findViewById<ProgressBar>(R.id.pbPreRegistration)?.hide()
        fragment.view?.findViewById<Button>(R.id.btnPreRegistration)?.text = fragment.getString(R.string.pre_registration)
        if (fragment.isAdded)
            fragment.view?.let { Snackbar.make(it, e, Snackbar.LENGTH_LONG).show() }
        fragment.view?.findViewById<Button>(R.id.btnPreRegistration)?.isEnabled = true
    }
}
