/*
 * Application entry point that installs MultiDex, plants a Timber tree, starts dependency
 * injection, and gives Dagger's activity injector to activities that request one.
 */
package com.elvevel.vsmartschool.di

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.elvevel.vschoolcore.util.ReleaseTree
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject
import timber.log.Timber

class App : Application(), HasActivityInjector {

    /**
     * Lateinit, so injection must fill it before any activity asks for its injector; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
    override fun onCreate() {
        super.onCreate()
        Timber.plant(ReleaseTree())
        AppInjector.init(this)
    }
}
