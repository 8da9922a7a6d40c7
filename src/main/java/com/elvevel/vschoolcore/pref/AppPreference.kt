/*
 * Keeps the signed-in user's profile, session and school choice on the device. Most values live in
 * one private SharedPreferences file; the login date and a school-registered flag live in a
 * DataStore. Each value has a store method that writes through one shared editor and a getter that
 * reads it back with a fixed default, so a getter only sees what a matching store call or an
 * earlier run wrote. The login date is written by a suspend function and read as LiveData, and the
 * subject list is kept as JSON text that is parsed when asked for. The properties at the end
 * expose the getters through property syntax.
 */
package com.elvevel.vschoolcore.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.DataStore
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.elvevel.vschoolcore.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import timber.log.Timber

/**
 * The Context opens both stores in the constructor and resolves every key name from string
 * resources on each call, so renaming a resource changes which stored entry is read or written.
 */
class AppPreference(private val context: Context) {

    /**
     * The DataStore file name comes from a string resource; it holds only the two preference keys
     * declared below.
     */
    private val dataStore = context.createDataStore(name = context.getString(R.string.app_pref_key_dstore))
    /**
     * This key's name comes from the same resource as the DataStore file name, and the key holds
     * the formatted login date as text.
     */
    internal val KEY_LOGIN_DATE = preferencesKey<String>(context.getString(R.string.app_pref_key_dstore))
    /**
     * This Boolean key is read by isSchoolRegistered, which treats an absent value as false.
     */
    internal val KEY_SCHOOL_REGISTERED = preferencesKey<Boolean>(context.getString(R.string.app_school_registered))
    private val sharedPref = context.getSharedPreferences(context.getString(R.string.app_pref_key), Context.MODE_PRIVATE)
    /**
     * One editor is made up front and reused by every store method. Each put followed by apply()
     * updates the in-memory map at once and writes to disk in the background, so a getter called
     * right after a store call sees the new value.
     */
    private val editor: SharedPreferences.Editor = sharedPref.edit()

    fun storeUsername(uName: String) {
        editor.putString(context.getString(R.string.app_uname), uName)
        editor.apply()
    }

    fun getUsername(): String? {
        // String getters return "" when the key was never stored. Callers get an empty string, not
        // null, for unset values even though the return type is nullable.
        return sharedPref.getString(context.getString(R.string.app_uname), "")
    }

    fun storeLoggedIn(login: Boolean) {
        editor.putBoolean(context.getString(R.string.app_is_login), login)
        editor.apply()
    }

    fun isLoggedIn(): Boolean {
        return sharedPref.getBoolean(context.getString(R.string.app_is_login), false)
    }

    fun storeToken(token: String) {
        editor.putString(context.getString(R.string.app_token), token)
        editor.apply()
    }

    fun getToken(): String? {
        return sharedPref.getString(context.getString(R.string.app_token), "")
    }

    fun storeId(id: Long) {
        editor.putLong(context.getString(R.string.app_uid), id)
        editor.apply()
    }

    fun getId(): Long? {
        // getLong returns a primitive, so this gives -1 when unset and never null, despite the
        // Long? return type.
        return sharedPref.getLong(context.getString(R.string.app_uid), -1)
    }

    fun storeUserid(uid: String) {
        editor.putString(context.getString(R.string.app_user_id), uid)
        editor.apply()
    }

    fun getUserid(): String? {
        return sharedPref.getString(context.getString(R.string.app_user_id), "")
    }

    fun storeRememberMe(remember: Boolean) {
        editor.putBoolean(context.getString(R.string.app_remember), remember)
        editor.apply()
    }

    fun isRememberMe(): Boolean {
        return sharedPref.getBoolean(context.getString(R.string.app_remember), false)
    }

    fun storeFirstName(fn: String) {
        editor.putString(context.getString(R.string.app_firstname), fn)
        editor.apply()
    }

