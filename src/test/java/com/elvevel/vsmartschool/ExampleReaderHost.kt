/*
 * Wires the reader library by hand for tests. onCreate builds the library's objects from
 * VTReaderCoreModule and maps each ViewModel class to a Provider inside a FactoryViewModel. It
 * then builds two DispatchingAndroidInjectors, one for fragments and one for activities. The
 * activity injector, set as androidActivityInjector, gives each listed activity the fragment
 * injector and the factory; fragments get the factory alone.
 */
package com.elvevel.vsmartschool

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elvevel.vtreader.VTReaderApp
import com.elvevel.vtreader.activity.BlankActivity
import com.elvevel.vtreader.activity.ReaderActivity
import com.elvevel.vtreader.activity.ReaderFragment
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.di.FactoryViewModel
import com.elvevel.vtreader.core.di.TocTabViewModel
import com.elvevel.vtreader.core.repository.PdfReaderRepository
import com.elvevel.vtreader.core.view.reader.PageFragment
import com.elvevel.vtreader.di.VTReaderCoreModule
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Inject
import javax.inject.Provider

/**
 * An example host app of the reader library: it hands its activity injector to the library through
 * VTReaderApp. The library's objects come from VTReaderCoreModule; with no annotation processor at hand,
 * the injector fills each screen's @Inject fields itself, as Dagger's generated injectors would.
 */
class ExampleReaderHost : VTReaderApp() {

    override fun onCreate() {
        super.onCreate()
        val module = VTReaderCoreModule()
        // One database, repository and book manager are shared by every ViewModel the factory
        // creates.
        val db = module.provideVtDatabase(this)
        val repository = module.provideRepository(db, module.providePreferenceManager(this))
        val bookManager = module.provideBookManager(module.provideEpubServer(), repository)
        // Each Provider builds a new ViewModel on every call; the factory decides when to call it.
        val viewModels = FactoryViewModel(mutableMapOf(
            ReaderViewModel::class.java to Provider<ViewModel> { ReaderViewModel(bookManager, repository) },
            PdfViewModel::class.java to Provider<ViewModel> { PdfViewModel(PdfReaderRepository(db, this)) },
            TocTabViewModel::class.java to Provider<ViewModel> { TocTabViewModel(repository) }))
        // Fragments get null for any DispatchingAndroidInjector field, since no injector sits
        // below them.
        val fragments = injector<Any>(viewModels, null, ReaderFragment::class.java, PageFragment::class.java, PdfBookmarksDialog::class.java)
        androidActivityInjector = injector(viewModels, fragments, ReaderActivity::class.java, TabActivity::class.java,
            PdfSchoolActivity::class.java, BlankActivity::class.java)
    }

    private fun <T> injector(viewModels: ViewModelProvider.Factory, fragments: DispatchingAndroidInjector<*>?, vararg screens: Class<*>): DispatchingAndroidInjector<T> {
        val members = AndroidInjector<Any> { screen ->
            screen.javaClass.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                it.isAccessible = true
                // Fields are told apart by type alone: a DispatchingAndroidInjector field gets
                // fragments, and any other @Inject field gets viewModels.
                it.set(screen, if (it.type == DispatchingAndroidInjector::class.java) fragments else viewModels)
            }
        }
        // One members injector serves every screen class; the factory ignores which instance it is
        // asked about.
        val factory = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { members } }
        // Keys are exact classes, so only the listed screen classes can be injected. The empty map
        // adds no string-keyed bindings.
        return DispatchingAndroidInjector_Factory.newInstance(screens.associateWith { factory }, emptyMap())
    }
}
