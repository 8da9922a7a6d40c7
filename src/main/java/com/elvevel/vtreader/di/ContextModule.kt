/*
 * Supplies Dagger with the application context derived from the constructor's context.
 */
package com.elvevel.vtreader.di

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class ContextModule(private val context: Context) {
    @Provides
    fun context(): Context {
        return context.applicationContext
    }
}
