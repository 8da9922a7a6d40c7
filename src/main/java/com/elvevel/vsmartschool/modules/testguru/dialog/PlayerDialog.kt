/*
 * Shows a message dialog whose title, message and loading indicator come from the fragment
 * arguments, and whose buttons are tied to optional callbacks passed to the constructor.
 * onCreateView inflates the layout and caches the views, and onViewCreated, which runs after it,
 * fills them in and wires the clicks. Each button press runs its callback, if one is set, and then
 * dismisses the dialog.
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
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

class PlayerDialog(
    val cancelable: Boolean = false,
    var onPositiveClicked: OnClickButton? = null,
    var onNegativeClicked: OnClickButton? = null
) : DialogFragment() {

    /**
     * Argument keys read in onViewCreated; callers put the title, message and loading flag into
     * the fragment's arguments under these names.
     */
    companion object {
        const val DIALOG_TITLE = "DIALOG_TITLE"
        const val DIALOG_MESSAGE = "DIALOG_MESSAGE"
        const val DIALOG_LOADING = "DIALOG_LOADING"
    }

    /**
     * Looked up in onCreateView and only read afterwards in onViewCreated.
     */
    private var tvDialogHeader: TextView? = null
    private var tvDialogMessage: TextView? = null
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null
    private var pbLoading: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_tg_player, container, false)
        // requestFeature has to run before the dialog window gets its content, which happens after
        // this view is returned; the transparent background removes the default window background
        // so only the inflated layout is drawn.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvDialogHeader = view.findViewById(R.id.tvDialogHeader)
        tvDialogMessage = view.findViewById(R.id.tvDialogMessage)
        btnPositive = view.findViewById(R.id.btnPositive)
        btnNegative = view.findViewById(R.id.btnNegative)
        pbLoading = view.findViewById(R.id.pbLoading)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the constructor flag; when it is false, back presses and outside touches do not
        // close the dialog, so only the buttons dismiss it.
        isCancelable = cancelable

        // A missing title or message key leaves the layout's own text in place.
        arguments?.getString(DIALOG_TITLE)?.let { tvDialogHeader?.text = it }
        arguments?.getString(DIALOG_MESSAGE)?.let { tvDialogMessage?.text = it }

        arguments?.let {
            // getBoolean returns false for an absent key, so the bar is hidden unless
            // DIALOG_LOADING is true; with no arguments at all the bar is left as inflated.
            val loading = it.getBoolean(DIALOG_LOADING)

            if (loading) {
                pbLoading?.show()
            } else {
                pbLoading?.hide()
            }
        }

        // A button is shown only when its callback is set; nothing here hides it when the callback
        // is null.
        onPositiveClicked?.let {
            btnPositive?.show()
        }

        onNegativeClicked?.let {
            btnNegative?.show()
        }

        // The callback runs before the dismiss; dismissAllowingStateLoss does not throw if the
        // press comes after the host's state was saved.
        btnPositive?.setOnClickListener {
            onPositiveClicked?.onClick()

            dismissAllowingStateLoss()
        }

        btnNegative?.setOnClickListener {
            onNegativeClicked?.onClick()

            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
