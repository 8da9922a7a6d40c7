/*
 * Handles profile work against a GraphQL backend: it fetches the user's profile, changes the
 * password, and uploads or removes the profile image. Each network method picks the summer or the
 * school Apollo client from appPreference.isSummer, attaches the stored token as a Bearer header,
 * and enqueues the call. Fetched profile fields are written into the local user row through
 * userDao. Password and image results go to a ProfileCallback on the main dispatcher. The getters
 * read cached values from AppPreference or observe the stored user.
 */
package com.elvevel.vschoolcore.module.profile

import androidx.lifecycle.LiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetProfileQuery
import com.elvevel.vschoolcore.PassMutation
import com.elvevel.vschoolcore.RemoveProfileImageMutation
import com.elvevel.vschoolcore.UpdateProfileImageMutation
import com.elvevel.vschoolcore.db.dao.UserDao
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.pref.AppPreference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The two ApolloClient instances are told apart only by their Named qualifiers, so the injection
 * bindings must supply both the "SCHOOL" and the "SUMMER" client.
 */
class ProfileRepository @Inject constructor(val  appPreference: AppPreference, @param:Named("SCHOOL") private val apolloClientSchool: ApolloClient, @param:Named("SUMMER") private val apolloClientSummer: ApolloClient, private val userDao: UserDao) {

    /**
     * Read once, when the repository is built, so every request uses this value even if the
     * preference changes later.
     */
    private var token: String? = appPreference.token

