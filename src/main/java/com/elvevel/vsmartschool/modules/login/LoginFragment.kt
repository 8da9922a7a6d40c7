/*
 * Drives the login screen. It obtains a LoginViewModel from the injected factory and, once the
 * view exists, wires the password-visibility toggle, the two login buttons, the remember-me
 * checkbox and the forgot-password link. If the view model reports an active login, the screen
 * navigates straight to home; otherwise a remembered username is restored. A login attempt
 * validates both fields and checks connectivity. It then swaps the pressed button for its progress
 * indicator and hands the credentials to the view model, whose callback restores the button and
 * either navigates onward or reports the error, moving from a snackbar to a support dialog on
 * repeated failures.
 */
package com.elvevel.vsmartschool.modules.login

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.login.LoginViewModel
import com.elvevel.vschoolcore.module.login.LoginViewModelCallback
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import javax.inject.Inject
import timber.log.Timber

class LoginFragment : Fragment(), Injectable {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var connectionUtility: ConnectionUtility

    /**
     * Assigned in onCreateView before any view exists, so every listener and callback below can
     * read it.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Flipped by each tap on the password icon: while true, the next tap shows the password in
     * plain text and sets it false; while false, the next tap masks it again and sets it true.
     */
    private var isPasswordUnmask = true
    /**
     * Keeps the dialog created by callReloginDialog reachable after that method returns.
     */
    private var reloginDialog: ReloginDialog? = null
    /**
     * Counts failures reported by the view model for this fragment instance and starts at 0 for
     * each new instance, so the first failure gets a snackbar and only later ones open the support
     * dialog.
     */
    private var failedToLogin: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the same LoginViewModel instance is returned again after a
        // configuration change while the fragment lives.
        loginViewModel = ViewModelProviders
                        .of(this, viewModelFactory)
                        .get(LoginViewModel::class.java)

