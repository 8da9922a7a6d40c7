/*
 * Creates a Dagger injector for the school PdfBookmarksDialog so it can receive its dependencies.
 */
package com.elvevel.vtreader.di.school

import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PdfReaderFragmentModule {

    @ContributesAndroidInjector
    abstract fun contributePdfBookmarksFragment2(): PdfBookmarksDialog

}
