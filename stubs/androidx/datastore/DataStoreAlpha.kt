// Stand-in for the DataStore alpha API's androidx.datastore.DataStore, which no registry serves: DataStore 1.0.0 moved
// it to androidx.datastore.core. Used by src/main/java/com/elvevel/vschoolcore/pref (AppPreference, AppDataStore).
package androidx.datastore

typealias DataStore<T> = androidx.datastore.core.DataStore<T>