    fun getFirstname(): String? {
        return sharedPref.getString(context.getString(R.string.app_firstname), "")
    }

    fun storeLastname(ln: String) {
        editor.putString(context.getString(R.string.app_lastname), ln)
        editor.apply()
    }

    fun getLastname(): String? {
        return sharedPref.getString(context.getString(R.string.app_lastname), "")
    }

    fun storeProfileUrl(ln: String) {
        editor.putString(context.getString(R.string.app_profile_url), ln)
        editor.apply()
    }

    fun getProfileUrl(): String? {
        return sharedPref.getString(context.getString(R.string.app_profile_url), "")
    }

    fun storeEmailAddress(ea: String) {
        editor.putString(context.getString(R.string.app_email_address), ea)
        editor.apply()
    }

    fun getEmailAddress(): String? {
        return sharedPref.getString(context.getString(R.string.app_email_address), "")
    }

    fun storeSchool(sc: String) {
        editor.putString(context.getString(R.string.app_school), sc)
        editor.apply()
    }

    fun getSchool(): String? {
        return sharedPref.getString(context.getString(R.string.app_school), "")
    }

    fun storePhoneNumber(pn: String) {
        editor.putString(context.getString(R.string.app_phone_number), pn)
        editor.apply()
    }

    fun getPhoneNumber(): String? {
        return sharedPref.getString(context.getString(R.string.app_phone_number), "")
    }

    fun storePassword(pw: String) {
        editor.putString(context.getString(R.string.app_password), pw)
        editor.apply()
    }

    fun getPassword(): String? {
        return sharedPref.getString(context.getString(R.string.app_password), "")
    }

    fun storeOnBoarding(onBoarding: Boolean) {
        editor.putBoolean(context.getString(R.string.app_onboarding), onBoarding)
        editor.apply()
    }

    fun isOnBoarding(): Boolean {
        return sharedPref.getBoolean(context.getString(R.string.app_onboarding), false)
    }

    fun storeUserUuid(uid: String) {
        editor.putString(context.getString(R.string.app_useruid), uid)
        editor.apply()
    }

    fun getUserUuid(): String? {
        return sharedPref.getString(context.getString(R.string.app_useruid), "")
    }

    fun storeSchoolUuid(uid: String) {
        editor.putString(context.getString(R.string.app_schooluuid), uid)
        editor.apply()
    }

    fun getSchoolUuid(): String? {
        return sharedPref.getString(context.getString(R.string.app_schooluuid), "")
    }

    fun storeGradeLevel(level: String) {
        editor.putString(context.getString(R.string.app_gradelevel), level)
        editor.apply()
    }

    fun getGradeLevel(): String? {
        return sharedPref.getString(context.getString(R.string.app_gradelevel), "")
    }

    fun storeCustomAccessString(custom: String) {
        editor.putString(context.getString(R.string.app_customAccess), custom)
        editor.apply()
    }

    fun getCustomAccessString(): String? {
        // Unlike the other string getters, the default here is "0", so an unset value reads as "0"
        // rather than "".
        return sharedPref.getString(context.getString(R.string.app_customAccess), "0")
    }

    fun storeGradeLevelInt(level: Int) {
        editor.putInt(context.getString(R.string.app_gradelevelInt), level)
        editor.apply()
    }

    fun getGradeLevelInt(): Int {
        // An unset level reads as 0, which cannot be told apart from a stored 0.
        return sharedPref.getInt(context.getString(R.string.app_gradelevelInt), 0)
    }

    fun storeSchoolSettingRole(role: String) {
        editor.putString(context.getString(R.string.app_schoolrole), role)
        editor.apply()
    }

    fun getSchoolSettingRole(): String? {
        return sharedPref.getString(context.getString(R.string.app_schoolrole), "")
    }

    fun storeRoleUid(role: String) {
        editor.putString(context.getString(R.string.app_schoolroleuid), role)
        editor.apply()
    }

