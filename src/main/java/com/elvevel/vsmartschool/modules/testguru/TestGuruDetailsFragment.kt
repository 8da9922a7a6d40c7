/*
 * Shows one assessment's details, sets whether the student may start it, and switches to a score
 * view when results arrive. The fragment-scoped TestGuruViewModel is created in onCreateView,
 * before onViewCreated calls init(), which binds views, reads the arguments, starts the fetch and
 * observes two LiveData streams. Assessment details go to displayDetails, which fills the overview
 * and enables the start button from the date window and attempt count. The start and retake
 * buttons both open StartTestGuruDialog, and a successful start launches TestGuruActivity.
 * onDestroy clears the assessment and player data held by the view model.
 */
package com.elvevel.vsmartschool.modules.testguru

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vschoolcore.module.testguru.TestGuruResults
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.testguru.dialog.OnClickButton
import com.elvevel.vsmartschool.modules.testguru.dialog.PlayerDialog
import com.elvevel.vsmartschool.modules.testguru.dialog.StartDialogCallback
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements Injectable; connectionUtility and viewModelFactory are lateinit, so they must be set
 * before onCreateView reads viewModelFactory, or it throws.
 */
class TestGuruDetailsFragment : Fragment(), Injectable {

    companion object {
        /**
         * Argument keys read in init(); TEACHER_SUBJECT_SCHED_UID is also reused as the intent
         * extra key passed to TestGuruActivity.
         */
        const val ASSESSMENT_UID = "ASSMT_UID"
        const val TEACHER_SUBJECT_SCHED_UID = "TEACHER_SUBJECT_SCHED_UID"
        /**
         * Bundle.getBoolean returns false for a missing key, so forPlayer is true only when the
         * arguments bundle itself is null.
         */
        const val FOR_PLAYER = "FOR_PLAYER"
    }

    // ===== VIEWS ========================================================
    // First View (Overview)
    private var layoutNoData: ConstraintLayout? = null
    private var ivBack: ImageView? = null
    private var progressLoading: ProgressBar? = null
    private var scrollDetails: ScrollView? = null

    private var tvErrorMessage: TextView? = null
    private var tvTestGuruTitle: TextView? = null
    private var tvNoOfQuestions: TextView? = null
    private var tvType: TextView? = null
    private var tvDifficulty: TextView? = null
    private var ivDifficultyIcon: ImageView? = null
    private var tvAttempts: TextView? = null
    private var tvStartDate: TextView? = null
    private var tvEndDate: TextView? = null
    private var tvDuration: TextView? = null

    private var btnTestGuruStart: Button? = null

    // Second view (Results)
    private var groupDetails: Group? = null
    private var layoutScoreBoard: LinearLayout? = null
    private var tvResultsHeader: TextView? = null
    private var tvResultDetails: TextView? = null
    private var tvResultDuration: TextView? = null
    private var tvResultsScore: TextView? = null
    private var btnBackToList: Button? = null
    private var btnRetake: Button? = null

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: TestGuruViewModel

    private var loadingDialog: LoadingDialog? = null

    // Dialog
    private var tgDialog: PlayerDialog? = null
    private var startTGDialog: StartTestGuruDialog? = null

    /**
     * Filled from the arguments in init() and forwarded unchanged to TestGuruActivity whenever an
     * attempt starts.
     */
    var teacherSubjectSchedUid = ""

    // Debounce Variables
    private var lastClick: Long = 0
    /**
     * Milliseconds of SystemClock.uptimeMillis; a tap counts only if more than 600 ms have passed
     * since the previous tap.
     */
    private val MIN_CLICK_INTERVAL = 600


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Must be assigned here; init() runs from onViewCreated and reads viewModel, and reading
        // the lateinit before this line would throw.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(TestGuruViewModel::class.java)
        return inflater.inflate(R.layout.fragment_testguru_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() relies on the fragment's view, which is only non-null after onCreateView has
        // returned the inflated layout.
        init()
    }

