/*
 * Lets the user change their password through ProfileViewModel. The view model is created in
 * onCreateView from the injected factory, so viewModelFactory must already be injected by then.
 * initUi wires up three eye icons that mask or reveal their fields, and a save button. Save checks
 * the three inputs locally, copies the current and new password into the view model, and calls
 * onChangePassword with a callback. On success the screen pops and a short-lived dialog appears at
 * the top; on failure the returned message shows in a snackbar.
 */
package com.elvevel.vsmartschool.modules.changepassword

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.profile.ProfileViewModel
import com.elvevel.vschoolcore.module.profile.ProfileViewModelCallback
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_change_password.*
import timber.log.Timber

class ChangePasswordFragment : Fragment(), Injectable {

    /**
     * Set in onCreateView rather than injected; reading it before then throws, because it is
     * lateinit.
     */
    lateinit var profileViewModel: ProfileViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // true while the field is masked; the next tap on the eye icon reveals it
    private var isCurrentPasswordUnmask = true
    private var isNewPasswordUnmask = true
    private var isConfirmNewPasswordUnmask = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing this as the owner scopes the view model to this fragment, so it survives
        // configuration changes but not leaving the screen.
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        etCurrentPassword.requestFocus()

        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // All three eye handlers work the same way: a null transformationMethod shows plain text,
        // and a new PasswordTransformationMethod masks it again. The isAdded and context check
        // ignores taps that arrive after detach, since getDrawable needs a context.
        ivCurrentPassword.setOnClickListener {
            if (isAdded && context != null) {
                if (isCurrentPasswordUnmask) {
                    etCurrentPassword.transformationMethod = null;
                    ivCurrentPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_inactive) })
                    isCurrentPasswordUnmask = false
                } else {
                    etCurrentPassword.transformationMethod = PasswordTransformationMethod();
                    ivCurrentPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_active) })
                    isCurrentPasswordUnmask = true
                }
            }
        }

        // Same toggle as the current-password field, using its own flag.
        ivNewPassword.setOnClickListener {
            if (isAdded && context != null) {
                if (isNewPasswordUnmask) {
                    etNewPassword.transformationMethod = null;
                    ivNewPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_inactive) })
                    isNewPasswordUnmask = false
                } else {
                    etNewPassword.transformationMethod = PasswordTransformationMethod();
                    ivNewPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_active) })
                    isNewPasswordUnmask = true
                }
            }
        }

        // Same toggle again, for the confirmation field.
        ivConfirmNewPassword.setOnClickListener {
            if (isAdded && context != null) {
                if (isConfirmNewPasswordUnmask) {
                    etConfirmNewPassword.transformationMethod = null;
                    ivConfirmNewPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_inactive) })
                    isConfirmNewPasswordUnmask = false
                } else {
                    etConfirmNewPassword.transformationMethod = PasswordTransformationMethod();
                    ivConfirmNewPassword.setImageDrawable(context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_view_password_active) })
                    isConfirmNewPasswordUnmask = true
                }
            }
        }

        btnSave.setOnClickListener {
            // Disabled first so repeated taps cannot start a second request. Each failed check
            // turns it back on, and so do the callbacks while the fragment is still added.
            btnSave.isEnabled = false

            val currentPassword = etCurrentPassword.text.toString()
            val newPassword = etNewPassword.text.toString()
            val confirmNewPassword = etConfirmNewPassword.text.toString()

            // Checks run top to bottom and only the first failure is reported. For example,
            // current "abc", new "x1" and confirm "x2" pass every blank check and stop at the
            // mismatch. isBlank treats whitespace-only input as empty, but non-blank values are
            // sent untrimmed.
            when {
                currentPassword.isBlank() -> {
                    if (isAdded) {
                        view?.let { Snackbar.make(it, "Empty Current Password!", Snackbar.LENGTH_SHORT).show() }
                    }
                    btnSave.isEnabled = true
                }
                newPassword.isBlank() -> {
                    if (isAdded) {
                        view?.let { Snackbar.make(it, "Empty New Password!", Snackbar.LENGTH_SHORT).show() }
                    }
                    btnSave.isEnabled = true
                }
                confirmNewPassword.isBlank() -> {
                    if (isAdded) {
                        view?.let { Snackbar.make(it, "Empty Confirm New Password!", Snackbar.LENGTH_SHORT).show() }
                    }
                    btnSave.isEnabled = true
                }
                // An exact, case-sensitive string comparison.
                newPassword != confirmNewPassword -> {
                    if (isAdded) {
                        view?.let { Snackbar.make(it, "Confirm new password did not match.", Snackbar.LENGTH_SHORT).show() }
                    }
                    btnSave.isEnabled = true
                }
                else -> {
                    // onChangePassword takes only a callback, so both passwords are handed over
                    // through these properties, which must be set before the call.
                    profileViewModel.currentPassword = currentPassword
                    profileViewModel.newPassword = newPassword
                    profileViewModel.onChangePassword(object: ProfileViewModelCallback {
                        override fun onProfileSuccess() {
                            Timber.d("Change Password success")
                            try {
                                // The callback may arrive after the user has left the screen;
                                // navigation and building the dialog both need the fragment to be
                                // attached.
                                if (isAdded) {
                                    // The pop happens first, and the dialog belongs to the
                                    // activity rather than this fragment, so it stays visible over
                                    // the previous screen.
                                    findNavController().popBackStack()
                                    activity?.let {
                                        val commentSuccess = Dialog(it)
                                        commentSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        commentSuccess.setCancelable(false)
                                        commentSuccess.setContentView(R.layout.dialog_change_password)

                                        val window = commentSuccess.window
                                        // Top gravity with no dimming makes the dialog look like a
                                        // banner. Because it cannot be cancelled, only the timed
                                        // dismiss closes it.
                                        window?.setGravity(Gravity.TOP)
                                        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                                        commentSuccess.show()

                                        // the confirmation closes itself after two seconds
                                        Handler().postDelayed({ commentSuccess.dismiss() }, 2000)

                                        // The safe call means nothing happens if this fragment's
                                        // view is already gone after the pop.
                                        btnSave?.isEnabled = true
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures while navigating or showing the dialog are printed
                                // instead of crashing the app.
                                e.printStackTrace()
                            }
                        }

                        override fun onProfileFailed(error: String?) {
                            Timber.d("Change Password failed")
                            if (isAdded) {
                                // A null error is shown as the literal text "null", because of the
                                // string template.
                                view?.let { Snackbar.make(it, "$error", Snackbar.LENGTH_SHORT).show() }
                                btnSave?.isEnabled = true
                            }
                        }
                    })
                }
            }
        }

        btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
