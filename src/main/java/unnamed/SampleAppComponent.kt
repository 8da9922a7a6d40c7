package unnamed

import android.app.Application

import com.elvevel.vsmartschool.di.SampleApp

/**
 * The Builder takes the Application, then build() returns the component for inject.
 */
interface SampleAppComponent {

    interface Builder {

        fun application(application: Application): Builder

        fun build(): SampleAppComponent
    }

    fun inject(app: SampleApp)
}
