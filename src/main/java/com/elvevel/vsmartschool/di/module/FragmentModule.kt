/*
 * Registers each listed fragment and dialog with Dagger-Android so that their members can be
 * injected. For each abstract method, the annotation processor generates a subcomponent and an
 * injector factory keyed by the returned class. The methods are never invoked, which is why unused
 * warnings are suppressed. Only the classes listed here can be injected this way.
 */
package com.elvevel.vsmartschool.di.module

import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment
import com.elvevel.vsmartschool.modules.guide.GuideFragment
import com.elvevel.vsmartschool.modules.home.HomeFragment
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment
import com.elvevel.vsmartschool.modules.login.LoginFragment
import com.elvevel.vsmartschool.modules.login.ReloginDialog
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment
import com.elvevel.vsmartschool.modules.profile.ProfileFragment
import com.elvevel.vsmartschool.modules.quiz.QuizFragment
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Add here All Fragments to be dagger aware
 * and have their dependencies injected by Dagger
 */
@Suppress("unused")
@Module
abstract class FragmentModule {

    /**
     * No modules or scope are given in the annotations. Each generated subcomponent therefore sees
     * only its parent's bindings and holds no fragment-scoped objects of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeGuideFragment(): GuideFragment

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingFragment(): OnBoardingFragment

    /**
     * The entries are independent, so their order has no effect. Listing the same class twice
     * gives duplicate map keys and fails compilation.
     */
    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun contributeResetPasswordFragment(): ResetPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    abstract fun contributeProfileFragment(): ProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileFragment(): EditProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeChangePasswordFragment(): ChangePasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeLessonListFragment(): LessonListFragment

    @ContributesAndroidInjector
    abstract fun contributeLessonDetailFragment(): LessonDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeLessonPageFragment(): LessonPageFragment

    @ContributesAndroidInjector
    abstract fun contributeMyLessonFragment(): MyEnrolledLessonFragment

    /**
     * The dispatcher looks up the exact runtime class, so LessonPlayerFragment and PlayerFragment
     * each need their own entry. A subclass is not covered by its parent's entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeLessonPlayerFragment(): LessonPlayerFragment

    @ContributesAndroidInjector
    abstract fun contributePlayerFragment(): PlayerFragment

    @ContributesAndroidInjector
    abstract fun contributeBulletinFragment(): BulletinFragment

    @ContributesAndroidInjector
    abstract fun contributeWebinarListFragment(): WebinarListFragment

    /**
     * QuizActivity is registered in ActivityModule while QuizFragment is registered here.
     * Activities and fragments use separate injector maps, so each type needs an entry in its own
     * module.
     */
    @ContributesAndroidInjector
    abstract fun contributeQuizFragment(): QuizFragment

    @ContributesAndroidInjector
    abstract fun contributeTestGuruFragment(): TestGuruFragment

    @ContributesAndroidInjector
    abstract fun contributeTestGuruDetailsFragment(): TestGuruDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeGradeLevelFragment(): GradeLevelFragment

    /**
     * The dialog types are registered the same way as the fragments and are keyed by their own
     * classes.
     */
    @ContributesAndroidInjector
    abstract fun contributeStartTestGuruDialog(): StartTestGuruDialog

    @ContributesAndroidInjector
    abstract fun contributeSubmitTestGuruDialog(): SubmitTestGuruDialog

    @ContributesAndroidInjector
    abstract fun contributeTestGuruFilterMenuFragment(): TestGuruFilterMenuFragment

    @ContributesAndroidInjector
    abstract fun contributeShelfFragment(): ShelfFragment

    @ContributesAndroidInjector
    abstract fun contributeBookDetailsFragment(): BookDetailsFragment

    /**
     * FilterMenuFragment and TestGuruFilterMenuFragment are distinct classes with separate
     * entries, so removing one leaves the other injectable.
     */
    @ContributesAndroidInjector
    abstract fun contributeFilterMenuFragment() : FilterMenuFragment

    @ContributesAndroidInjector
    abstract fun contributeNotificationListFragment() : NotificationListFragment

    /**
     * A new injectable fragment needs a method here. Otherwise injecting it fails at runtime
     * because no factory is bound for its class.
     */
    @ContributesAndroidInjector
    abstract fun contributeReloginDialog() : ReloginDialog
}
