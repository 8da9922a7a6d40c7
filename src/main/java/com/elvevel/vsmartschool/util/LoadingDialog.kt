/*
 * Non-cancellable loading dialog that inflates dialog_loading and sets its tvLoading text from the
 * DIALOG_TITLE argument or the message constructor value.
 */
package com.elvevel.vsmartschool.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elvevel.vsmartschool.R

class LoadingDialog(var message: String? = null): DialogFragment() {
    companion object {
        const val DIALOG_TITLE = "DIALOG_TITLE"
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps don't close it, so the owner must dismiss it.
        isCancelable = false

        if(arguments?.getString(DIALOG_TITLE) != null){
            val title : TextView = requireView().findViewById(R.id.tvLoading)
            title.text = arguments?.getString(DIALOG_TITLE)
        }

        // This runs after the argument check, so a non-null message wins: argument "Saving" with
        // message "Uploading" shows Uploading.
        if(message != null){
            requireView().findViewById<TextView>(R.id.tvLoading).text = message
        }
    }
}