    private fun init() {

        layoutNoData = view?.findViewById(R.id.layoutNoData)
        // Starts in the loading state: the error layout and details are hidden and the spinner is
        // shown until a fetch callback or displayDetails changes them.
        layoutNoData?.hide()
        tvErrorMessage = view?.findViewById(R.id.tvErrorMessage)
        progressLoading = view?.findViewById(R.id.progress_loading)
        scrollDetails = view?.findViewById(R.id.scrollDetails)
        // Show/Hide Progress/Details view
        progressLoading?.show()
        scrollDetails?.hide()

        // This id comes from the core module's R class, not the app's.
        ivBack = view?.findViewById(com.elvevel.vschoolcore.R.id.ivBack)
        ivBack?.setOnClickListener {
            if (activity != null) findNavController().popBackStack()
        }

        tvTestGuruTitle = view?.findViewById(R.id.tvTestGuruTitle)
        tvNoOfQuestions = view?.findViewById(R.id.tvNoOfQuestions)
        tvType = view?.findViewById(R.id.tvType)
        tvDifficulty = view?.findViewById(R.id.tvDifficulty)
        ivDifficultyIcon = view?.findViewById(R.id.ivDifficultyIcon)
        tvAttempts = view?.findViewById(R.id.tvAttempts)
        tvStartDate = view?.findViewById(R.id.tvStartDate)
        tvEndDate = view?.findViewById(R.id.tvEndDate)
        tvDuration = view?.findViewById(R.id.tvDuration)
        btnTestGuruStart = view?.findViewById(R.id.btnTestGuruStart)

        layoutScoreBoard = view?.findViewById(R.id.layoutScoreBoard)

        // Missing arguments fall back to an empty uid, which is still passed to the fetch.
        val assessmentUid = arguments?.getString(ASSESSMENT_UID) ?: ""
        teacherSubjectSchedUid = arguments?.getString(TEACHER_SUBJECT_SCHED_UID) ?: ""
        val forPlayer = arguments?.getBoolean(FOR_PLAYER) ?: true

        // The callback only toggles the spinner and error layout; the details themselves arrive
        // through getAssessmentDetailsData observed below.
        viewModel.fetchAssessmentDetails(
            assessmentUid,
            forPlayer,
            object : RegularCallback {
                override fun onSuccess() {
                    Timber.d("Fetch assessment details successfully!")
                    progressLoading?.hide()
                }

                override fun onFailed(error: String?) {
                    Timber.e("Failed to fetch assessment details")
                    progressLoading?.hide()
                    // A null error shows an empty message inside the no-data layout.
                    tvErrorMessage?.text = error ?: ""
                    layoutNoData?.show()
                }

            })

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; null items are
        // skipped.
        viewModel.getAssessmentDetailsData().observe(viewLifecycleOwner, { item ->
            if (item != null)
                displayDetails(item)
        })

        // Only successful results switch to the score board; a null or unsuccessful result leaves
        // the details view as it is.
        viewModel.dataResults().observe(viewLifecycleOwner, { testGuruResults ->
            testGuruResults ?: return@observe
            if (testGuruResults.isSuccess) {
                showResultPage(testGuruResults)
            }
        })

        // RESULTS SCREEN
        btnBackToList = view?.findViewById(R.id.btnBackToList)
        btnBackToList?.setOnClickListener {
            if (activity != null)
                findNavController().popBackStack()
        }

        btnRetake = view?.findViewById(R.id.btnRetake)
        btnRetake?.setOnClickListener {
            // Records the tap time even when the tap is rejected, so steady rapid tapping keeps
            // being dropped: taps at 1000, 1400 and 1900 ms give gaps of 400 and 500 ms, and both
            // later taps are ignored.
            val currentClickTime: Long = SystemClock.uptimeMillis()
            val elapsedTime: Long = currentClickTime - lastClick
            lastClick = currentClickTime

            if (!isAdded || elapsedTime <= MIN_CLICK_INTERVAL) {
                return@setOnClickListener
            }
            // A new dialog is built on each accepted tap and replaces the reference, so the
            // callbacks below always act on the latest dialog.
            startTGDialog = StartTestGuruDialog(object : StartDialogCallback {
                override fun onStartSuccess(assessmentAttemptUid: String) {
                    Timber.d("Start Success = $assessmentAttemptUid")
                    val intent = Intent(context, TestGuruActivity::class.java)
                    intent.putExtra(TEACHER_SUBJECT_SCHED_UID, teacherSubjectSchedUid)
                    intent.putExtra("ASSESSMENT_ATTEMPT_UID", assessmentAttemptUid)
                    activity?.startActivity(intent)
                    startTGDialog?.dismissAllowingStateLoss()
                }

                // When starting fails, the details are fetched again so the screen reflects the
                // server state; unlike the first fetch, a failure here only hides the spinner and
                // does not show the error layout.
                override fun onFailed(error: String?) {
                    // FOR ERROR ON START ASSESSMENT
                    progressLoading?.show()
                    viewModel.fetchAssessmentDetails(
                        assessmentUid,
                        forPlayer,
                        object : RegularCallback {
                            override fun onSuccess() {
                                Timber.d("Fetch assessment details successfully!")
                                progressLoading?.hide()
                            }

                            override fun onFailed(error: String?) {
                                Timber.e("Failed to fetch assessment details")
                                progressLoading?.hide()
                            }

                        })
                }

                override fun openWebApp() {
                    // Opens the web app in whatever activity handles ACTION_VIEW, only while the
                    // fragment is attached.
                    val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://lms.school-portal.example/"))
                    if (isAdded) activity?.startActivity(browse)
                }

                override fun onClose() {
                    startTGDialog?.dismissAllowingStateLoss()
                }

            })

            if (activity != null && isAdded)
                // Shown on the activity's fragment manager with the same tag as the start-button
                // dialog.
                startTGDialog?.show(activity!!.supportFragmentManager, "TGLoadingDialog")

        }

    }

