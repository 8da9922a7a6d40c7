/*
 * Creates ViewModels from a Dagger-built map of class-to-provider entries. It tries an exact class
 * match first, then any bound class assignable to the requested type, and throws for a type with
 * no match.
 */
package com.elvevel.vsmartschool.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(private val creators : Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) :  ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator : Provider<out ViewModel>? = creators[modelClass]

        if (creator == null) {
            // The fallback takes the first bound subclass in map order, so asking for a base class
            // returns the provider of a subclass bound under it.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        creator ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }


}
