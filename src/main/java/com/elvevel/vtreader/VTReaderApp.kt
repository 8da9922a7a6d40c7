/*
 * Application that hands out the Dagger activity injector held in androidActivityInjector;
 * onCreate adds nothing to the base behaviour.
 */
package com.elvevel.vtreader

import android.app.Activity
import android.app.Application

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

open class VTReaderApp : Application(), HasActivityInjector {

    lateinit var androidActivityInjector: DispatchingAndroidInjector<Activity>

    override fun activityInjector(): AndroidInjector<Activity> {
        return androidActivityInjector
    }

    override fun onCreate() {
        super.onCreate()
    }
}
