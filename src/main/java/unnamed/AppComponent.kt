/*
 * Declares the app-wide component: a builder bound to the Application creates it, and inject fills
 * the App's dependencies.
 */
package unnamed

import android.app.Application

import com.elvevel.vsmartschool.di.App

/**
 * The Builder takes the Application, then build() returns the component for inject.
 */
interface AppComponent {

    interface Builder {

        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)
}
