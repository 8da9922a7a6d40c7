/*
 * Shows a full-screen dialog that the user cannot dismiss, asks HomeViewModel to log in again as
 * soon as its view exists, and reports the outcome to a ReloginDialogListener. The listener comes
 * from the constructor. If none was given, it is looked up when the dialog attaches. HomeViewModel
 * answers through the LoginCallback methods, and each outcome notifies the listener before the
 * dialog dismisses itself.
 */
package com.elvevel.vsmartschool.modules.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.module.login.LoginCallback
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import javax.inject.Inject
import timber.log.Timber

class ReloginDialog(var listener: ReloginDialogListener? = null) : DialogFragment(), LoginCallback, Injectable{

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    lateinit var homeViewModel: HomeViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener passed to the constructor wins. Otherwise the parent fragment is tried before
        // the host context, and the listener stays null if neither implements the interface.
        if (listener == null)
            listener = (parentFragment as? ReloginDialogListener) ?: (context as? ReloginDialogListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The injected factory must already be set here. The view model is scoped to this dialog.
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)

        // Back presses and outside touches are ignored, so only the login callbacks close the
        // dialog.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_relogin, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relogin starts only after the view exists, with this dialog as the callback.
        homeViewModel.relogin(this)
    }

    override fun onLoginSuccess() {
        Timber.d("Token is replenished or not yet expired")
        listener?.onSuccess()
        try {
            // The isAdded check and the state-loss-tolerant dismiss let the callback close the
            // dialog even after the host has saved its state.
            if(this.isAdded)
                this.dismissAllowingStateLoss()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onLoginFailed(error: String?) {
        Timber.e("Failed to replenish Token!")
        Timber.e(error.toString())
        listener?.onFailed()
        try {
            if(this.isAdded)
                this.dismissAllowingStateLoss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
