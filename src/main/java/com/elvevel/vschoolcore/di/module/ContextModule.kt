/*
 * Binds the Application as the singleton Context, so every provider asking for Context gets the
 * application instance.
 */
package com.elvevel.vschoolcore.di.module

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ContextModule {

    @Binds
    @Singleton
    abstract fun provideContext(instance: Application) : Context

}
