/*
 * Dagger module that places each view model into the map FactoryViewModel receives, keyed by its
 * class through ViewModelKey. A view model without a @Binds @IntoMap entry here makes the factory
 * throw IllegalArgumentException when it is requested.
 */
package com.elvevel.vtreader.core.di

import androidx.lifecycle.ViewModel

import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vsmartschool.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(ReaderViewModel::class)
    abstract fun contributeReaderViewModelInjector(
        readerViewModel: ReaderViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TocTabViewModel::class)
    abstract fun contributeTabViewModelInjector(
        tabViewModel: TocTabViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PdfViewModel::class)
    abstract fun contributePdfViewModelInjector(
        pdfViewModel: PdfViewModel
    ): ViewModel

}
