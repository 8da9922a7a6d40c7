/*
 * Registers view models into a Dagger multibinding map keyed by the class named in @ViewModelKey,
 * and binds ViewModelFactory as the ViewModelProvider.Factory so screens can obtain them through
 * one factory type. Each @IntoMap binding adds one entry whose value is the view model Dagger
 * constructs. Reader view models from the vtreader packages sit in the same map as the school
 * module's screens.
 */
package com.elvevel.vschoolcore.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elvevel.vschoolcore.module.browse.BrowseViewModel
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel
import com.elvevel.vschoolcore.module.guide.GuideViewModel
import com.elvevel.vschoolcore.module.home.HomeViewModel
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerViewModel
import com.elvevel.vschoolcore.module.login.LoginViewModel
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel
import com.elvevel.vschoolcore.module.notif.NotificationViewModel
import com.elvevel.vschoolcore.module.profile.ProfileViewModel
import com.elvevel.vschoolcore.module.quiz.QuizViewModel
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.di.ViewModelKey
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.di.TocTabViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Lets any class ask for ViewModelProvider.Factory without knowing the concrete
     * ViewModelFactory; this binding is unscoped.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(PdfViewModel::class)
    abstract fun contributePdfViewModelInjector(pdfViewModel: PdfViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReaderViewModel::class)
    abstract fun contributeReaderViewModelInjector(readerViewModel: ReaderViewModel): ViewModel

    /**
     * The key and the bound type should name the same class, or a lookup by one class would yield
     * an instance of another.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TocTabViewModel::class)
    abstract fun contributeTabViewModelInjector(tabViewModel: TocTabViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WebinarViewModel::class)
    abstract fun contributeWebinarViewModelInjector(pdfViewModel: WebinarViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LessonPageViewModel::class)
    abstract fun bindLessonPageViewModel(viewModel: LessonPageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuideViewModel::class)
    abstract fun bindGuideViewModel(viewModel: GuideViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuizViewModel::class)
    abstract fun contributeQuizViewModelInjector(viewModel: QuizViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TestGuruViewModel::class)
    abstract fun contributeTestGuruViewModelInjector(viewModel: TestGuruViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun contributeNotificationViewModelInjector(viewModel: NotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BulletinViewModel::class)
    abstract fun contributeBulletinViewModelInjector(viewModel: BulletinViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    /**
     * The method name differs from the view model's name, but only the key and parameter type
     * matter to Dagger.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BrowseViewModel::class)
    abstract fun bindBrowseGradeLevelViewModel(viewModel: BrowseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LessonListViewModel::class)
    abstract fun bindLessonListViewModel(viewModel: LessonListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LessonPlayerViewModel::class)
    abstract fun bindLessonPlayerViewModel(viewModel: LessonPlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShelfViewModel::class)
    abstract fun bindShelfViewModel(viewModel: ShelfViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    /**
     * A new screen's view model needs its own entry like this one before it can be looked up
     * through the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EnrolledLessonViewModel::class)
    abstract fun bindEnrolledLessonViewModel(viewModel: EnrolledLessonViewModel): ViewModel

}