    fun getRoleUid(): String? {
        return sharedPref.getString(context.getString(R.string.app_schoolroleuid), "")
    }

    fun storeAccessType(access: String) {
        editor.putString(context.getString(R.string.app_accesstype), access)
        editor.apply()
    }

    fun getAccessType(): String? {
        return sharedPref.getString(context.getString(R.string.app_accesstype), "")
    }

    fun storeDeviceId(id: String) {
        editor.putString(context.getString(R.string.app_device_id), id)
        editor.apply()
    }

    fun getDeviceId(): String? {
        return sharedPref.getString(context.getString(R.string.app_device_id), "")
    }

    fun storeSummer(summer: Boolean) {
        editor.putBoolean(context.getString(R.string.app_summer), summer)
        editor.apply()
    }

    fun isSummer(): Boolean {
        return sharedPref.getBoolean(context.getString(R.string.app_summer), false)
    }

    @SuppressLint("SimpleDateFormat")
    suspend fun storeLoginDate(date: Date) {
        // The pattern keeps millisecond precision and uses the default locale and time zone, so
        // reading code must parse with the same pattern to get the Date back.
        val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
        Timber.d("Login Date is stored: $dateStr")
        // edit suspends until the change is persisted, and the transform runs as one atomic update
        // of the DataStore preferences.
        dataStore.edit { preferences ->
            preferences[KEY_LOGIN_DATE] = dateStr
        }
    }

    fun getLoginDate(): String? {
        val data = dataStore.data
        // Builds a new LiveData from the mapped flow on each call and returns its value field
        // directly without observing it. getLoginDateLiveData is the variant that delivers
        // updates.
        return data.map { preferences ->
            preferences[KEY_LOGIN_DATE]
        }.asLiveData().value
    }

    fun getLoginDateLiveData(): LiveData<String?> {
        val data = dataStore.data
        // Each call returns a new LiveData. The flow is collected only while that LiveData has
        // active observers, and it emits null until a date is stored, then again on every
        // DataStore change.
        return data.map { preferences ->
            preferences[KEY_LOGIN_DATE]
        }.asLiveData()
    }

    fun storeSchoolYearUid(uid: String) {
        editor.putString(context.getString(R.string.app_school_year_uid), uid)
        editor.apply()
    }

    fun getSchooklYearUid(): String? {
        return sharedPref.getString(context.getString(R.string.app_school_year_uid), "")
    }

    fun storeGradeLevelCode(level: String) {
        editor.putString(context.getString(R.string.app_grade_level_code), level)
        editor.apply()
    }

    fun getGradeLevelCode(): String? {
        return sharedPref.getString(context.getString(R.string.app_grade_level_code), "")
    }

    fun storeGradeLevelSubjects(subjects: String) {
        // The text is expected to be a JSON array of strings, which getGradeLevelSubjectArray
        // parses.
        editor.putString(context.getString(R.string.app_grade_subjects), subjects)
        editor.apply()
    }

    fun getGradeLevelSubjects(): String? {
        return sharedPref.getString(context.getString(R.string.app_grade_subjects), "")
    }

    fun getGradeLevelSubjectArray(): ArrayList<String> {
        // An unset key yields "", which JSONArray rejects, so the catch below returns an empty
        // list in that case.
        val jsonArray = sharedPref.getString(context.getString(R.string.app_grade_subjects), "")
        val data = ArrayList<String>()
        try {
            // For example, stored text ["Math","Science"] gives a list of Math then Science.
            // Non-string elements are converted to their string form by getString.
            val jsonList = JSONArray(jsonArray)
            // The length check only skips the loop; an empty array "[]" also yields an empty list.
            if (jsonList.length() > 0) {
                for (i in 0 until jsonList.length()) {
                    data.add(jsonList.getString(i))
                }
            }
        } catch (e: Exception) {
            // Any parse failure is only printed. The method then returns whatever was added so
            // far, which is empty when the text itself fails to parse.
            e.printStackTrace()
        }

        return data
    }

