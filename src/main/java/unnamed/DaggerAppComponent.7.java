package unnamed;

import androidx.fragment.app.Fragment;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolTabActivityInjector;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.WebinarActivity;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeSendOutputActivity;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBookDetailsFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeBulletinFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeChangePasswordFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeEditProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeFilterMenuFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGradeLevelFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeGuideFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeHomeFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonDetailFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPageFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLessonPlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLoginFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeMyLessonFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeNotificationListFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeOnBoardingFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributePlayerFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeProfileFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeQuizFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeReloginDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeResetPasswordFragment;
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment;
import com.elvevel.vsmartschool.modules.guide.GuideFragment;
import com.elvevel.vsmartschool.modules.home.HomeFragment;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment;
import com.elvevel.vsmartschool.modules.login.LoginFragment;
import com.elvevel.vsmartschool.modules.login.ReloginDialog;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity;
import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.activity.school.ReaderFragment;
import com.elvevel.vtreader.activity.school.ReaderFragment_MembersInjector;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.core.view.reader.PageFragment;
import com.elvevel.vtreader.core.view.reader.PageFragment_MembersInjector;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity_MembersInjector;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component that owns one provider per injectable Android class. Each provider hands out a
 * factory for that class's subcomponent, and the subcomponent then fills the instance's injected
 * members.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory> filterMenuFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory> sendOutputActivitySubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory> resetPasswordFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory> myEnrolledLessonFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory> lessonPlayerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory> lessonPageFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory> lessonListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory> lessonDetailFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory> gradeLevelFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory> quizFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory> reloginDialogSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory> notificationListFragmentSubcomponentFactoryProvider;

    private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory> schoolTabActivitySubcomponentFactoryProvider;

    private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory> pdfSchoolActivitySubcomponentFactoryProvider;

    private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory> schoolReaderActivitySubcomponentFactoryProvider;

    private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory> blankActivitySubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory> bookDetailsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory> bulletinFragmentSubcomponentFactoryProvider;

    /**
     * Shared by every subcomponent below. Each inject call asks this provider once per field it
     * fills.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Subcomponent created for one SchoolReaderActivity. It owns the two reader fragment factory
     * providers, so ReaderFragment and PageFragment can be injected through the activity's
     * fragment injector.
     */
    private final class SchoolReaderActivitySubcomponentImpl
            implements ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent {
        private Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

        private Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

        /**
         * The activity argument is used only to run initialize. Both fragment providers are
         * assigned here, before any map of injectors is built from them.
         */
        private SchoolReaderActivitySubcomponentImpl(SchoolReaderActivity arg0) {
            initialize(arg0);
        }

        /**
         * Reads the provider fields at call time, so it must only run after initialize has
         * assigned the two fragment providers. Before that, those entries would be null.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // The 39 passed to newMapBuilder is the expected size used to presize the map. It
            // equals the number of put calls below, so change it whenever a binding is added or
            // removed. Each provider is cast to a raw Provider because Provider of a specific
            // Factory type is not a Provider of AndroidInjector.Factory under Java's invariant
            // generics. Keys must be distinct classes, since each class maps to exactly one
            // factory provider.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(39)
                    .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
                    .put(WebinarActivity.class, (Provider) webinarActivitySubcomponentFactoryProvider)
                    .put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider)
                    .put(TestGuruActivity.class, (Provider) testGuruActivitySubcomponentFactoryProvider)
                    .put(SendOutputActivity.class, (Provider) sendOutputActivitySubcomponentFactoryProvider)
                    .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
                    .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
                    .put(MyEnrolledLessonFragment.class, (Provider) myEnrolledLessonFragmentSubcomponentFactoryProvider)
                    .put(GradeLevelFragment.class, (Provider) gradeLevelFragmentSubcomponentFactoryProvider)
                    .put(LessonDetailFragment.class, (Provider) lessonDetailFragmentSubcomponentFactoryProvider)
                    .put(LessonPageFragment.class, (Provider) lessonPageFragmentSubcomponentFactoryProvider)
                    .put(LessonPlayerFragment.class, (Provider) lessonPlayerFragmentSubcomponentFactoryProvider)
                    .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
                    .put(LessonListFragment.class, (Provider) lessonListFragmentSubcomponentFactoryProvider)
                    .put(GuideFragment.class, (Provider) guideFragmentSubcomponentFactoryProvider)
                    .put(EditProfileFragment.class, (Provider) editProfileFragmentSubcomponentFactoryProvider)
                    .put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider)
                    .put(ResetPasswordFragment.class, (Provider) resetPasswordFragmentSubcomponentFactoryProvider)
                    .put(FilterMenuFragment.class, (Provider) filterMenuFragmentSubcomponentFactoryProvider)
                    .put(OnBoardingFragment.class, (Provider) onBoardingFragmentSubcomponentFactoryProvider)
                    .put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider)
                    .put(ShelfFragment.class, (Provider) shelfFragmentSubcomponentFactoryProvider)
                    .put(BookDetailsFragment.class, (Provider) bookDetailsFragmentSubcomponentFactoryProvider)
                    .put(ReloginDialog.class, (Provider) reloginDialogSubcomponentFactoryProvider)
                    .put(WebinarListFragment.class, (Provider) webinarListFragmentSubcomponentFactoryProvider)
                    .put(QuizFragment.class, (Provider) quizFragmentSubcomponentFactoryProvider)
                    .put(TestGuruFragment.class, (Provider) testGuruFragmentSubcomponentFactoryProvider)
                    .put(TestGuruDetailsFragment.class, (Provider) testGuruDetailsFragmentSubcomponentFactoryProvider)
                    .put(TestGuruFilterMenuFragment.class, (Provider) testGuruFilterMenuFragmentSubcomponentFactoryProvider)
                    .put(StartTestGuruDialog.class, (Provider) startTestGuruDialogSubcomponentFactoryProvider)
                    .put(SubmitTestGuruDialog.class, (Provider) submitTestGuruDialogSubcomponentFactoryProvider)
                    .put(NotificationListFragment.class, (Provider) notificationListFragmentSubcomponentFactoryProvider)
                    .put(BulletinFragment.class, (Provider) bulletinFragmentSubcomponentFactoryProvider)
                    .put(SchoolReaderActivity.class, (Provider) schoolReaderActivitySubcomponentFactoryProvider)
                    .put(SchoolTabActivity.class, (Provider) schoolTabActivitySubcomponentFactoryProvider)
                    .put(PdfSchoolActivity.class, (Provider) pdfSchoolActivitySubcomponentFactoryProvider)
                    .put(BlankActivity.class, (Provider) blankActivitySubcomponentFactoryProvider)
                    .put(ReaderFragment.class, (Provider)readerFragmentSubcomponentFactoryProvider)
                    .put(PageFragment.class, (Provider)pageFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Builds a fresh dispatching injector, and with it a fresh map, on every call. Nothing is
         * cached between injections.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            // Only the class-keyed map is filled and the string-keyed map is empty, so lookup is
            // by the injected object's exact class. A fragment whose class has no entry is not
            // injected by this injector, and DispatchingAndroidInjector.inject throws
            // IllegalArgumentException for it.
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Assigns the providers in place instead of creating factories eagerly. No factory object
         * exists until a provider's get is called.
         */
        private void initialize(final SchoolReaderActivity arg0) {

            this.readerFragmentSubcomponentFactoryProvider =
                    new Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory>() {
                @Override
                public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory get() {
                    // Each get returns a new factory, so callers never share a factory instance.
                    return new ReaderFragmentSubcomponentFactory();
                }
            };

            // Same pattern as the reader fragment provider: one new factory per get call.
            this.pageFragmentSubcomponentFactoryProvider =
                    new Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory>() {
                @Override
                public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory get() {
                    return new PageFragmentSubcomponentFactory();
                }
            };

        }
    }

    /**
     * Factory handed out for SchoolTabActivity. It builds a new subcomponent for each activity
     * instance passed to create.
     */
    private final class SchoolTabActivitySubcomponentFactory
            implements ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory {
        @Override
        public ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent create(SchoolTabActivity arg0) {
            // Fails with NullPointerException on a null activity, so a subcomponent is never built
            // without an instance.
            Preconditions.checkNotNull(arg0);
            return new SchoolTabActivitySubcomponentImpl(arg0);
        }
    }

 
    /**
     * Subcomponent for one SchoolTabActivity. It keeps no state of its own and reads shared
     * providers on every inject.
     */
    private final class SchoolTabActivitySubcomponentImpl
            implements ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent {
        /**
         * The activity is not stored. Injection works only on the instance passed to inject.
         */
        private SchoolTabActivitySubcomponentImpl(SchoolTabActivity arg0) {}

        @Override
        public void inject(SchoolTabActivity arg0) {
            injectSchoolTabActivity(arg0);
        }

        /**
         * Fills the activity's fragment injector and its view model factory. The returned instance
         * is the same object passed in, and inject ignores it.
         */
        private SchoolTabActivity injectSchoolTabActivity(SchoolTabActivity instance) {
            // Each injection gets its own dispatching injector, built from the class-keyed map,
            // for the fragments this activity hosts.
            SchoolTabActivity_MembersInjector.injectDispatchingAndroidFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            // The view model factory is requested from the shared provider at injection time, not
            // when the subcomponent is built.
            SchoolTabActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Factory for ReaderFragment subcomponents. It makes one subcomponent per fragment
         * instance.
         */
        private final class ReaderFragmentSubcomponentFactory
                implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
            @Override
            public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(ReaderFragment arg0) {
                // Rejects a null fragment with NullPointerException before any subcomponent is
                // built.
                Preconditions.checkNotNull(arg0);
                return new ReaderFragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Factory for PageFragment subcomponents. It makes one subcomponent per fragment instance.
         */
        private final class PageFragmentSubcomponentFactory
                implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
            @Override
            public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(PageFragment arg0) {
                // Rejects a null fragment with NullPointerException before any subcomponent is
                // built.
                Preconditions.checkNotNull(arg0);
                return new PageFragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Subcomponent for one ReaderFragment. Its only binding is the shared view model factory.
         */
        private final class ReaderFragmentSubcomponentImpl
                implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
            /**
             * The fragment argument is not kept. Injection acts only on the instance passed to
             * inject.
             */
            private ReaderFragmentSubcomponentImpl(ReaderFragment arg0) {}

            @Override
            public void inject(ReaderFragment arg0) {
                injectReaderFragment(arg0);
            }

            /**
             * Sets only the view model factory, fetched from the shared provider on each call.
             */
            private ReaderFragment injectReaderFragment(ReaderFragment instance) {
                ReaderFragment_MembersInjector.injectViewModelFactory(
                        instance, viewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Subcomponent for one PageFragment. Its only binding is the shared view model factory.
         */
        private final class PageFragmentSubcomponentImpl
                implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
            /**
             * The fragment argument is not kept. Injection acts only on the instance passed to
             * inject.
             */
            private PageFragmentSubcomponentImpl(PageFragment arg0) {}

            @Override
            public void inject(PageFragment arg0) {
                injectPageFragment(arg0);
            }

            /**
             * Sets only the view model factory, fetched from the shared provider on each call. The
             * same instance is returned.
             */
            private PageFragment injectPageFragment(PageFragment instance) {
                PageFragment_MembersInjector.injectViewModelFactory(
                        instance, viewModelFactoryProvider.get());
                return instance;
            }
        }
    }
}
