/*
 * Fetches session and school-settings data from remote services and writes the derived values into
 * AppPreference. retrieveSession makes a Retrofit auth call that stores the school uid.
 * fetchSettingQueries reads that stored uid and the token, and sends a GraphQL settings query
 * through the summer or school Apollo client, chosen by the stored summer flag. When the data is
 * non-null, it hands the data to storeSchoolSettings on an IO coroutine. Both network methods
 * return at once, so results appear in preferences only later, from their callbacks.
 */
package com.elvevel.vschoolcore.module.home

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.elvevel.vschoolcore.GetSchoolSettingsQuery
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.module.browse.model.GradeLevelTypes
import com.elvevel.vschoolcore.module.login.SchoolRetrofitInstance
import com.elvevel.vschoolcore.module.login.model.RetrieveSessionResult
import com.elvevel.vschoolcore.module.login.service.AuthService
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class HomeRepository @Inject constructor(
    private val appPreference: AppPreference,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    @Named("GRAPHQL_URL") private val apiUrl: String,
    private val lessonDao: CourseLessonDao,
    private val bookListDao: BookListDao,
    private val connectionUtility: ConnectionUtility
) {
    /**
     * Returns before the request finishes and stores the school uid from the callback. If
     * getInstance yields null, the safe-call chain sends nothing. A successful response with any
     * missing nested field stores an empty uid, overwriting the old one. A failure or non-2xx
     * response leaves the stored uid unchanged.
     */
    fun retrieveSession() {
        val token = appPreference.token
        SchoolRetrofitInstance.getInstance(apiUrl)
            ?.create(AuthService::class.java)
            ?.retrieveSession("Bearer $token")
            ?.enqueue(object: Callback<RetrieveSessionResult> {
                override fun onFailure(call: Call<RetrieveSessionResult>, t: Throwable) { Timber.e("Cannot Retrieve Session!") }
                override fun onResponse(call: Call<RetrieveSessionResult>, response: Response<RetrieveSessionResult>) {
                    Timber.d("Successful Retrieve Session")
                    if (response.isSuccessful) {
                        val result = response.body()
                        val uuid = result?.data?.data?.vsmart_school?.uid ?: ""
                        Timber.d("School UID: $uuid")
                        appPreference.storeSchoolUuid(uuid)
                    } else {
                        Timber.d("Unsuccessful Retrieve Session")
                    }
                }
            })
    }

    /**
     * Handles three parts in order: grade level, access rules and school year. The grade level
     * code written in the first part is read back in the second to pick subjects, so the order
     * matters. Any exception not caught by the inner JSON try skips the remaining parts.
     */
    suspend fun storeSchoolSettings(result: GetSchoolSettingsQuery.Data) {
        try {
            val gradeLevels = result.userCurrentLMSSettings?.grade_levels
            if (!gradeLevels.isNullOrEmpty()) {
                // Only the first grade level counts; for example, ["G7","G8"] stores G7. A null
                // first entry is stored as an empty string.
                val gradeLvl = gradeLevels[0]
                appPreference.storeGradeLevel(gradeLvl ?: "")
                appPreference.storeGradeLevelCode(GradeLevelTypes.getGradeLevelCode(gradeLvl))
                Timber.d("Grade Level: $gradeLvl")
            } else {
                Timber.d("No LMS Setting!")
                appPreference.storeGradeLevel("")
                appPreference.storeGradeLevelCode("")
            }
	// The settings value is turned into text and parsed as a JSON array. Text that is not an array
	// makes the parser throw, and the inner catch absorbs it, leaving the access type and subjects
	// as they were.
	val schoolSettings = result.schoolSettings.toString()
            val cachedGradeLevels = result.userCurrentLMSSettings?.grade_levels
            if (schoolSettings.isNotEmpty()) {
                val role = appPreference.schoolSettingRole
                var accessType = ""
                try {
                    val jsonArray = JSONArray(schoolSettings)
                    if (jsonArray.length() > 0) {
                        // Scans for the first entry whose userType equals the stored role. The
                        // break further down stops the scan at that entry whatever its access
                        // type. If no entry matches, an empty access type is stored. An empty
                        // array stores nothing.
                        for (i in 0 until jsonArray.length()) {
                            val json = jsonArray.getJSONObject(i)
                            val userType = json.getString("userType")
                            Timber.d("Role: $role")
                            if (userType.isNotEmpty() && userType == role) {
                                accessType = json.getString("accessType")
                                // Only the "limited" access type rewrites the subject list. Any
                                // other access type is still stored, but the previously stored
                                // subjects remain.
                                if (accessType == "limited") {
                                    val gradeLevelCode = appPreference.gradeLevelCode
                                    val contentArr = json.getJSONArray("content")
                                    Timber.d("custom subjects: $contentArr")
                                    var gotSubjects = false
                                    // Compares against the grade level code stored earlier in this
                                    // same call. For example, with code "G7" and content entries
                                    // for "G6" then "G7", the second entry's schoolSubjects array
                                    // is stored. If no entry matches, "[]" is stored.
                                    for (j in 0 until contentArr.length()) {
                                        val content = contentArr.getJSONObject(j)
                                        val gradeLevelCode2 = content.getString("gradeLevelCode")
                                        if (gradeLevelCode == gradeLevelCode2) {
                                            val subjectsArr = content.getJSONArray("schoolSubjects")
                                            Timber.d("GradeLevel Code: $gradeLevelCode2 $subjectsArr")
                                            appPreference.storeGradeLevelSubjects(subjectsArr.toString())
                                            gotSubjects = true
                                            break
                                        }
                                    }
                                    if (!gotSubjects) {
                                        appPreference.storeGradeLevelSubjects("[]")
                                    }
                                } else {
                                    Timber.d("Unknown Access Type!")
                                }
                                break
                            }
                        }
                        appPreference.storeAccessType(accessType)
                        Timber.d("Access Type: $accessType")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Timber.d("No Role!")
            }
            val currentSchoolYear = result.currentSchoolYear
            val syUid = currentSchoolYear?.uid ?: ""
            // A missing or empty school-year uid keeps whatever uid was stored before.
            if (syUid.isNotEmpty()) {
                appPreference.storeSchoolYearUid(syUid)
                Timber.d("School year uid: $syUid")
            } else {
                Timber.d("No School Year Uid! " + currentSchoolYear?.uid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing but log when offline. The school uid falls back to an empty string if
     * retrieveSession has not stored one yet.
     */
    fun fetchSettingQueries() {
        if(connectionUtility.isConnected()) {
            val token = appPreference.token
            val isSummer = appPreference.isSummer
            val summer = isSummer
            val schoolUuid = appPreference.schoolUuid ?: ""
            Timber.d("Fetch Setting Queries: $schoolUuid")
            (if (summer) apolloClientSummer else apolloClientSchool)
                .query(GetSchoolSettingsQuery(schoolUuid))
                .requestHeaders(
                    RequestHeaders.builder().addHeader("Authorization", "Bearer $token").build()
                ).enqueue(object : ApolloCall.Callback<GetSchoolSettingsQuery.Data>() {
                    override fun onFailure(e: ApolloException) {
                        e.printStackTrace()
                        Timber.e("Fetch School Settings Failed Error " + e.message)
                    }
                    override fun onResponse(response: com.apollographql.apollo.api.Response<GetSchoolSettingsQuery.Data>) {
                        val results = response.data
                        if (results != null) {
                        	Timber.d("Fetch School Settings Success $results")
                            // A fresh scope is created per response, so the preference writes run
                            // off the callback thread and are not cancelled with any screen.
                            CoroutineScope(Dispatchers.IO).launch {
                                storeSchoolSettings(results)
                            }
                        } else {
                            Timber.e("Fetch Resource Types Failed Error Empty Result")
                        }
                    }
                })
        } else {
            Timber.e("No Internet Connection!")
        }
    }
}