    /**
     * Builds a PlayerDialog in loading mode; title, message and loading flag are passed through
     * its arguments bundle under the DIALOG_ keys.
     */
    private fun showTGLoadingDialog(
        positiveBtnCallback: OnClickButton,
        negativeBtnCallback: OnClickButton
    ) {
        tgDialog = PlayerDialog(false, positiveBtnCallback, negativeBtnCallback)

        val bundle = Bundle()
        bundle.putString("DIALOG_TITLE", "Start Assessment")
        bundle.putString("DIALOG_MESSAGE", "Loading. Please wait.")
        bundle.putBoolean("DIALOG_LOADING", true)

        tgDialog?.setArguments(bundle)

        if (activity != null && isAdded)
            tgDialog?.show(activity!!.supportFragmentManager, "TGLoadingDialog")
    }

    private fun hideTGDialog() {
        // Returns early when the fragment is detached; loadingDialog is dismissed only when it is
        // currently added.
        if (!isAdded) return

        if (loadingDialog != null && loadingDialog!!.isAdded) loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is scoped to this fragment, so its cached assessment and player data are
        // cleared along with it.
        viewModel.clearAssessmentDetails()
        viewModel.clearPlayerRepo()
    }

    /**
     * Fills the overview from one AssessmentItem and wires the start button; it runs again on
     * every non-null LiveData emission, which re-sets the listener each time.
     */
    private fun displayDetails(item: AssessmentItem) {
        layoutScoreBoard?.hide()
        tvTestGuruTitle?.text = item.name
        tvTestGuruTitle?.show()
        // Null questionGroups or userAttempts show "---" instead of a count.
        tvNoOfQuestions?.text = item.questionGroups?.size?.toString() ?: "---"
        tvType?.text = item.assessmentTypeUid
        tvAttempts?.text = item.userAttempts?.size?.toString() ?: "---"
        tvDuration?.text = item.duration


        try {
            // Parses with the device's default locale; a parse failure lands in the catch below,
            // which blanks both dates and leaves the start button's enabled state as it was.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val startDate = dateFormat.parse(item.startDate)
            val endDate = dateFormat.parse(item.endDate)

            // Shows the full month name, two-digit day, year and full weekday name.
            val dayFormat = SimpleDateFormat("MMMM dd yyyy EEEE")
            tvStartDate?.text = dayFormat.format(startDate)
            tvEndDate?.text = dayFormat.format(endDate)


            val currDate = Date()
            // after and before are strict, so a current time exactly on either boundary counts as
            // outside the window and disables starting.
            if (currDate.after(startDate) && currDate.before(endDate)) {
                btnTestGuruStart?.show()

                val attempts = item.userAttempts
                val mAttempts = item.maxAttempts

                // Starting is allowed while attempts made are fewer than maxAttempts: 2 of 3
                // enables, 3 of 3 disables. A null list or null maximum enables it, and so does an
                // empty list, even when maxAttempts is 0.
                if (attempts != null && mAttempts != null) {
                    if (attempts.isNotEmpty()) {
                        if (attempts.size < mAttempts) {
                            setupStartButton(true)
                        } else {
                            setupStartButton(false)
                        }
                    } else {
                        setupStartButton(true)
                    }

                } else
                    setupStartButton(true)

            } else {
                setupStartButton(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            tvStartDate?.text = "---"
            tvEndDate?.text = "---"
        }

        // The comparison ignores case because the value is uppercased first; a null difficulty
        // falls through to the else branch.
        val difficulty = item.difficulty?.uppercase()
        context?.let { c ->
            when (difficulty) {
                "LOW" -> {
                    ivDifficultyIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            c,
                            R.drawable.ic_difficulty_low
                        )
                    )
                    ivDifficultyIcon?.show()
                    tvDifficulty?.text = "LOW"
                    tvDifficulty?.setTextColor(c.getColor(R.color.blue_1190))
                }
                "MEDIUM" -> {
                    ivDifficultyIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            c,
                            R.drawable.ic_difficulty_medium
                        )
                    )
                    ivDifficultyIcon?.show()
                    tvDifficulty?.text = "MEDIUM"
                    tvDifficulty?.setTextColor(c.getColor(R.color.red_d81d))
                }
                "HIGH" -> {
                    ivDifficultyIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            c,
                            R.drawable.ic_difficulty_high
                        )
                    )
                    ivDifficultyIcon?.show()
                    tvDifficulty?.text = "HIGH"
                    tvDifficulty?.setTextColor(c.getColor(R.color.orange_ff80))
                }
                else -> {
                    ivDifficultyIcon?.hide()
                    tvDifficulty?.text = "---"
                    tvDifficulty?.setTextColor(c.getColor(R.color.black))
                }
            }
        }

        scrollDetails?.show()
        // The button is shown whether or not the window is open; clicks are governed by the
        // enabled state set through setupStartButton.
        btnTestGuruStart?.show()

        btnTestGuruStart?.setOnClickListener {
            val currentClickTime: Long = SystemClock.uptimeMillis()
            val elapsedTime: Long = currentClickTime - lastClick
            lastClick = currentClickTime

            if (!isAdded || elapsedTime <= MIN_CLICK_INTERVAL) {
                return@setOnClickListener
            }
            // Same flow as the retake dialog, except that a failed start is ignored here.
            startTGDialog = StartTestGuruDialog(object : StartDialogCallback {
                override fun onStartSuccess(assessmentAttemptUid: String) {
                    Timber.d("Start Success = $assessmentAttemptUid")
                    val intent = Intent(context, TestGuruActivity::class.java)
                    intent.putExtra(TEACHER_SUBJECT_SCHED_UID, teacherSubjectSchedUid)
                    intent.putExtra("ASSESSMENT_ATTEMPT_UID", assessmentAttemptUid)
                    activity?.startActivity(intent)
                    startTGDialog?.dismissAllowingStateLoss()
                }

                override fun onFailed(error: String?) {}

                override fun openWebApp() {
                    val browse =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://lms.school-portal.example/"))
                    if (isAdded) activity?.startActivity(browse)
                }

                override fun onClose() {
                    startTGDialog?.dismissAllowingStateLoss()
                }

            })

            if (activity != null && isAdded)
                startTGDialog?.show(activity!!.supportFragmentManager, "TGLoadingDialog")
        }
    }

    /**
     * Sets the enabled state and matching background together so the button's look stays in step
     * with whether it responds; the background is applied only while a context exists.
     */
    private fun setupStartButton(canStart: Boolean) {
        btnTestGuruStart?.isEnabled = canStart
        context?.let {
            if (canStart)
                btnTestGuruStart?.setBackgroundResource(R.drawable.fill_blue_09_pure)
            else
                btnTestGuruStart?.setBackgroundResource(R.drawable.fill_grey_b6)

        }
    }

    /**
     * Looks the views up through the activity, so the fragment's layout must be attached to the
     * activity's view hierarchy.
     */
    fun hideResultPage() {
        activity?.run {
            groupDetails = findViewById(R.id.groupDetails)
            layoutScoreBoard = findViewById(R.id.layoutScoreBoard)

            groupDetails?.show()
            layoutScoreBoard?.hide()
        }
    }

    fun showResultPage(tgResults: TestGuruResults?) {
        activity?.run {
            groupDetails = findViewById(R.id.groupDetails)
            layoutScoreBoard = findViewById(R.id.layoutScoreBoard)

            tvResultsHeader = findViewById(R.id.tvResultsHeader)
            tvResultDetails = findViewById(R.id.tvResultDetails)
            tvResultDuration = findViewById(R.id.tvResultDuration)
            tvResultsScore = findViewById(R.id.tvResultsScore)
            btnRetake = findViewById(R.id.btnRetake)
            btnBackToList = findViewById(R.id.btnBackToList)

            groupDetails?.hide()
            layoutScoreBoard?.show()

            // A null tgResults renders both numbers as the text null.
            tvResultsScore?.text = "${tgResults?.actualScore}/${tgResults?.totalScore}"

            // Transform MS to time
            val millis = tgResults?.duration ?: 0
            val hour = millis / (60 * 60 * 1000)
            val minute = (millis - hour * (60 * 60 * 1000)) / (60 * 1000)
            val second = (millis - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / (1000)

            var timeStr = ""
            // Zero parts are left out, so a duration under one second shows an empty text, and a
            // whole number of minutes leaves a trailing space.
            if (hour > 0) {
                timeStr += if (hour == 1L)
                    "$hour hour "
                else
                    "$hour hours "
            }

            if (minute > 0) {
                timeStr += if (minute == 1L)
                    "$minute minute "
                else
                    "$minute minutes "
            }

            if (second > 0) {
                timeStr += if (second == 1L)
                    "$second second"
                else
                    "$second seconds"
            }

            tvResultDuration?.text = timeStr

            btnRetake?.show()
            btnBackToList?.show()
            // Hides the start button so the score board offers only retake and back to list.
            btnTestGuruStart?.hide()
        }
    }

}
