/*
 * Generates Dagger Android subcomponents so the reader's activities can be field-injected, with
 * each subcomponent installing the fragment modules its screens need. BlankActivity gets both
 * fragment modules, the school tab and reader activities get only ReaderFragmentModule, and
 * PdfSchoolActivity gets only PdfReaderFragmentModule.
 */
package com.elvevel.vschoolcore.di.module

import com.elvevel.vtreader.activity.BlankActivity
import com.elvevel.vtreader.activity.school.SchoolReaderActivity
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule
import com.elvevel.vtreader.di.school.ReaderFragmentModule
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ReaderLibActivityModule {

    /**
     * Only activities listed here have an injector factory; an activity without an entry that
     * calls AndroidInjection fails at runtime because no factory is bound for its class.
     */
    @ContributesAndroidInjector(modules = [ReaderFragmentModule::class, PdfReaderFragmentModule::class])
    abstract fun contributeBlankActivityInjector(): BlankActivity

    @ContributesAndroidInjector(modules = [ReaderFragmentModule::class])
    abstract fun contributeSchoolTabActivityInjector(): SchoolTabActivity

    @ContributesAndroidInjector(modules = [ReaderFragmentModule::class])
    abstract fun contributeSchoolReaderActivityInjector(): SchoolReaderActivity

    @ContributesAndroidInjector(modules = [PdfReaderFragmentModule::class])
    abstract fun contributePdfSchoolActivityInjector(): PdfSchoolActivity

}
