/*
 * Runs a timed assessment session. It reads two identifiers from the launching intent and passes
 * them to a view model, then observers forward each view-model update to a session manager that
 * draws the screen. User actions come back through the interface callbacks, which store the
 * current answer before moving, skipping or submitting. The timer observer opens the submit dialog
 * once the remaining time reaches zero. Every `finish()` call sits inside a dialog button or
 * callback, and the two dialog fields are overwritten on each show, so callbacks dismiss the most
 * recently stored instance.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.testguru.dialog.OnClickButton
import com.elvevel.vsmartschool.modules.testguru.dialog.PlayerDialog
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitDialogCallback
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.LoadingDialog
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import timber.log.Timber

class TestGuruActivity : AppCompatActivity(), HasSupportFragmentInjector, ConnectionReceiver.ConnectivityReceiverListener, TestGuruUIInterface {

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: TestGuruViewModel
    lateinit var loadingDialog: LoadingDialog
    private var playerDialog: PlayerDialog? = null
    /**
     * Created in `init` with this activity passed for both arguments; every use goes through `?.`,
     * so calls made before `init` are skipped rather than failing.
     */
    private var sessionManager: TestGuruSessionManager? = null

    companion object {
        /**
         * The first two keys are the intent extras read in `init`.
         */
        const val TEACHER_SUBJECT_SCHED_UID = "TEACHER_SUBJECT_SCHED_UID"
        const val ASSESSMENT_ATTEMPT_UID = "ASSESSMENT_ATTEMPT_UID"
        const val RESULTPAGE_CODE = 3300
        const val IS_SUCCESS = "IS_SUCCESS"
        const val TOTAL_SCORE = "TOTAL_SCORE"
        const val ACTUAL_SCORE = "ACTUAL_SCORE"
        const val ERROR_MSG = "ERROR_MSG"
        const val ERROR = "ERROR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because `viewModelFactory` is `lateinit` and
        // reading it uninjected throws `UninitializedPropertyAccessException`.
        AndroidInjection.inject(this)

        // Scoped to this activity, so the view model and its timer outlive configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TestGuruViewModel::class.java)
        setContentView(R.layout.activity_testguru)

        init()

    }

    private fun init() {

        // A missing schedule extra becomes an empty string, while a missing attempt extra stays
        // null.
        val teacherSubjectSchedUid = intent.extras?.getString(TEACHER_SUBJECT_SCHED_UID) ?: ""

        val assessmentAttemptUid = intent.extras?.getString(ASSESSMENT_ATTEMPT_UID)

        viewModel.setTeacherSubjectSchedUid(teacherSubjectSchedUid)
        viewModel.setAssessmentAttemptUid(assessmentAttemptUid)

        // The session UI is initialised before any observer is registered, so every observed value
        // lands on a built screen.
        sessionManager = TestGuruSessionManager(this, this)
        sessionManager?.initUi()

        viewModel.getAssessmentDetailsData().observe(this) {
            if (it != null) {
                displayDetails(it)
                // If the session manager is null, an empty list is stored instead. The timer
                // starts from the assessment's duration string, or from "00:00:00" when none is
                // given.
                viewModel.setTestGuruSessionData(sessionManager?.setupSessionData(it) ?: ArrayList())
                viewModel.startTimer(it.duration ?: "00:00:00")
            }
        }

        viewModel.dataCurrentQSection().observe(this) {
            if (it != null) {
                Timber.d("Current Question Group: ${it.qGroup?.name} ${it.qGroup?.questions?.size}")
                sessionManager?.updateQSectionDetails(it.qGroup)
            }
        }

        // Each emitted question is handed whole to the session manager, which renders it.
        viewModel.dataCurrentQuestion().observe(this) {
            if (it != null) {
                Timber.d("Current Question: ${it.questionViewItem?.type} ${it.questionViewItem?.item?.questionText}")
                sessionManager?.updateCurrentQItem(it)
            }
        }

        // Every tick updates the on-screen timer first; a value of zero or below then also
        // triggers the time-up flow.
        viewModel.getTimerDuration().observe(this) {
            if (it != null) {
                sessionManager?.updateTimer(it)

                // Time ran out: force the submit dialog
                if (it <= 0) {
                    timesDone()
                }
            }
        }
    }

    /**
     * Stores the current answer, then shows the submit dialog in time-up mode. A successful submit
     * or an exit finishes the activity, while close only dismisses the dialog.
     */
    private fun timesDone() {
        viewModel.storeCurrentAnswer()

        Timber.d("Teacher Subject Sched UID ${viewModel.getTeacherSubjectSchedUid()}")
        submitTGDialog = SubmitTestGuruDialog(object : SubmitDialogCallback {
            override fun onSubmitSuccess(actualPoints: Double, totalPoints: Double) {
                submitTGDialog?.dismissAllowingStateLoss()
                finish()
            }

            override fun onExitExam(error: String, details: String) {
                submitTGDialog?.dismissAllowingStateLoss()
                finish()
            }

            override fun onFailed(error: String?) {
            }

            override fun onClose() {
                submitTGDialog?.dismissAllowingStateLoss()
            }
        })

        val bundle = Bundle()
        // This flag is what separates a forced submission from a manual one; `submitAssessment`
        // sets no arguments.
        bundle.putBoolean("TIMES_UP", true)
        submitTGDialog?.arguments = bundle
        submitTGDialog?.show(supportFragmentManager, "TGSubmitDialog")

    }

    /**
     * Stops the timer and shows a plain alert whose OK button finishes the activity.
     */
    private fun showExamFinished() {
        viewModel.cancelTimer()
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("Time's up!")
        dialog.setMessage("Click 'OK' to proceed.")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", DialogInterface.OnClickListener { _, _ ->
            finish()
        })
        dialog.show()
    }

    private fun displayDetails(item: AssessmentItem) {
        sessionManager?.updateDetailsUI(item)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

    /**
     * The session UI's back action leads to the same confirmation as the system back button.
     */
    override fun goBack() {
        showExitDialog()
    }

    private fun hideLoadingDialog() {
    }

    /**
     * Clears the player repository on every destroy, including those caused by configuration
     * changes.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearPlayerRepo()
    }

    /**
     * The answer is stored before the check. A non-null result from `checkIfSkipped` advances
     * straight away; null asks the user to confirm skipping.
     */
    override fun goToNextQuestion() {
        viewModel.storeCurrentAnswer()
        if (viewModel.checkIfSkipped() != null) viewModel.goToNextQuestion() else showSkipDialog()
    }

    override fun backToPreviousQuestion() {
        viewModel.goToPreviousQuestion()
    }

    private var submitTGDialog: SubmitTestGuruDialog? = null

    /**
     * Stores the answer and cancels the timer before opening the submit dialog. Success or exit
     * finishes the activity; close dismisses the dialog and leaves the timer cancelled.
     */
    override fun submitAssessment() {
        viewModel.storeCurrentAnswer()
        viewModel.cancelTimer()
        submitTGDialog = SubmitTestGuruDialog(object : SubmitDialogCallback {
            override fun onSubmitSuccess(actualPoints: Double, totalPoints: Double) {
                submitTGDialog?.dismissAllowingStateLoss()
                finish()
            }

            override fun onExitExam(error: String, details: String) {
                submitTGDialog?.dismissAllowingStateLoss()
                finish()
            }

            override fun onFailed(error: String?) {
            }

            override fun onClose() {
                submitTGDialog?.dismissAllowingStateLoss()
            }
        })
        submitTGDialog?.show(supportFragmentManager, "TGLoadingDialog")

        Timber.d("Teacher Subject Sched UID ${viewModel.getTeacherSubjectSchedUid()}")
    }

    /**
     * Forwards the chosen section index to the view model, which then emits that section to the
     * section observer.
     */
    override fun onSelectedSection(index: Int) {
        viewModel.setCurrentSection(index)
    }

    /**
     * Confirming marks the question as skipped and advances. Cancelling only dismisses, leaving
     * the user on the unanswered question.
     */
    private fun showSkipDialog() {
        playerDialog = PlayerDialog(false, object : OnClickButton {
            override fun onClick() {
                playerDialog?.dismissAllowingStateLoss()
                viewModel.setSkipped(true)
                viewModel.goToNextQuestion()
            }

        }, object : OnClickButton {
            override fun onClick() {
                playerDialog?.dismissAllowingStateLoss()
            }
        })

        val bundle = Bundle()
        bundle.putString("DIALOG_TITLE", "Skip question?")
        bundle.putString("DIALOG_MESSAGE", "You have not answered this question. \nAre you sure you want to skip?")
        playerDialog?.arguments = bundle
        playerDialog?.show(supportFragmentManager, "playerDialog")
    }

    /**
     * System back never finishes directly; it always asks first.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Confirming finishes the activity without storing the current answer or submitting;
     * cancelling returns to the assessment.
     */
    private fun showExitDialog() {
        playerDialog = PlayerDialog(false, object : OnClickButton {
            override fun onClick() {
                playerDialog?.dismissAllowingStateLoss()
                finish()
            }
        }, object : OnClickButton {
            override fun onClick() {
                playerDialog?.dismissAllowingStateLoss()
            }
        })

        val bundle = Bundle()
        bundle.putString("DIALOG_TITLE", "Exit Assessment?")
        bundle.putString("DIALOG_MESSAGE", "You have not completed this assessment yet. Are you sure you want to exit?")
        playerDialog?.arguments = bundle
        playerDialog?.show(supportFragmentManager, "playerDialog")
    }

}
