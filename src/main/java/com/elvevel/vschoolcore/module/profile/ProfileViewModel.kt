/*
 * Forwards profile actions from the UI to the login and profile repositories. Every call except
 * logout and getProfileData is launched in viewModelScope, so pending work is cancelled when the
 * ViewModel is cleared. The password fields are mutable shared state that the UI must fill before
 * calling onChangePassword.
 */
package com.elvevel.vschoolcore.module.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvevel.vschoolcore.module.login.LoginRepository
import com.elvevel.vschoolcore.module.login.LogoutCallback
import com.elvevel.vschoolcore.module.login.model.User
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Starts empty; onChangePassword sends whatever value these two fields hold when its coroutine
     * runs.
     */
    var currentPassword: String = ""
    var newPassword: String = ""

    fun logout(callback: LogoutCallback?) {
        loginRepository.logout(callback)
    }

    /**
     * Launches the fetch and returns at once; no result or callback reaches the caller from this
     * method.
     */
    fun onProfile() {
        viewModelScope.launch {
            profileRepository.profile()
        }
    }

    fun onChangePassword(callback : ProfileCallback) {
        viewModelScope.launch {
            profileRepository.changePassword(currentPassword, newPassword, callback)
        }
    }

    fun onUpdateProfileImage(filename: String, mimeType: String, callback: ProfileCallback) {
        viewModelScope.launch {
            profileRepository.updateProfileImage(filename, mimeType, callback)
        }
    }

    fun onRemoveProfileImage(callback: ProfileCallback) {
        viewModelScope.launch {
            profileRepository.removeProfileImage(callback)
        }
    }

    /**
     * Hands back the repository's LiveData itself, so observers see whatever the repository posts.
     */
    fun getProfileData(): LiveData<User?> {
        return profileRepository.getProfileData()
    }


}
