/*
 * Shows a non-cancelable dialog that starts an assessment attempt and reports the outcome to the
 * host through StartDialogCallback. On view creation it shows a loading state, then after a
 * one-second delay reads the current assessment details from the fragment-scoped
 * TestGuruViewModel. If the details report unsupported question types it offers the web app;
 * otherwise it asks the view model to start the attempt and either forwards the attempt uid or
 * switches to a failure view. The dialog never dismisses itself; every button hands control to the
 * callback.
 */
package com.elvevel.vsmartschool.modules.testguru.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.elvevel.vschoolcore.module.testguru.AssessmentItem
import com.elvevel.vschoolcore.module.testguru.QuestionType
import com.elvevel.vschoolcore.module.testguru.TakeAssessmentCallback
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

class StartTestGuruDialog(
    var callback: StartDialogCallback? = null
) : DialogFragment(), Injectable {

    private var tvDialogHeader: TextView? = null
    private var tvDialogMessage: TextView? = null
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null
    private var pbLoading: ProgressBar? = null
    /**
     * Must be injected before onCreateView runs, since that method reads it to build viewModel;
     * otherwise the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreateView and scoped to this fragment, so it is usable only from then on.
     */
    lateinit var viewModel: TestGuruViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_tg_player, container, false)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvDialogHeader = view.findViewById(R.id.tvDialogHeader)
        tvDialogMessage = view.findViewById(R.id.tvDialogMessage)
        btnPositive = view.findViewById(R.id.btnPositive)
        btnNegative = view.findViewById(R.id.btnNegative)
        pbLoading = view.findViewById(R.id.pbLoading)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            TestGuruViewModel::class.java
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed to false, so the user can leave only through the callback-backed buttons.
        isCancelable = false

        tvDialogHeader?.text = "Start Assessment"
        tvDialogMessage?.text = "Loading. Please wait."

        // Starts in the loading state with both buttons hidden; the later views show only the
        // buttons they need.
        pbLoading?.show()
        btnPositive?.hide()
        btnNegative?.hide()

        init()
    }

    private fun init() {
        // Runs on the main thread, so the views can be changed directly after the one-second wait,
        // which comes before the details are read.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)

            // Reads the LiveData's current value once instead of observing it, so whatever is
            // stored at this moment decides the path.
            val assessmentDetails = viewModel.getAssessmentDetailsData().value
            // Only an explicit "not supported" result blocks the attempt
            val supported = assessmentDetails?.checkTypesSupported() ?: true

            // Example: details whose types are not all supported give false and the web-app view;
            // null details give true and takeAssessment(null).
            if (!supported) {
                showNotSupported()
            } else {
                takeAssessment(assessmentDetails)
            }
        }
    }

    private fun takeAssessment(item: AssessmentItem?) {
        // A null item or null uid sends an empty string as the assessment uid.
        viewModel.takeAssessment(item?.uid ?: "", object : TakeAssessmentCallback {
            // Left empty; only onStartSuccess and onFailed change the dialog.
            override fun onSuccess() {
            }

            override fun onStartSuccess(assessmentAttemptUid: String?) {
                Timber.d(assessmentAttemptUid.toString())
                // isNullOrEmpty smart-casts the uid to a non-null String for the callback; a null
                // or empty uid is shown as a failure instead.
                if (!assessmentAttemptUid.isNullOrEmpty()) {
                    callback?.onStartSuccess(assessmentAttemptUid)
                } else {
                    showFailed("Invalid Assessment Attempt Uid")
                }
            }

            override fun onFailed(error: String?) {
                showFailed(error)
            }
        })
    }

    private fun showNotSupported() {
        pbLoading?.hide()
        // Replaces the loading view with the header, a message and the list of supported types
        // taken from QuestionType.
        tvDialogHeader?.text = "Unsupported Question Types"
        tvDialogMessage?.text =
            "Some questions are not supported yet in mobile app. Please take the assessment through your web application.\n\n" +
                    "Supported Types:\n${QuestionType.supportedTypeStrings()}"

        btnPositive?.text = "OPEN WEB APP"
        btnPositive?.show()
        // Neither button dismisses the dialog here; the host must close it from openWebApp or
        // onClose.
        btnPositive?.setOnClickListener {
            callback?.openWebApp()
        }
        btnNegative?.text = "CANCEL"
        btnNegative?.show()
        btnNegative?.setOnClickListener {
            callback?.onClose()
        }
    }

    private fun showFailed(error: String?) {
        pbLoading?.hide()
        tvDialogHeader?.text = "Failed to Start Assessment"
        // A null error is written by the string template as the text null.
        tvDialogMessage?.text = "Please check your network connection. \n\n$error"

        // Only the positive button is shown; the negative one stays hidden from onViewCreated,
        // since this path never runs after showNotSupported.
        btnPositive?.text = "CLOSE"
        btnPositive?.show()
        btnPositive?.setOnClickListener {
            callback?.onClose()
        }
    }
}
