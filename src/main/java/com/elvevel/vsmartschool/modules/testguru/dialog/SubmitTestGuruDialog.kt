/*
 * Runs a confirm-and-submit dialog for a test, showing either a time's-up prompt or a yes/no
 * confirmation depending on the TIMES_UP argument. The views and the view model are set up in
 * onCreateView, and onViewCreated then fills in the text and wires the buttons through init. A
 * positive tap switches to a loading state and asks TestGuruViewModel to submit the assessment.
 * Success is passed to the callback's onSubmitSuccess, while an error moves the dialog into a
 * retry/exit state through showFailed.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.elvevel.vschoolcore.module.testguru.SubmitResultCallback
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SubmitTestGuruDialog(var callback: SubmitDialogCallback? = null): DialogFragment(), Injectable {

    companion object {
        /**
         * Argument key; when it is true only the OK button is shown, so the user can submit but
         * not decline.
         */
        const val TIMES_UP = "TIMES_UP"
    }

    private var tvDialogHeader: TextView? = null
    private var tvDialogMessage: TextView? = null
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null
    private var pbLoading: ProgressBar? = null

    /**
     * Uptime in milliseconds of the last positive tap, updated on every tap, including ignored
     * ones. Taps at 1000 and 1400 give an elapsed time of 400, so the second is ignored and
     * lastClick becomes 1400; a steady run of taps under 600 ms apart keeps being ignored.
     */
    private var lastClick = 0L
    private val MIN_CLICK_INTERVAL = 600;

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: TestGuruViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.dialog_tg_player, container, false)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT) )

        tvDialogHeader = view.findViewById(R.id.tvDialogHeader)
        tvDialogMessage = view.findViewById(R.id.tvDialogMessage)
        btnPositive = view.findViewById(R.id.btnPositive)
        btnNegative = view.findViewById(R.id.btnNegative)
        pbLoading = view.findViewById(R.id.pb_testguru_dialog)

        // Scoped to this dialog through the injected factory; submitAnswers reads it later, so it
        // must be set here before any click can occur.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(TestGuruViewModel::class.java)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot dismiss the dialog, so it only closes through the
        // callback methods.
        isCancelable = false

        if (arguments?.getBoolean(TIMES_UP) == true) {
            tvDialogHeader?.text = "Time's Up!"
            tvDialogMessage?.text = "Click 'OK' to proceed."
            btnPositive?.text = "OK"

            pbLoading?.hide()
            btnPositive?.show()
            btnNegative?.hide()
        } else {
            tvDialogHeader?.text = "Submit Answer?"
            tvDialogMessage?.text = "Are you sure you want to submit your answers?"
            btnPositive?.text = "Yes"
            btnNegative?.text = "No"

            pbLoading?.hide()
            btnPositive?.show()
            btnNegative?.show()
        }

        init()
    }

    private fun init() {
        // Ignore repeated taps within MIN_CLICK_INTERVAL milliseconds
        btnPositive?.setOnClickListener {
            val currentClickTime = SystemClock.uptimeMillis()
            val elapsedTime = currentClickTime - lastClick
            lastClick = currentClickTime

            // The isAdded check skips submission once the fragment is no longer attached.
            if (isAdded && elapsedTime > MIN_CLICK_INTERVAL) {
                submitAnswers()
            }
        }

        // This No handler only closes the dialog; showFailed later replaces it with an exit
        // handler.
        btnNegative?.setOnClickListener {
            callback?.onClose()
        }
    }

    private fun submitAnswers() {
        tvDialogHeader?.text = "Submitting Answers"
        tvDialogMessage?.text = "Loading. Please wait."
        btnPositive?.hide()
        btnNegative?.hide()
        pbLoading?.show()

        // On the main dispatcher, waits 1000 ms with the loading state visible before calling
        // submitAssessment.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)

            Timber.d("Teacher Subject Sched UID ${viewModel.getTeacherSubjectSchedUid()}")

            viewModel.submitAssessment(object: SubmitResultCallback {
                override fun onResults(actualPoints: Double, totalPoints: Double) {
                    callback?.onSubmitSuccess(actualPoints, totalPoints)
                }

                override fun onResultsError(error: String, details: String?) {
                    showFailed(error, details)
                }
            })
        }
    }


    /**
     * With null details, shows a generic network message with the error appended; otherwise the
     * error becomes the header and the details become the body. The positive button keeps its
     * listener from init, so Retry reruns submitAnswers under the same tap interval. Exit forwards
     * null values as empty strings.
     */
    internal fun showFailed(error: String?, details: String?) {
        pbLoading?.hide()
        if (details == null) {
            tvDialogHeader?.text = "Failed to Submit Answers"
            tvDialogMessage?.text = "Please check your network connection. Exit means zero score.\n\n$error"
        } else {
            tvDialogHeader?.text = error.toString()
            tvDialogMessage?.text = details
        }
        btnPositive?.text = "Retry"
        btnPositive?.show()

        btnNegative?.text = "Exit"
        btnNegative?.show()
        btnNegative?.setOnClickListener {
            callback?.onExitExam(error ?: "", details ?: "")
        }
    }
}
