/*
 * Declares a builder that takes the app object and a method that injects that app.
 */
package com.elvevel.vtreader.di

import com.elvevel.vtreader.VTReaderApp

interface VTReaderAppComponent {

    interface Builder {

        fun setApplication(application: VTReaderApp): Builder

        fun build(): VTReaderAppComponent
    }

    fun inject(vtApp: VTReaderApp)


}
