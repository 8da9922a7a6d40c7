/*
 * Gives the UI login, logout, password reset and stored-flag access by passing each call to the
 * injected LoginRepository. Only onLogin runs inside a coroutine. The other methods call the
 * repository directly on the caller's thread.
 */
package com.elvevel.vschoolcore.module.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val loginRepo: LoginRepository
) : ViewModel() {
    /**
     * The login coroutine reads these credentials, so set both before calling onLogin.
     */
    var username: String = ""
    var password: String = ""

    fun onLogin(callback: LoginCallback?) {
        // The coroutine is tied to viewModelScope and is cancelled when the ViewModel is cleared.
        // The callback may be null and is passed on unchanged.
        viewModelScope.launch {
            loginRepo.login(username, password, callback)
        }
    }

    val isLogin: Boolean
        get() = loginRepo.appIsLogin()


    fun getStoredUsername(): String? {
        return loginRepo.getUsername()
    }

    fun isRememberMe(): Boolean {
        return loginRepo.appIsRememberMe()
    }

    fun setRememberMe(remember: Boolean) {
        loginRepo.setRememberMe(remember)
    }

    val isOnBoarding: Boolean
        get() = loginRepo.appIsOnBoarding()

    fun setOnBoarding(onBoarding: Boolean) {
        loginRepo.setOnBoarding(onBoarding)
    }

    fun logout(callback: LogoutCallback?) {
        loginRepo.logout(callback)
    }

    fun resetpassword(email: String, callback: RegularCallback?) {
        loginRepo.resetPassword(email, callback)
    }

    fun setSummerLogin(summer: Boolean) {
        loginRepo.setSummerLogin(summer)
    }
}
