// Stand-in for the members of the DataStore alpha API's androidx.datastore.preferences that
// src/main/java/com/elvevel/vschoolcore/pref (AppPreference, AppDataStore) uses: Preferences, preferencesKey<T>(name),
// Context.createDataStore(name) and edit {}. No registry serves that alpha; each member hands on to
// datastore-preferences 1.0.0, which keeps the same file format under the same file name.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit as editPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File

typealias Preferences = androidx.datastore.preferences.core.Preferences

/** The key of a value of type [T] (Int, String, Boolean, Float, Long or Double) named [name]. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> preferencesKey(name: String): androidx.datastore.preferences.core.Preferences.Key<T> =
    when (T::class) {
        Int::class -> intPreferencesKey(name)
        String::class -> stringPreferencesKey(name)
        Boolean::class -> booleanPreferencesKey(name)
        Float::class -> floatPreferencesKey(name)
        Long::class -> longPreferencesKey(name)
        Double::class -> doublePreferencesKey(name)
        else -> throw IllegalArgumentException("Type not supported: ${T::class.java}")
    } as androidx.datastore.preferences.core.Preferences.Key<T>

private val activeDataStores = HashMap<File, DataStore<Preferences>>()

/**
 * The preferences DataStore kept in the app's file `datastore/<name>.preferences_pb`. DataStore 1.0 allows one
 * active instance per file, so every call for the same file gets the same instance.
 */
fun Context.createDataStore(name: String): DataStore<Preferences> {
    val file = preferencesDataStoreFile(name)
    return synchronized(activeDataStores) {
        activeDataStores.getOrPut(file) { PreferenceDataStoreFactory.create { file } }
    }
}

/** Writes the changes [transform] makes, in one transaction; returns once they are stored. */
suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
    editPreferences(transform)
