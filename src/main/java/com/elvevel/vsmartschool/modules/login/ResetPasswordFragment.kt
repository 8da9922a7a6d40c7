/*
 * Sends a password reset request for the entered email through LoginViewModel and shows the result
 * on the same screen. The view model is created from the injected factory in onCreateView, and
 * initUi wires the send and back buttons once the view exists. A blank email sends nothing.
 * Otherwise a progress view stays visible until RegularCallback reports success or failure, and
 * either outcome writes into one shared message view and hides the progress.
 */
package com.elvevel.vsmartschool.modules.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.transition.ChangeBounds
import com.elvevel.vschoolcore.module.login.LoginViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import javax.inject.Inject

class ResetPasswordFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var loginViewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        loginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)

        // The shared element moves into place with a 150 ms bounds animation.
        val changeBounds = ChangeBounds()
        changeBounds.duration = 150
        sharedElementEnterTransition = changeBounds

        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        view!!.findViewById<Button>(R.id.btnForgot).setOnClickListener {
            val email = view!!.findViewById<EditText>(R.id.etEmail).text.toString()
            // Empty or whitespace-only input is ignored silently, with no progress and no message.
            if(!email.isBlank()) {
                view!!.findViewById<View>(R.id.progressForgotPwd).show()
                loginViewModel.resetpassword(email, object : RegularCallback{
                    // Success and failure share tvSuccessReset and differ only in text and color:
                    // blue with a fixed string here, red with the error on failure.
                    override fun onSuccess() {
                        view!!.findViewById<TextView>(R.id.tvSuccessReset).setTextColor(requireContext().resources.getColor(R.color.blue_094B))
                        view!!.findViewById<TextView>(R.id.tvSuccessReset).text = getString(R.string.reset_password_sent)
                        view!!.findViewById<View>(R.id.tvSuccessReset).show()
                        view!!.findViewById<View>(R.id.progressForgotPwd).hide()
                    }

                    override fun onFailed(error: String?) {
                        // The error text from the view model is shown as is, and a null error
                        // leaves the message empty.
                        view!!.findViewById<TextView>(R.id.tvSuccessReset).text = error
                        view!!.findViewById<TextView>(R.id.tvSuccessReset).setTextColor(requireContext().resources.getColor(R.color.red))
                        view!!.findViewById<View>(R.id.tvSuccessReset).show()
                        view!!.findViewById<View>(R.id.progressForgotPwd).hide()
                    }
                })
            }
        }

        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // This pops the back stack of the navigation graph hosted in mainHostFragment. Nothing
            // happens if the fragment has no activity.
            activity?.let { it1 -> Navigation.findNavController(it1, R.id.mainHostFragment).popBackStack() }
        }
    }

}
