/*
 * Creates Dagger injectors for the page fragment and the school reader fragment. Each can then
 * request injection when it is attached.
 */
package com.elvevel.vtreader.di.school

import com.elvevel.vtreader.activity.school.ReaderFragment
import com.elvevel.vtreader.core.view.reader.PageFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ReaderFragmentModule {
    @ContributesAndroidInjector()
    abstract fun contributePageFragment(): PageFragment

    @ContributesAndroidInjector()
    abstract fun contributeReaderFragment(): ReaderFragment
}
