/*
 * Binds a quiz screen's views to assessment data and forwards user actions to a
 * TestGuruUIInterface. The constructor looks up every view once from the activity. updateDetailsUI
 * then fills the header and the section spinner. setupSessionData turns the assessment's groups
 * into view items, giving each question a type label and a renderer chosen by its type string.
 * Each later updateCurrentQItem call copies the position counters into this object, then redraws
 * the question number, the navigation buttons, the section selection and the question itself from
 * them.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vschoolcore.module.testguru.CurrentQuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionGroup
import com.elvevel.vschoolcore.module.testguru.QuestionGroupViewItem
import com.elvevel.vschoolcore.module.testguru.QuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionRenderer
import com.elvevel.vschoolcore.module.testguru.QuestionViewItem
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.SectionAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.EnumerationRenderer
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.EssayRenderer
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.FillInTheBlanksRenderer
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.IdentificationRenderer
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.MultipleChoiceRenderer
import com.elvevel.vsmartschool.modules.testguru.quiz.renderers.ShortAnswerRenderer
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import java.text.DecimalFormat

/**
 * Both constructor values are nullable; with a null activity every view stays null and the safe
 * calls below turn all UI updates into no-ops.
 */
class TestGuruSessionManager(var activity: TestGuruActivity?,
                             var uiInterface: TestGuruUIInterface? = null) {

    /**
     * Zero-based position counters, overwritten on every updateCurrentQItem call and read by the
     * label and button logic.
     */
    var currentQSectionIndex: Int = 0
    var currentQuestionIndex: Int = 0
    var totalQSections: Int = 0
    var totalQuestions: Int = 0
    private var tvAssessmentHeader: TextView? = null
    private var tvQuestionGroup: TextView? = null
    private var ivBack: ImageView? = null
    private var seekbarQuestions: SeekBar? = null
    private var tvQuestionNo: TextView? = null
    private var tvQuizTimer: TextView? = null
    private var tvQGroupInstruction: TextView? = null
    private var btnQuestionBack: Button? = null
    private var btnQuestionNext: Button? = null
    private var btnSubmit: Button? = null
    private var spinSection: Spinner? = null

    /**
     * Views are looked up once here, so the activity's layout must already be set when this object
     * is built.
     */
    init {
        tvAssessmentHeader = activity?.findViewById(R.id.tvAssessmentHeader)
        tvQuestionGroup = activity?.findViewById(R.id.tvQuestionGroup)
        ivBack = activity?.findViewById(com.elvevel.vschoolcore.R.id.ivBack)
        seekbarQuestions = activity?.findViewById(R.id.seekbarQuestions)
        tvQuestionNo = activity?.findViewById(R.id.tvQuestionNo)
        tvQuizTimer = activity?.findViewById(R.id.tvQuizTimer)
        tvQGroupInstruction = activity?.findViewById(R.id.tvQGroupInstruction)
        btnQuestionBack = activity?.findViewById(R.id.btnQuestionBack)
        btnQuestionNext = activity?.findViewById(R.id.btnQuestionNext)
        btnSubmit = activity?.findViewById(R.id.btnSubmit)
        spinSection = activity?.findViewById(R.id.spinSection)
    }

    fun updateDetailsUI(details: AssessmentItem?) {
        tvAssessmentHeader?.text = details?.name
        if (details?.questionGroups != null && details.questionGroups!!.size > 0) {
            val sectionNames = ArrayList<String>()
            var index = 0; val size = details.questionGroups!!.size
            while (index < size) {
                var name = details.questionGroups!![index++].name
                // index was already incremented, so the fallback label is one-based: an unnamed
                // second group becomes "[Section 2]".
                if (name == null || name.isEmpty()) name = "[Section $index]"
                sectionNames.add(name)
            }

            val adapter = SectionAdapter(sectionNames, activity)
            // The seek bar acts as a read-only progress indicator: max is the section count and
            // progress is the one-based section number, kept in step by the listener and
            // setSelected.
            seekbarQuestions?.max = sectionNames.size
            seekbarQuestions?.progress = 1
            seekbarQuestions?.isEnabled = false
            spinSection?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                    // setSelected stores its index in the R.id.pos tag before selecting, so a
                    // selection it makes itself matches the tag and is not reported back; only a
                    // different position, as from the user, reaches onSelectedSection.
                    if (spinSection?.getTag(R.id.pos) != position) {
                        uiInterface?.onSelectedSection(position)
                        seekbarQuestions?.progress = position + 1
                    }
                }
                override fun onNothingSelected(arg0: AdapterView<*>?) {

                }
            }
            spinSection?.adapter = adapter
            spinSection?.show()
            tvQGroupInstruction?.show()
        } else {
            spinSection?.hide()
            tvQGroupInstruction?.hide()
        }
    }

    /**
     * Buttons react only after this call; each click is just forwarded to uiInterface.
     */
    fun initUi() {
        ivBack?.setOnClickListener { uiInterface?.goBack() }
        btnQuestionBack?.setOnClickListener { uiInterface?.backToPreviousQuestion() }
        btnQuestionNext?.setOnClickListener { uiInterface?.goToNextQuestion() }
        btnSubmit?.setOnClickListener { uiInterface?.submitAssessment() }
    }

    /**
     * The tag must be written before setSelection so the spinner listener recognises this
     * selection as programmatic.
     */
    fun setSelected(index: Int) {
        spinSection?.setTag(R.id.pos, index)
        spinSection?.setSelection(index)
        seekbarQuestions?.progress = index + 1
    }

    fun updateQSectionDetails(qSection: QuestionGroup?) {
        if (qSection != null) {
            tvQuestionGroup?.text = qSection.name
            tvQGroupInstruction?.text = qSection.instructions
        }
    }

    /**
     * Returns null when the assessment or its group list is null, and an empty list when there are
     * no groups. Groups with a null or empty question list get no qItems assigned.
     */
    fun setupSessionData(details: AssessmentItem?): ArrayList<QuestionGroupViewItem>? {
        var qSections: ArrayList<QuestionGroupViewItem>? = null
        if (details?.questionGroups != null) {
            qSections = ArrayList<QuestionGroupViewItem>()
            if (!details.questionGroups!!.isEmpty()) {
                var index = 0; val size = details.questionGroups!!.size - 1
                while (index <= size) {
                    val qGroup = details.questionGroups!![index++]
                    // index - 1 undoes the post-increment above, giving the zero-based group
                    // position.
                    val qSection = QuestionGroupViewItem(qGroup, index - 1)
                    if (qGroup.questions != null && !qGroup.questions!!.isEmpty()) {
                        val qItems = ArrayList<QuestionViewItem>()
                        for (item in qGroup.questions!!) {
                            val qItem = QuestionViewItem(item)
                            qItem.type = setQuestionType(item.questionTypeUid)
                            qItem.renderer = setQuestionViewRenderer(item)
                            qItems.add(qItem)
                        }
                        qSection.qItems = qItems
                    }
                    qSections.add(qSection)
                }
            }
        }
        return qSections
    }

    /**
     * Chooses the renderer by exact type string; any other value, including null, yields no
     * renderer, so renderQuestionItem and updateCurrentQItem draw nothing for that question.
     */
    fun setQuestionViewRenderer(qItem: QuestionItem?): QuestionRenderer? {
        when (qItem?.questionTypeUid) {
            "FILL IN THE BLANKS" -> {
                return FillInTheBlanksRenderer(activity, qItem)
            }

            "IDENTIFICATION" -> {
                return IdentificationRenderer(activity, qItem)
            }

            "ENUMERATION" -> {
                return EnumerationRenderer(activity, qItem)
            }

            "ESSAY" -> {
                return EssayRenderer(activity, qItem)
            }

            "MULTIPLE CHOICE" -> {
                return MultipleChoiceRenderer(activity, qItem)
            }

            "SHORT ANSWER" -> {
                return ShortAnswerRenderer(activity, qItem)
            }
        }
        return null
    }

    /**
     * Only these three type strings pass through; every other value, including the other renderer
     * types, becomes "UNKNOWN".
     */
    fun setQuestionType(itemType: String?): String {
        when (itemType) {
            "IDENTIFICATION" -> return "IDENTIFICATION"
            "ESSAY" -> return "ESSAY"
            "SHORT ANSWER" -> return "SHORT ANSWER"
        }
        return "UNKNOWN"
    }

    /**
     * Null counters fall back to 0. Labels and buttons are updated before the spinner selection
     * and the question render, and all of them read the fields set here.
     */
    fun updateCurrentQItem(currentQItem: CurrentQuestionItem?) {
        totalQSections = if (currentQItem?.totalQSections == null) 0
        else currentQItem.totalQSections

        totalQuestions = if (currentQItem?.totalQuestions == null) 0
        else currentQItem.totalQuestions

        currentQSectionIndex = if (currentQItem?.currentQSectionIndex == null) 0
        else currentQItem.currentQSectionIndex

        currentQuestionIndex = if (currentQItem?.currentQuestionIndex == null) 0
        else currentQItem.currentQuestionIndex

        updateQuestionNoLabels()
        updateNavigationButtons()
        setSelected(currentQSectionIndex)

        currentQItem?.questionViewItem?.renderer?.render()
    }

    private fun updateQuestionNoLabels() {
        if (totalQuestions != 0) {
            tvQuestionNo?.show()
            // Shown one-based: currentQuestionIndex 2 with 10 questions reads "QUESTION 3 / 10".
            tvQuestionNo?.text = "QUESTION " + (currentQuestionIndex + 1) + " / " + totalQuestions
        } else {
            tvQuestionNo?.hide()
        }
    }

    /**
     * Back and next start cloaked and submit hidden; each is then shown only when its case below
     * holds.
     */
    private fun updateNavigationButtons() {
        btnQuestionBack?.cloak()
        btnQuestionNext?.cloak()
        btnSubmit?.hide()
        // Back appears past the first section (with a nonzero section count) or past a section's
        // first question.
        if ((currentQSectionIndex > 0 && totalQSections != 0) || (currentQuestionIndex > 0 && currentQuestionIndex != 0)) {
            btnQuestionBack?.show()
        }
        val lastQuestion = currentQuestionIndex == totalQuestions - 1
        // Past the last section's last question only the submit button may appear
        if (currentQSectionIndex >= totalQSections - 1 && (currentQuestionIndex < 0 || currentQuestionIndex >= totalQuestions - 1)) {
            if (currentQSectionIndex == totalQSections - 1 && lastQuestion) {
                btnSubmit?.show()
            }
        } else {
            btnQuestionNext?.show()
        }
    }

    fun renderQuestionItem(qViewItem: QuestionViewItem) {
        qViewItem.renderer?.render()

    }

    /**
     * timer is in milliseconds and split by whole-number division: 3,725,000 ms gives hr 1, mn 2,
     * sc 5 and shows "01:02:05". A null timer hides the view.
     */
    fun updateTimer(timer: Long?) {
        timer?.let {
            val hr = Math.floor((timer / (1000 * 60 * 60)).toDouble()).toInt()
            val mn = Math.floor(((timer - hr * 1000 * 60 * 60) / (1000 * 60)).toDouble()).toInt()
            val sc = Math.floor(((timer - hr * 1000 * 60 * 60 - mn * 1000 * 60) / 1000).toDouble()).toInt()

            // A negative seconds value leaves the previous text in place while the view is still
            // shown.
            if (sc >= 0) {
                val formatter = DecimalFormat("00")
                tvQuizTimer?.text = formatter.format(hr.toLong()) + ":" + formatter.format(mn.toLong()) + ":" + formatter.format(sc.toLong())
            }
            tvQuizTimer?.show()
        } ?: run {
            tvQuizTimer?.hide()
        }
    }
}