    // Callers read the getters above as properties too, as they would a Java class's getters.
    @get:JvmName("usernameValue") val username: String? get() = getUsername()
    /**
     * Each JvmName renames the generated JVM getter. Without it, a property such as isLoggedIn
     * would compile to a method with the same signature as the function isLoggedIn() and clash
     * with it.
     */
    @get:JvmName("isLoggedInValue") val isLoggedIn: Boolean get() = isLoggedIn()
    @get:JvmName("tokenValue") val token: String? get() = getToken()
    @get:JvmName("idValue") val id: Long? get() = getId()
    @get:JvmName("isRememberMeValue") val isRememberMe: Boolean get() = isRememberMe()
    @get:JvmName("firstnameValue") val firstname: String? get() = getFirstname()
    @get:JvmName("lastnameValue") val lastname: String? get() = getLastname()
    @get:JvmName("profileUrlValue") val profileUrl: String? get() = getProfileUrl()
    @get:JvmName("emailAddressValue") val emailAddress: String? get() = getEmailAddress()
    @get:JvmName("schoolValue") val school: String? get() = getSchool()
    @get:JvmName("phoneNumberValue") val phoneNumber: String? get() = getPhoneNumber()
    @get:JvmName("passwordValue") val password: String? get() = getPassword()
    @get:JvmName("isOnBoardingValue") val isOnBoarding: Boolean get() = isOnBoarding()
    @get:JvmName("userUuidValue") val userUuid: String? get() = getUserUuid()
    @get:JvmName("schoolUuidValue") val schoolUuid: String? get() = getSchoolUuid()
    @get:JvmName("gradeLevelValue") val gradeLevel: String? get() = getGradeLevel()
    @get:JvmName("gradeLevelIntValue") val gradeLevelInt: Int get() = getGradeLevelInt()
    @get:JvmName("schoolSettingRoleValue") val schoolSettingRole: String? get() = getSchoolSettingRole()
    @get:JvmName("roleUidValue") val roleUid: String? get() = getRoleUid()
    @get:JvmName("accessTypeValue") val accessType: String? get() = getAccessType()
    @get:JvmName("deviceIdValue") val deviceId: String? get() = getDeviceId()
    @get:JvmName("isSummerValue") val isSummer: Boolean get() = isSummer()
    /**
     * Each read calls getLoginDate, so it builds a new LiveData every time rather than reusing
     * one.
     */
    @get:JvmName("loginDateValue") val loginDate: String? get() = getLoginDate()
    /**
     * Every read of this property returns a different LiveData instance, so observers attached on
     * separate reads are independent.
     */
    @get:JvmName("loginDateLiveDataValue") val loginDateLiveData: LiveData<String?> get() = getLoginDateLiveData()
    @get:JvmName("schooklYearUidValue") val schooklYearUid: String? get() = getSchooklYearUid()
    @get:JvmName("gradeLevelCodeValue") val gradeLevelCode: String? get() = getGradeLevelCode()
    @get:JvmName("gradeLevelSubjectsValue") val gradeLevelSubjects: String? get() = getGradeLevelSubjects()

    /**
     * This is a cold flow. Each collector reads the DataStore and gets a new value after every
     * change, and a missing key maps to false.
     */
    val isSchoolRegistered: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[KEY_SCHOOL_REGISTERED] ?: false
    }

    /**
     * These three read from the same SharedPreferences file as the getters above and default to ""
     * when unset.
     */
    val selectedSchoolName: String?
        get() = sharedPref.getString(context.getString(R.string.app_selected_school_name), "")

    val selectedSchoolId: String?
        get() = sharedPref.getString(context.getString(R.string.app_selected_school_id), "")

    val selectedStudentId: String?
        get() = sharedPref.getString(context.getString(R.string.app_selected_student_id), "")
}
