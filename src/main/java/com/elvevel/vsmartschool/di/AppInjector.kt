/*
 * init has to run once from the App, before any activity starts. It builds the component, injects
 * the App, and registers callbacks that inject each qualifying activity as it is created and, in
 * any FragmentActivity, each Injectable fragment as it attaches.
 */
package com.elvevel.vsmartschool.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import unnamed.DaggerAppComponent

/**
 * Builds the app's component, injects the App, and then injects every activity that hosts
 * injectable fragments and every Injectable fragment as they are created.
 */
object AppInjector {

    fun init(app: App) {
        // The App is injected before the callbacks are registered, because AndroidInjection takes
        // the activity injector from the App.
        DaggerAppComponent.builder().application(app).build().inject(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            // Only creation matters; the other callbacks are required by the interface and do
            // nothing.
            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Runs inside the activity's super.onCreate, so the activity's fragment injector is set before
     * its fragments attach. Some activities also inject themselves (WebinarActivity does not);
     * injecting again only sets the same fields anew.
     */
    private fun handleActivity(activity: Activity) {
        // An activity that is neither is not injected here, but its Injectable fragments still
        // are: AndroidSupportInjection takes the injector from a parent fragment, the activity or
        // the App, whichever first provides one.
        if (activity is HasSupportFragmentInjector || activity is Injectable) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // The true flag extends the callback to fragments nested inside other fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    // On attach rather than on create: a fragment's own onCreate may already read
                    // its injected fields (ReloginDialog does).
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true
            )
        }
    }
}
