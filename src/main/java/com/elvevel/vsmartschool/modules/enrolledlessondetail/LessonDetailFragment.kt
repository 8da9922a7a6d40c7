/*
 * Shows one lesson: its name, completion and thumbnail come from a CourseLesson in the arguments,
 * and its description and objectives come from LessonPageViewModel after a fetch by lesson ID.
 * onCreateView obtains the view model; onViewCreated then runs initUi before initData, which needs
 * both that view model and the inflated view. Three tab buttons switch between the description,
 * objectives and outline panes. Each click first resets every button and hides every pane, then
 * highlights one button and shows its pane.
 */
package com.elvevel.vsmartschool.modules.enrolledlessondetail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elvevel.vschoolcore.module.lessonpage.LessonPageQueryCallback
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import javax.inject.Inject

class LessonDetailFragment: Fragment(), Injectable {
    /**
     * Set in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var lessonPageViewModel: LessonPageViewModel

    /**
     * Must be set before onCreateView, which passes it to ViewModelProviders.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to this fragment, so the provider hands back the same view model for this
        // fragment across configuration changes.
        val lessonViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(LessonPageViewModel::class.java)
        this.lessonPageViewModel = lessonViewModel

        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_elessondetail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        initData()
    }

    private fun initUi() {
        // The lesson is optional. Without it, the name and progress views keep their layout
        // values, and Glide below gets a null model.
        val lesson = arguments?.getParcelable<CourseLesson>(ARG_LESSON)
        if (lesson != null) {
            view!!.findViewById<TextView>(R.id.tvLessonName).text = lesson.name ?: "Unknown"
            if (lesson.completionPercentage !== null) {
                // The same integer feeds the label and the bar, so 75 shows as "75% Completed" and
                // as a bar at 75.
                val pc: Int = lesson.completionPercentage!!.toInt()
                view!!.findViewById<TextView>(R.id.tvPercentCompletion).text = "$pc% Completed"
                view!!.findViewById<ProgressBar>(R.id.pbPercent).progress = pc
            }
        }

        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        // Default tab
        initTabButtons()
        // Starting state: the description tab is highlighted and shown and the outline is hidden.
        // Objectives visibility stays as the layout sets it.
        selectTab(view!!.findViewById(R.id.btnDescription))
        show(view!!.findViewById<TextView>(R.id.tvDescription))
        hide(view!!.findViewById<View>(R.id.layoutOutline))

        // Pixel radius for RoundedCorners. CenterCrop runs first, so the corners are rounded on
        // the cropped image.
        val radius = resources.getDimensionPixelSize(R.dimen.radius_6dp)
        val req = Glide.with(this.requireContext())
            .load(lesson?.imageThumbnail)
            .transform(CenterCrop(), RoundedCorners(radius))
            .placeholder(R.drawable.img_placeholder)
        req.into(view!!.findViewById<ImageView>(R.id.ivLessonImage))
    }

    private fun initData() {
        // Without a lesson ID there is no fetch and no observer, so description and objectives
        // keep their layout text.
        val lessonId = arguments?.getString(ARG_LESSON_ID)
        if (lessonId != null) {
            // Every callback state, including errors, is ignored here; results arrive only through
            // courseData.
            lessonPageViewModel.fetchCourse(lessonId, object : LessonPageQueryCallback {
                override fun onStart() {
                    // Nothing to do here for now
                }

                override fun onFinish() {
                    // Nothing to do here for now
                }

                override fun onError(error: String) {}
            })

            // Tied to viewLifecycleOwner, the observer is removed when the view is destroyed. A
            // recreated view receives the latest value again.
            lessonPageViewModel.courseData.observe(viewLifecycleOwner,
                { c ->
                    if (c != null) {
                        // Html.fromHtml turns the HTML markup of the description and objectives
                        // into styled text.
                        view!!.findViewById<TextView>(R.id.tvDescription).text = Html.fromHtml(c.description)
                        view!!.findViewById<TextView>(R.id.tvObjectives).text = Html.fromHtml(c.objectives)
                    }
                })
        }
    }

    /**
     * Each handler runs the same four steps in the same order, leaving exactly one tab highlighted
     * and one pane visible.
     */
    private fun initTabButtons() {
        view!!.findViewById<Button>(R.id.btnDescription).setOnClickListener {
            resetTabButtons()
            hideAllContents()
            selectTab(view!!.findViewById(R.id.btnDescription))
            show(view!!.findViewById<TextView>(R.id.tvDescription))
        }

        view!!.findViewById<Button>(R.id.btnObjectives).setOnClickListener {
            resetTabButtons()
            hideAllContents()
            selectTab(view!!.findViewById(R.id.btnObjectives))
            show(view!!.findViewById<TextView>(R.id.tvObjectives))
        }

        view!!.findViewById<Button>(R.id.btnOutline).setOnClickListener {
            resetTabButtons()
            hideAllContents()
            selectTab(view!!.findViewById(R.id.btnOutline))
            show(view!!.findViewById<View>(R.id.layoutOutline))
        }
    }

    /**
     * Returns all three buttons to the grey unselected style before one is selected.
     */
    private fun resetTabButtons() {
        unselectTab(view!!.findViewById(R.id.btnDescription))
        unselectTab(view!!.findViewById(R.id.btnObjectives))
        unselectTab(view!!.findViewById(R.id.btnOutline))
    }

    /**
     * Hides all three panes so that only the pane shown next remains visible.
     */
    private fun hideAllContents() {
        hide(view!!.findViewById<TextView>(R.id.tvDescription))
        hide(view!!.findViewById<TextView>(R.id.tvObjectives))
        hide(view!!.findViewById<View>(R.id.layoutOutline))
    }

    private fun selectTab(button: Button) {
        button.setBackgroundResource(R.drawable.fill_blue_1579)
        button.setTextColor(button.resources.getColor(R.color.white))
    }

    private fun unselectTab(button: Button) {
        button.setBackgroundResource(R.drawable.fill_grey2)
        button.setTextColor(button.resources.getColor(R.color.text_light))
    }

    companion object {
        /**
         * Bundle keys: ARG_LESSON holds a parcelable CourseLesson and ARG_LESSON_ID a string.
         */
        const val ARG_LESSON = "ARG_LESSON"
        const val ARG_LESSON_ID = "ARG_LESSON_ID"
    }
}
