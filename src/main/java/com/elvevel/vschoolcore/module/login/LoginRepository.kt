/*
 * Manages the sign-in session against one of two backends, a school one and a summer one, chosen
 * by a flag kept in AppPreference. login posts credentials through Retrofit and, on success,
 * writes the token, credentials, login time, user row, role and school ids to preferences and the
 * DAO, then reports to the callback on the main dispatcher. relogin replays the stored credentials
 * to refresh only the token, login time and school id. checkLoginDate decides from the stored
 * login time whether that refresh is due. resetPassword sends a GraphQL mutation through the
 * client picked by the same flag, so setSummerLogin has to run before any of these calls for them
 * to reach the right backend.
 */
package com.elvevel.vschoolcore.module.login

import android.content.Context
import androidx.lifecycle.LiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.RequestResetPasswordMutation
import com.elvevel.vschoolcore.db.dao.UserDao
import com.elvevel.vschoolcore.module.login.model.LoginBody
import com.elvevel.vschoolcore.module.login.model.LoginResult
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.login.service.LoginService
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.DeviceUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The two ApolloClient instances and the two base URLs are separate named bindings, so each call
 * can pick the school or summer variant at runtime without rebuilding this object.
 */
class LoginRepository @Inject constructor(
    private val appPreference: AppPreference,
    private val userDao: UserDao,
    private val context: Context,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    @Named("LOGIN_URL") private val loginUrl: String,
    @Named("LOGIN_URL_SUM") private val loginSummerUrl: String
) {

    fun appIsLogin(): Boolean {
        return appPreference.isLoggedIn
    }

    fun getUsername(): String? {
        return appPreference.username
    }

    /**
     * Read by logout to decide whether the stored username survives sign-out.
     */
    fun appIsRememberMe(): Boolean {
        return appPreference.isRememberMe
    }

    fun setRememberMe(isRemember: Boolean) {
        appPreference.storeRememberMe(isRemember)
    }

    fun appIsOnBoarding(): Boolean {
        return appPreference.isOnBoarding
    }

    fun setOnBoarding(isOnBoard: Boolean) {
        appPreference.storeOnBoarding(isOnBoard)
    }

    /**
     * Full sign-in. If getInstance returns null, service and call are null as well, nothing is
     * enqueued and neither callback method is ever called.
     */
    fun login(username: String?, password: String?, callback: LoginCallback?) {
        var isSummer = appPreference.isSummer
        Timber.d("Summer ${isSummer}")

        var item = if (isSummer) {
            LoginRetrofitInstance.getInstance(loginSummerUrl)
        } else {
            LoginRetrofitInstance.getInstance(loginUrl)
        }

        var service = item?.create(LoginService::class.java)

        // The literal "SCHOOL" is always sent as the third LoginBody field, whatever the summer
        // flag says.
        var loginBody = LoginBody(username, password, "SCHOOL")

        val call = service?.login(loginBody)

        call?.enqueue(object : Callback<LoginResult> {
            override fun onFailure(call: Call<LoginResult>, t: Throwable) {
                t.printStackTrace()
                Timber.e("Login Failed Error ${t.message}")
                // Transport failures such as no network or a timeout land here, and the
                // Throwable's message is passed on as is, so it may be null.
                CoroutineScope(Dispatchers.Main).launch {
                    callback?.onLoginFailed(t.message)
                }
            }

            override fun onResponse(call: Call<LoginResult>, response: Response<LoginResult>) {
                if (response.isSuccessful) {
                    Timber.d("Login Success ${response.body()?.success}")
                    // The DAO lookup and insert and all the preference writes run on the IO
                    // dispatcher; each callback is then switched back to Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (response.body()?.success == true) {
                            // A successful result requires a non-null username; a null one throws
                            // inside this coroutine and no callback is delivered.
                            appPreference.storeUsername(username!!)
                            appPreference.storePassword(password ?: "")
                            appPreference.storeToken(response.body()?.token ?: "")
                            appPreference.storeLoggedIn(true)
                            appPreference.storeLoginDate(Calendar.getInstance().time)

                            // A missing data block or id falls back to "0", so every such login
                            // maps to the same local user row; a server id of 42 becomes "42".
                            val uId = (response.body()?.data?.id ?: "0").toString()
                            var userObj = userDao.getUserByUId(uId)
                            val e = response.body()?.data?.email?.email ?: ""

                            // The stored id is always the local row key: the value returned by
                            // insert for a new user, or the existing row's id. The server uid is
                            // never used for it.
                            if (userObj == null) {
                                userObj = User().apply {
                                    userId = uId
                                    firstName = response.body()?.data?.profile?.first_name ?: ""
                                    lastName = response.body()?.data?.profile?.last_name ?: ""
                                    emailAddress = e
                                }

                                val newId = userDao.insert(userObj)
                                appPreference.storeId(newId)
                                Timber.d("new User = ${newId}")
                            } else {
                                appPreference.storeId(userObj.id)
                                Timber.d("existing User = ${userObj.id}")
                            }
                            appPreference.storeEmailAddress(e)

                            // The device id is read and stored again on every successful login,
                            // not only the first time.
                            val andriodId = DeviceUtil.getAndroidId(context)
                            appPreference.storeDeviceId(andriodId)

                            var uuid = response.body()?.data?.uid ?: ""
                            appPreference.storeUserUuid(uuid)

                            // Check School
                            val roles = response.body()?.data?.roles
                            // Only the first role and, within it, only the first school are used;
                            // any others in the response are ignored.
                            if (!roles.isNullOrEmpty()) {
                                var firstRole = roles.get(0)
                                var role = firstRole.role
                                var roleUid = firstRole.uid
                                if (role != null) {
                                    Timber.d("User Role: ${role.code}")
                                    var roleSetting = role.code ?: ""
                                    appPreference.storeSchoolSettingRole(roleSetting)
                                }

                                // The role uid is stored only when the role object exists, and as
                                // an empty string when that role has no uid.
                                if (role != null) {
                                    var roleAndUid = roleUid?:""
                                    appPreference.storeRoleUid(roleAndUid)
                                }

                                var schools = firstRole.schools
                                if (!schools.isNullOrEmpty()) {
                                    var school = schools.get(0)
                                    Timber.d("New School UID: ${school.uid}")
                                    appPreference.storeSchoolUuid(school.uid ?: "")
                                }
                            }

                            withContext(Dispatchers.Main) {
                                callback?.onLoginSuccess()
                            }
                        } else {
                            Timber.d("Login Failed! - Empty Result")
                            withContext(Dispatchers.Main) {
                                callback?.onLoginFailed("Login Failed! Invalid Response.")
                            }
                        }
                    }
                } else {
                    // Non-2xx path. The default message holds whenever the error body is missing,
                    // is not JSON or has no "message" key, because each of those cases throws and
                    // is caught below. A body of {"message":"Locked"} yields "Locked".
                    Timber.e("Login Failed Error")
                    var errorMsg = "Invalid User Credentials"
                    try {
                        val jObjError = JSONObject(response.errorBody()?.string())
                        if (jObjError.getString("message") != null)
                            errorMsg = jObjError.getString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onLoginFailed(errorMsg)
                    }
                }
            }
        })
    }

    /**
     * Joins the two stored name parts with a single space; these fields are not written by login
     * itself.
     */
    fun getProfileName(): String {
        return appPreference.firstname + " " + appPreference.lastname
    }

    /**
     * Clears only the token and the logged-in flag, and the username too unless remember-me is
     * set. The password, ids and login date stay stored. The callback runs synchronously on the
     * caller's thread.
     */
    fun logout(callback: LogoutCallback?) {
        if (!appPreference.isRememberMe) {
            appPreference.storeUsername("")
        }
        appPreference.storeToken("")
        appPreference.storeLoggedIn(false)
        callback?.onLogoutSuccess()
    }

    /**
     * Success is reported only when the mutation's success field is exactly true. Null data,
     * GraphQL errors or false all map to the same generic failure text, while transport errors
     * pass the exception message through.
     */
    fun resetPassword(email: String, callback: RegularCallback?) {
        val apolloClient = if (appPreference.isSummer) {
            apolloClientSummer
        } else {
            apolloClientSchool
        }

        apolloClient.mutate(RequestResetPasswordMutation(email))
            .enqueue(object : ApolloCall.Callback<RequestResetPasswordMutation.Data>() {
                override fun onFailure(e: ApolloException) {
                    e.printStackTrace()
                    Timber.e("Login Failed Error ${e.message}")
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onFailed(e.message)
                    }
                }

                override fun onResponse(response: com.apollographql.apollo.api.Response<RequestResetPasswordMutation.Data>) {
                    val data = response.data?.requestResetPassword
                    CoroutineScope(Dispatchers.Main).launch {
                        if (data?.success == true) {
                            callback?.onSuccess()
                        } else {
                            callback?.onFailed("Failed to reset password!")
                        }
                    }
                }
            })
    }

    /**
     * Read at call time by login, relogin and resetPassword, so changing it affects only later
     * calls.
     */
    fun setSummerLogin(isSummer: Boolean) {
        appPreference.storeSummer(isSummer)
    }

    /**
     * Token refresh from the stored username and password. Unlike login, it leaves the user row,
     * email, device id and role fields untouched and only updates the school uid.
     */
    fun relogin(callback: LoginCallback? = null) {
        val userName = appPreference.username
        val password = appPreference.password
        val isSummer = appPreference.isSummer

        Timber.d("Relogin the account: ${userName}")

        var item = if (isSummer) {
            LoginRetrofitInstance.getInstance(loginSummerUrl)
        } else {
            LoginRetrofitInstance.getInstance(loginUrl)
        }

        var service = item?.create(LoginService::class.java)

        var loginBody = LoginBody(userName, password, "SCHOOL")

        val call = service?.login(loginBody)

        call?.enqueue(object : Callback<LoginResult> {
            override fun onFailure(call: Call<LoginResult>, t: Throwable) {
                t.printStackTrace()
                Timber.e("Login Failed Error ${t.message}")
                CoroutineScope(Dispatchers.Main).launch {
                    // Every relogin outcome waits one second before the callback fires, on each of
                    // the three paths.
                    delay(1000L)
                    callback?.onLoginFailed(t.message)
                }
            }

            override fun onResponse(call: Call<LoginResult>, response: Response<LoginResult>) {
                if (response.isSuccessful) {
                    Timber.d("Login Success ${response.body()?.success}")
                    // The one-second delay runs on the IO dispatcher before the body is examined,
                    // so the token write itself is also delayed.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000L)
                        if (response.body()?.success == true) {
                            Timber.d("New Token received")

                            appPreference.storeToken(response.body()?.token ?: "")
                            appPreference.storeLoggedIn(true)
                            appPreference.storeLoginDate(Calendar.getInstance().time)

                            // Check School
                            val roles = response.body()?.data?.roles
                            if (!roles.isNullOrEmpty()) {
                                var schools = roles.get(0).schools
                                if (!schools.isNullOrEmpty()) {
                                    var school = schools.get(0)
                                    Timber.d("New School UID: ${school.uid}")
                                    appPreference.storeSchoolUuid(school.uid ?: "")
                                }
                            }

                            withContext(Dispatchers.Main) {
                                callback?.onLoginSuccess()
                            }
                        } else {
                            Timber.d("Login Failed! - Empty Result")
                            withContext(Dispatchers.Main) {
                                callback?.onLoginFailed("Login Failed! Invalid Response.")
                            }
                        }
                    }
                } else {
                    Timber.e("Login Failed Error")
                    var errorMsg = "Invalid User Credentials"
                    try {
                        val jObjError = JSONObject(response.errorBody()?.string())
                        if (jObjError.getString("message") != null)
                            errorMsg = jObjError.getString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000L)
                        callback?.onLoginFailed(errorMsg)
                    }
                }
            }
        })
    }

    /**
     * Uses a one-hour session window. For a login stored at 10:15:00.000, the threshold is
     * 11:15:00.000: a check at 11:20 triggers relogin, while a check at 10:50 reports success
     * without any network call.
     */
    fun checkLoginDate(callback: LoginCallback? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentDate = Calendar.getInstance().time
            val loginDate = appPreference.loginDate
            Timber.d("Login Date: ${loginDate}")
            if (!loginDate.isNullOrEmpty()) {
                // The stored string must begin in this pattern, parsed with the default locale and
                // time zone; SimpleDateFormat.parse throws if the start of the text does not
                // match.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                var tempDate = sdf.parse(loginDate)
                if (tempDate != null) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = tempDate
                    calendar.add(Calendar.HOUR_OF_DAY, 1)

                    if (currentDate >= calendar.time) {
                        // do relogin
                        relogin(callback)
                    } else {
                        // This success call runs on the IO coroutine, not on Main as in the login
                        // paths, so a callback that touches UI has to switch threads itself.
                        callback?.onLoginSuccess()
                    }
                } else {
                    // A missing or unparsable-to-null date is treated the same as an expired one
                    // and forces relogin.
                    relogin(callback)
                }
            } else {
                relogin(callback)
            }
        }
    }

    /**
     * Fire-and-forget: returns before the write happens, so an immediate getLoginDate may still
     * return the earlier value.
     */
    fun storeCurrentLoginDate(date: Date) {
        CoroutineScope(Dispatchers.IO).launch {
            appPreference.storeLoginDate(date)
        }
    }

    fun getLoginDate(): String? {
        return appPreference.loginDate
    }

    /**
     * Lets observers react to login-date changes made by login, relogin or storeCurrentLoginDate
     * without polling.
     */
    fun getLoginDateLiveData(): LiveData<String?> {
        return appPreference.loginDateLiveData
    }

}
