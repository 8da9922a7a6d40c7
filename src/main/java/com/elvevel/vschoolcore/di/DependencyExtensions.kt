/*
 * Shortcuts that get a ViewModel of type T through the given factory, scoped to the activity or
 * fragment they are called on. For that scope the provider keeps returning the existing instance
 * across configuration changes and asks the factory only when none is stored.
 */
package com.elvevel.vschoolcore.di

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> FragmentActivity.injectViewModel(factory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, factory)
    return viewModelProvider.get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.injectViewModel(factory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, factory)
    return viewModelProvider.get(T::class.java)
}

inline fun <reified T : ViewModel> DialogFragment.injectViewModel(factory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, factory)
    return viewModelProvider.get(T::class.java)
}
