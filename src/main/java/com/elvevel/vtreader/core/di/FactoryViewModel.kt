/*
 * A ViewModelProvider.Factory backed by a Dagger map from view model class to Provider. A class
 * without an exact key falls back to the first entry, in map iteration order, whose key is a
 * subclass of the requested class. An unmatched class throws IllegalArgumentException, and any
 * failure inside a provider is rethrown wrapped in a RuntimeException.
 */
package com.elvevel.vtreader.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class FactoryViewModel @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) :
    ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if(creator == null){
            for (entry: MutableMap.MutableEntry<Class<out ViewModel>, Provider<ViewModel>> in creators.entries) {
                if(modelClass.isAssignableFrom(entry.key)){
                    creator = entry.value
                    break
                }
            }
        }

        if(creator == null){
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: Exception){
            throw RuntimeException(e)
        }
    }

}