        // The 200 ms ChangeBounds shared-element entry is only set above KitKat; on KitKat and
        // older the fragment enters without it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val changeBounds = ChangeBounds()
            changeBounds.duration = 200
            sharedElementEnterTransition = changeBounds
        }

        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupUi runs first, so listeners are wired even when goToHome leaves the screen at once;
        // any exception from setup or restore is only printed, and the screen stays as far as it
        // got.
        try {
            setupUi()

            // An existing session skips the form; otherwise, when remember-me is stored, the
            // checkbox and username are restored while the password stays empty.
            if (loginViewModel.isLogin) {
                goToHome()
            } else {
                if (loginViewModel.isRememberMe()) {
                    // The checked-change listener is already attached by setupUi, so checking the
                    // box here also calls setRememberMe(true) again.
                    requireView().findViewById<CheckBox>(R.id.cbRemember).isChecked = true
                    requireView().findViewById<EditText>(R.id.etUsername).setText(
                        loginViewModel.getStoredUsername()
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Removes any fragment tagged DIALOG_RELOGIN and shows a new ReloginDialog through a
     * child-fragment transaction added to the back stack; both its success and failure callbacks
     * lead to goToHome.
     */
    private fun callReloginDialog() {
        val ft = childFragmentManager.beginTransaction()
        val prev = fragmentManager?.findFragmentByTag("DIALOG_RELOGIN")

        if (prev != null) ft.remove(prev)

        ft.addToBackStack(null)

        reloginDialog = ReloginDialog(object : ReloginDialogListener {
            override fun onSuccess() {
                goToHome()
            }

            override fun onFailed() {
                goToHome()
            }
        })

        reloginDialog?.show(ft, "DIALOG_RELOGIN")
    }

    /**
     * Registers the screen's listeners; every lookup goes through requireView, so this must only
     * run after the view is created, as it does from onViewCreated.
     */
    private fun setupUi() {
        requireView().findViewById<ImageView>(R.id.ivPassword).setOnClickListener {
            if (isPasswordUnmask) {
                // A null transformation method shows the typed characters, and the icon switches
                // to the inactive image to match.
                requireView().findViewById<EditText>(R.id.etPassword).transformationMethod = null

                // Without a context the icon swap is skipped, but the visibility state still
                // flips.
                context?.let {
                    requireView().findViewById<ImageView>(R.id.ivPassword).setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.ic_view_password_inactive)
                    )
                }

                isPasswordUnmask = false
            } else {
                requireView().findViewById<EditText>(R.id.etPassword)
                        .transformationMethod = PasswordTransformationMethod()
                context?.let {
                    requireView().findViewById<ImageView>(R.id.ivPassword).setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.ic_view_password_active)
                    )
                }

                isPasswordUnmask = true
            }
        }

        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            tryLogin(false)
        }

        // Looked up with a safe call, so a layout without the summer-school button simply gets no
        // listener.
        requireView().findViewById<Button>(R.id.btnLoginSummer)?.setOnClickListener {
            tryLogin(true)
        }

        // Stores the checkbox state on every change, not only after a successful login.
        requireView().findViewById<CheckBox>(R.id.cbRemember).setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.setRememberMe(isChecked)
        }

        requireView().findViewById<TextView>(R.id.tvForgotPassword).setOnClickListener {
            if (isAdded) {
                // Passes the link view as a shared element under the transition name
                // forgotPassword2, so the destination can animate a view with that matching name.
                val extras = FragmentNavigatorExtras(requireView().findViewById<TextView>(R.id.tvForgotPassword) to "forgotPassword2")
                findNavController().navigate(R.id.action_login_to_resetPassword, null, null, extras)
            }
        }
    }

    /**
     * Validates the form and starts a login; summer selects which button shows progress and is
     * passed to the view model before the request.
     */
    private fun tryLogin(summer: Boolean) {
        try {
            if (isAdded) {
                activity?.let {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // With no focused view, currentFocus!! throws; the catch prints it and the
                    // login goes on with the keyboard still shown.
                    imm.hideSoftInputFromWindow(it.currentFocus!!.windowToken, 0)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val userName: String = requireView().findViewById<EditText>(R.id.etUsername).text.toString()
        val password: String = requireView().findViewById<EditText>(R.id.etPassword).text.toString()

        // Username is checked first, so with both fields blank only the username message appears;
        // blank includes whitespace only, e.g. "  " is rejected.
        if (userName.isBlank()) {
            if (isAdded) {
                view?.let {
                    Snackbar.make(it, "Empty Username!", Snackbar.LENGTH_LONG).show()
                }
            }
        }
        else if (password.isBlank()) {
            if (isAdded) {
                view?.let {
                    Snackbar.make(it, "Empty Password!", Snackbar.LENGTH_LONG).show()
                }
            }
        }
        else {
            // Set before the connectivity check, so the flag changes even when the attempt stops
            // at the no-internet message.
            loginViewModel.setSummerLogin(summer)

            if (connectionUtility.isConnected()) {
                // Only the pressed button is disabled and blanked with its spinner shown until the
                // callback restores it; the other button stays active.
                if (summer) {
                    requireView().findViewById<Button>(R.id.btnLoginSummer).isEnabled = false
                    requireView().findViewById<Button>(R.id.btnLoginSummer).text = ""
                    requireView().findViewById<View>(R.id.progressLoginSummer).show()
                } else {
                    requireView().findViewById<Button>(R.id.btnLogin).isEnabled = false
                    requireView().findViewById<Button>(R.id.btnLogin).text = ""
                    requireView().findViewById<View>(R.id.progressLogin).show()
                }

                // The view model receives the credentials through these properties; onLogin itself
                // takes only the callback.
                loginViewModel.username = userName
                loginViewModel.password = password

                loginViewModel.onLogin(object : LoginViewModelCallback {
                    override fun onLoginSuccess() {
                        Timber.d("Login success")
                        // The result can arrive after the fragment is detached; isAdded and the
                        // safe view calls keep a late result from touching a missing view or
                        // NavController.
                        if (isAdded) {
                            if (summer) {
                                view?.findViewById<ProgressBar>(R.id.progressLoginSummer)?.hide()
                                view?.findViewById<Button>(R.id.btnLoginSummer)?.isEnabled = true
                                // The label was cleared when loading began, so it is restored from
                                // string resources.
                                view?.findViewById<Button>(R.id.btnLoginSummer)?.text =
                                    getString(R.string.login_to_summer_school)
                            } else {
                                view?.findViewById<ProgressBar>(R.id.progressLogin)?.hide()
                                view?.findViewById<Button>(R.id.btnLogin)?.isEnabled = true
                                view?.findViewById<Button>(R.id.btnLogin)?.text =
                                    getString(R.string.login_to_school)
                            }
                            // When isOnBoarding is true the user goes to home; when false, to
                            // onboarding.
                            if (loginViewModel.isOnBoarding) goToHome() else findNavController().navigate(R.id.action_login_to_onboarding)
                        }
                    }

                    override fun onLoginFailed(error: String?) {
                        Timber.d("Login failed")
                        if (isAdded) {
                            if (summer) {
                                view?.findViewById<ProgressBar>(R.id.progressLoginSummer)?.hide()
                                view?.findViewById<Button>(R.id.btnLoginSummer)?.isEnabled = true
                                view?.findViewById<Button>(R.id.btnLoginSummer)?.text =
                                    getString(R.string.login_to_summer_school)
                            } else {
                                view?.findViewById<ProgressBar>(R.id.progressLogin)?.hide()
                                view?.findViewById<Button>(R.id.btnLogin)?.isEnabled = true
                                view?.findViewById<Button>(R.id.btnLogin)?.text =
                                    getString(R.string.login_to_school)
                            }

                            // The counter is incremented after this check, e.g. failures one and
                            // two give a snackbar and then the support dialog; a null error shows
                            // as the text "null".
                            if (failedToLogin > 0) {
                                if (isAdded) {
                                    showLoginAlert()
                                }
                            } else {
                                if (isAdded) {
                                    view?.let {
                                        Snackbar.make(it, error.toString(), Snackbar.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            failedToLogin++
                        }
                    }
                })
            } else {
                showNoInternetMessage()
            }
        }
    }

    /**
     * Does nothing unless attached with a view, so late callbacks and the relogin dialog may call
     * it freely.
     */
    private fun goToHome() {
        if (isAdded && view != null) {
            findNavController().navigate(R.id.action_login_to_home)
        }
    }

    /**
     * Shown instead of a login request when ConnectionUtility reports no connection; the buttons
     * were not touched yet, so nothing needs restoring.
     */
    private fun showNoInternetMessage() {
        if (isAdded) {
            view?.let {
                Snackbar.make(it, getString(R.string.no_internet_1), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds a dialog with an empty title whose positive button opens an email composer through
     * sendEmail and whose negative button only closes it; nothing shows without a context.
     */
    private fun showLoginAlert() {
        context?.let {
            val alertDialogBuilder = AlertDialog.Builder(it).create()
            alertDialogBuilder.setTitle("")
            alertDialogBuilder.setMessage("Sorry if you are having problems with your " +
                    "account, try to double check with your school admin or teacher.  You can " +
                    "also send us an email through helpdesk@support.example.")

            alertDialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "Send Email") { _, _ ->
                sendEmail()
            }

            alertDialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { _, _ -> }

            alertDialogBuilder.show()
        }
    }

    private fun sendEmail() {
        // ACTION_SENDTO with a mailto URI resolves to apps that handle mailto; subject and opening
        // text are prefilled, and a chooser lets the user pick the app.
        val emailIntent = Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "helpdesk@support.example", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "VSMART SCHOOL MOBILE SUPPORT CONCERN")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to raise a concern about")
        startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    /**
     * Opens the support page in whichever app handles ACTION_VIEW for that web address.
     */
    private fun sendFeedback() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://help.example/support")))
    }
}
