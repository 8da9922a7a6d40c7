/*
 * Generates Dagger injectors for two separate PdfBookmarksDialog classes that share a simple name,
 * one from each package.
 */
package com.elvevel.vtreader.di

import com.elvevel.vtreader.pdf.PdfBookmarksDialog

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PdfReaderFragmentModule {

    @ContributesAndroidInjector
    abstract fun contributePdfBookmarksFragment(): PdfBookmarksDialog

    @ContributesAndroidInjector
    abstract fun contributePdfBookmarksFragment2(): com.elvevel.vtreader.pdf.school.PdfBookmarksDialog

}
