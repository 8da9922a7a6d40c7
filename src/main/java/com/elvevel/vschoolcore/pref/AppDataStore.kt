/*
 * Stores small app values in a preferences DataStore and exposes them as LiveData. Each reader
 * maps the store's data flow to one key. It therefore emits again whenever any stored value
 * changes, and it gives null while its key is unset. storeSchoolYearUid writes the id that
 * getSchoolYearUid later emits.
 */
package com.elvevel.vschoolcore.pref

import android.content.Context
import androidx.datastore.DataStore
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.elvevel.vschoolcore.R
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AppDataStore(private val context: Context) {

    // Preference keys for the stored values
    @OptIn(ExperimentalStdlibApi::class)
    internal val KEY_LOGIN_DATE = preferencesKey<String>(context.getString(R.string.app_pref_key_dstore))
    /**
     * Key names come from string resources, so changing those strings leaves values already saved
     * under the old names unread.
     */
    internal val KEY_SCHOOL_YEAR = preferencesKey<String>(context.getString(R.string.app_school_year_uid))

    private var dataStore : DataStore<Preferences> = context.createDataStore(
        name = context.getString(R.string.app_pref_key_dstore)
    )

    fun getLoginDateLiveData() : LiveData<String?> {
        return dataStore.data.map{ it[KEY_LOGIN_DATE] }.asLiveData()
    }

    suspend fun storeSchoolYearUid(uid: String) {
        Timber.d("School year is stored: $uid")
        dataStore.edit { it.run {
            this[KEY_SCHOOL_YEAR] = uid
        } }
    }

    fun getSchoolYearUid(): LiveData<String?> {
        return dataStore.data.map { it[KEY_SCHOOL_YEAR] }.asLiveData()
    }

}