    /**
     * Starts the request and returns at once, with no result. Callers see the outcome through the
     * user row, for example via getProfileData.
     */
    fun profile() {
        // Re-evaluated on every call, so changing isSummer between calls switches backends without
        // rebuilding the repository.
        val apolloClient = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool

        apolloClient.query(GetProfileQuery())
            .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
            .enqueue(object : ApolloCall.Callback<GetProfileQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    Timber.d("Profile: %s", e.message)
                }

                override fun onResponse(response: Response<GetProfileQuery.Data>) {
                    // A null id falls back to 0L in the lookup below.
                    val id = appPreference.id
                    val profile = response.data?.myProfile
                    // A response with no myProfile, for example one carrying only GraphQL errors,
                    // is logged and leaves the stored user untouched.
                    if(profile == null) {
                        Timber.d("Empty Result")
                    }
                    else {
                        // This DAO read and the update below run directly in the Apollo callback,
                        // not on the main dispatcher used by the other methods.
                        val user = userDao.getUserById(id ?: 0L)
                        user?.profileUrl = profile.profile_image
                        user?.emailAddress = profile.email
                        user?.school = profile.school
                        user?.username = profile.username
                        user?.phoneNumber = profile.contact_number
                        user?.firstName = profile.firstname
                        user?.lastName = profile.lastname
                        user?.civilStatus = profile.civil_status

                        user?.birthdate = profile.birthdate
                        user?.designation = profile.designation
                        user?.birthdate = profile.birthdate
                        user?.gender = profile.gender
                        user?.educationalAttainment = profile.educational_attainment
                        user?.prcLicenseNumber = profile.prc_license_number
                        user?.yearsInTeaching = profile.years_in_teaching

                        // Persists the copied fields so observers of getUserDataById receive the
                        // refreshed row.
                        userDao.update(user)

                        Timber.d("Profile: Result ${profile.username}")
                    }
                }
            })
    }

    /**
     * Reports the outcome through callback on the main dispatcher. Exactly one of onProfileSuccess
     * or onProfileFailed fires per call.
     */
    fun changePassword(currentPassword: String?, newPassword: String?, callback: ProfileCallback) {
        val apolloClient = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        // Null arguments are sent as empty strings rather than rejected locally.
        apolloClient.mutate(PassMutation(currentPassword ?: "", newPassword ?: ""))
                .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
                .enqueue(object : ApolloCall.Callback<PassMutation.Data>() {
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Change Password Failed Error ${e.message}")
                        // Apollo delivers callbacks off the main thread, so each result is
                        // relaunched on Dispatchers.Main before the callback is touched.
                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.onProfileFailed(e.message)
                        }
                    }

                    override fun onResponse(response: Response<PassMutation.Data>) {
                        // A missing changePassword payload is reported as "Empty Result". After
                        // that, success must be exactly true; a false or null success falls to the
                        // else branch with the server's message.
                        val result = response.data?.changePassword
                        if(result == null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onProfileFailed("Empty Result")
                            }
                        }
                        else if (result.success == true) {
                            Timber.d("Change Password Success ${result.message}")
                            // The new password is stored locally before onProfileSuccess is
                            // posted, so getCurrentPassword already returns it when the callback
                            // runs.
                            appPreference.storePassword(newPassword ?: "")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onProfileSuccess()
                            }
                        }

                        else {
                            Timber.d("Change Password Failed ${result.message}")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback?.onProfileFailed(result?.message)
                            }
                        }
                    }
                })
    }
    
    /**
     * filename is passed to FileUpload as the file to send, together with mimeType. On success,
     * the same string is what gets stored as the profile URL.
     */
    fun updateProfileImage(filename: String, mimeType: String, callback: ProfileCallback) {
        val apolloClient = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        val fileUpload = FileUpload(mimeType, filename)
        apolloClient.mutate(UpdateProfileImageMutation(fileUpload))
                .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
                .enqueue(object : ApolloCall.Callback<UpdateProfileImageMutation.Data>() {
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Update Profile Image Failed Error ${e.message}")
                        CoroutineScope(Dispatchers.Main).launch {
                            callback.onProfileFailed(e.message)
                        }
                    }

                    override fun onResponse(response: Response<UpdateProfileImageMutation.Data>) {
                        // The mutation returns a nullable Boolean: null gives "No Image", true
                        // gives success, and false gives "Invalid Image Format".
                        val result = response.data?.updateProfileImage
                        if(result == null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileFailed("No Image")
                            }
                        }
                        else if (result) {
                            Timber.d("Update Profile Image Success")
                            // Stores the local filename given by the caller, not a URL returned by
                            // the server. The response carries only a Boolean.
                            appPreference.storeProfileUrl(filename)
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileSuccess()
                            }
                        }

                        else if (!result) {
                            Timber.d("Update Profile Image Failed")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileFailed("Invalid Image Format")
                            }
                        }
                    }
                })
    }

    /**
     * Uses the same Boolean mapping as updateProfileImage, including the same failure messages.
     * Unlike that method, a successful removal leaves appPreference.profileUrl unchanged.
     */
    fun removeProfileImage(callback: ProfileCallback) {
        val apolloClient = if (appPreference.isSummer) apolloClientSummer else apolloClientSchool
        apolloClient.mutate(RemoveProfileImageMutation())
                .requestHeaders(RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build())
                .enqueue(object : ApolloCall.Callback<RemoveProfileImageMutation.Data>() {
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Remove Profile Image Failed Error ${e.message}")
                        CoroutineScope(Dispatchers.Main).launch {
                            callback.onProfileFailed(e.message)
                        }
                    }

                    override fun onResponse(response: Response<RemoveProfileImageMutation.Data>) {
                        // null gives "No Image", true gives success, and false gives "Invalid
                        // Image Format".
                        val result = response.data?.removeProfileImage
                        if(result == null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileFailed("No Image")
                            }
                        }
                        else if (result) {
                            Timber.d("Remove Profile Image Success")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileSuccess()
                            }
                        }

                        else if (!result) {
                            Timber.d("Remove Profile Image Failed")
                            CoroutineScope(Dispatchers.Main).launch {
                                callback.onProfileFailed("Invalid Image Format")
                            }
                        }
                    }
                })
    }
    
    /**
     * Builds the result with a string template, so a null preference value comes back as the text
     * "null" rather than null. The same holds for the getters below.
     */
    fun getCurrentPassword(): String {
        return "${appPreference.password}"
    }

    fun getProfileUrl(): String {
        return "${appPreference.profileUrl}"
    }
    
    fun getEmailAddress(): String {
        return "${appPreference.emailAddress}"
    }
    
    fun getSchool(): String {
        return "${appPreference.school}"
    }

    fun getPhoneNumber(): String {
        return "${appPreference.phoneNumber}"
    }

    /**
     * Returns the DAO's LiveData for the user whose id is stored in appPreference. It updates
     * whenever profile() writes the row.
     */
    fun getProfileData(): LiveData<User?> {
        val id = appPreference.id
        return userDao.getUserDataById(id)
    }
}
