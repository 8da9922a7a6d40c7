/*
 * Checks that AppPreference keeps its token and summer flag, and that its login date and
 * AppDataStore's school year uid end up in one DataStore file read back directly.
 */
package com.elvevel.vschoolcore.pref

import android.content.Context
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.preferencesKey
import com.elvevel.vschoolcore.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferenceTest {

    @Test
    fun storesTheSessionAndTheLoginDateInOneDataStoreFile() {
        val context: Context = RuntimeEnvironment.getApplication()
        val pref = AppPreference(context)
        pref.storeToken("tok-1")
        pref.storeSummer(true)
        // Callers read the getters both ways.
        assertEquals("tok-1", pref.token)
        assertEquals(pref.getToken(), pref.token)
        assertTrue(pref.isSummer && pref.isSummer())

        // The parse pattern includes milliseconds, matching the text the stored date is expected
        // to have.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2022-02-03 10:20:30.000")!!
        runBlocking {
            // AppPreference and AppDataStore (a new one per injection) share the file.
            pref.storeLoginDate(date)
            AppDataStore(context).storeSchoolYearUid("sy-2022")
            // Opening the store by the same resource name reads the file both classes wrote.
            val stored = context.createDataStore(name = context.getString(R.string.app_pref_key_dstore)).data.first()
            // The login date is stored under a key whose name is the same string as the file's.
            assertEquals("2022-02-03 10:20:30.000", stored[preferencesKey<String>(context.getString(R.string.app_pref_key_dstore))])
            assertEquals("sy-2022", stored[preferencesKey<String>(context.getString(R.string.app_school_year_uid))])
            // isSchoolRegistered is a flow; with nothing stored it yields false.
            assertEquals(false, pref.isSchoolRegistered.first())
        }
    }
}
