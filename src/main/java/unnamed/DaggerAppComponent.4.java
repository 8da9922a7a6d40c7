package unnamed;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.elvevel.vschoolcore.di.module.NetworkModule;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.RepositoryModule;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.WebinarActivity;
import com.elvevel.vsmartschool.di.App;
import com.elvevel.vsmartschool.di.App_MembersInjector;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.ViewModelFactory_Factory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeSendOutputActivity;
import com.elvevel.vsmartschool.di.module.AppModule;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideConnectionReceiverFactory;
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
import com.elvevel.vsmartschool.util.ConnectionReceiver;
import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.activity.BlankActivity_MembersInjector;
import com.elvevel.vtreader.activity.school.ReaderFragment;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.core.view.reader.PageFragment;
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule_ContributePdfBookmarksFragment2;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector
      .BlankActivitySubcomponent.Factory> blankActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment
      .BookDetailsFragmentSubcomponent.Factory> bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment
      .BulletinFragmentSubcomponent.Factory> bulletinFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment
      .ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment
      .EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilterMenuFragment
      .FilterMenuFragmentSubcomponent.Factory> filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGradeLevelFragment
      .GradeLevelFragmentSubcomponent.Factory> gradeLevelFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment
      .GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment
      .HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonDetailFragment
      .LessonDetailFragmentSubcomponent.Factory> lessonDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonListFragment
      .LessonListFragmentSubcomponent.Factory> lessonListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPageFragment
      .LessonPageFragmentSubcomponent.Factory> lessonPageFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPlayerFragment
      .LessonPlayerFragmentSubcomponent.Factory> lessonPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment
      .LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMainActivity
      .MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<FragmentModule_ContributeMyLessonFragment
      .MyEnrolledLessonFragmentSubcomponent.Factory> myEnrolledLessonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment
      .NotificationListFragmentSubcomponent.Factory> notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment
      .OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector
      .PdfSchoolActivitySubcomponent.Factory> pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment
      .PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment
      .ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  private Provider<ConnectionReceiver> provideConnectionReceiverProvider;

  private Provider<ActivityModule_ContributeQuizActivity
      .QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment
      .QuizFragmentSubcomponent.Factory> quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReloginDialog
      .ReloginDialogSubcomponent.Factory> reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment
      .ResetPasswordFragmentSubcomponent.Factory> resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector
      .SchoolReaderActivitySubcomponent.Factory> schoolReaderActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSendOutputActivity
      .SendOutputActivitySubcomponent.Factory> sendOutputActivitySubcomponentFactoryProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Runs after the other providers are assigned. ViewModelFactory_Factory.create captures the map
   * provider's current value, so if this ran before mapOfClassOfAndProviderOfViewModelProvider
   * were set, the factory would hold null and fail on first use.
   */
  private void initialize2(
      final AppModule appModuleParam,
      final RepositoryModule repositoryModuleParam,
      final NetworkModule networkModuleParam,
      final ReaderCoreModule readerCoreModuleParam,
      final Application applicationParam) {
    // DoubleCheck memoizes the first get() with double-checked locking, so every injection in this
    // component shares one ViewModelFactory and one view-model map.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Wrapped in DoubleCheck so the module's provide method runs at most once and all callers
    // share that ConnectionReceiver for the life of the component.
    this.provideConnectionReceiverProvider =
        DoubleCheck.provider(AppModule_ProvideConnectionReceiverFactory.create(appModuleParam));
  }

  /**
   * Entry point for the Application object. Everything App receives comes from injectApp.
   */
  @Override
  public void inject(App application) {
    injectApp(application);
  }

  /**
   * App gets the activity-level DispatchingAndroidInjector. Activities are looked up in it by
   * their class, so an activity missing from that map cannot be injected through App.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Subcomponent created once per BlankActivity instance. Besides the app-wide bindings it owns
   * the three reader-side fragment factories, so ReaderFragment, PageFragment and
   * PdfBookmarksDialog resolve only while hosted in a BlankActivity.
   */
  private final class BlankActivitySubcomponentImpl
      implements ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent {
    private Provider<ReaderFragmentModule_ContributePageFragment
        .PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;
    private Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2
        .PdfBookmarksDialogSubcomponent.Factory> pdfBookmarksDialogSubcomponentFactoryProvider;
    private Provider<ReaderFragmentModule_ContributeReaderFragment
        .ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

    private BlankActivitySubcomponentImpl(BlankActivity arg0) {
      initialize(arg0);
    }

    /**
     * The map is rebuilt on every call, not cached. Lookup is by the concrete class of the object
     * being injected, so a subclass of a listed type needs its own entry.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The presize of 40 equals the number of put calls below: 37 entries from the outer
      // component plus 3 from this one. Adding or removing an entry should keep the two in step.
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(40)
          .put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider)
          .put(WebinarActivity.class, (Provider) DaggerAppComponent.this.webinarActivitySubcomponentFactoryProvider)
          .put(QuizActivity.class, (Provider) DaggerAppComponent.this.quizActivitySubcomponentFactoryProvider)
          .put(TestGuruActivity.class, (Provider) DaggerAppComponent.this.testGuruActivitySubcomponentFactoryProvider)
          .put(
              SendOutputActivity.class,
              (Provider) DaggerAppComponent.this.sendOutputActivitySubcomponentFactoryProvider)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentFactoryProvider)
          .put(HomeFragment.class, (Provider) DaggerAppComponent.this.homeFragmentSubcomponentFactoryProvider)
          .put(
              MyEnrolledLessonFragment.class,
              (Provider) DaggerAppComponent.this.myEnrolledLessonFragmentSubcomponentFactoryProvider)
          .put(
              GradeLevelFragment.class,
              (Provider) DaggerAppComponent.this.gradeLevelFragmentSubcomponentFactoryProvider)
          .put(
              LessonDetailFragment.class,
              (Provider) DaggerAppComponent.this.lessonDetailFragmentSubcomponentFactoryProvider)
          .put(
              LessonPageFragment.class,
              (Provider) DaggerAppComponent.this.lessonPageFragmentSubcomponentFactoryProvider)
          .put(
              LessonPlayerFragment.class,
              (Provider) DaggerAppComponent.this.lessonPlayerFragmentSubcomponentFactoryProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentFactoryProvider)
          .put(
              LessonListFragment.class,
              (Provider) DaggerAppComponent.this.lessonListFragmentSubcomponentFactoryProvider)
          .put(GuideFragment.class, (Provider) DaggerAppComponent.this.guideFragmentSubcomponentFactoryProvider)
          .put(
              EditProfileFragment.class,
              (Provider) DaggerAppComponent.this.editProfileFragmentSubcomponentFactoryProvider)
          .put(
              ChangePasswordFragment.class,
              (Provider) DaggerAppComponent.this.changePasswordFragmentSubcomponentFactoryProvider)
          .put(
              ResetPasswordFragment.class,
              (Provider) DaggerAppComponent.this.resetPasswordFragmentSubcomponentFactoryProvider)
          .put(
              FilterMenuFragment.class,
              (Provider) DaggerAppComponent.this.filterMenuFragmentSubcomponentFactoryProvider)
          .put(
              OnBoardingFragment.class,
              (Provider) DaggerAppComponent.this.onBoardingFragmentSubcomponentFactoryProvider)
          .put(PlayerFragment.class, (Provider) DaggerAppComponent.this.playerFragmentSubcomponentFactoryProvider)
          .put(ShelfFragment.class, (Provider) DaggerAppComponent.this.shelfFragmentSubcomponentFactoryProvider)
          .put(
              BookDetailsFragment.class,
              (Provider) DaggerAppComponent.this.bookDetailsFragmentSubcomponentFactoryProvider)
          .put(
              ReloginDialog.class,
              (Provider) DaggerAppComponent.this.reloginDialogSubcomponentFactoryProvider)
          .put(
              WebinarListFragment.class,
              (Provider) DaggerAppComponent.this.webinarListFragmentSubcomponentFactoryProvider)
          .put(QuizFragment.class, (Provider) DaggerAppComponent.this.quizFragmentSubcomponentFactoryProvider)
          .put(TestGuruFragment.class, (Provider) DaggerAppComponent.this.testGuruFragmentSubcomponentFactoryProvider)
          .put(
              TestGuruDetailsFragment.class,
              (Provider) DaggerAppComponent.this.testGuruDetailsFragmentSubcomponentFactoryProvider)
          .put(
              TestGuruFilterMenuFragment.class,
              (Provider) DaggerAppComponent.this.testGuruFilterMenuFragmentSubcomponentFactoryProvider)
          .put(
              StartTestGuruDialog.class,
              (Provider) DaggerAppComponent.this.startTestGuruDialogSubcomponentFactoryProvider)
          .put(
              SubmitTestGuruDialog.class,
              (Provider) DaggerAppComponent.this.submitTestGuruDialogSubcomponentFactoryProvider)
          .put(
              NotificationListFragment.class,
              (Provider) DaggerAppComponent.this.notificationListFragmentSubcomponentFactoryProvider)
          .put(BulletinFragment.class, (Provider) DaggerAppComponent.this.bulletinFragmentSubcomponentFactoryProvider)
          .put(
              SchoolReaderActivity.class,
              (Provider) DaggerAppComponent.this.schoolReaderActivitySubcomponentFactoryProvider)
          .put(
              SchoolTabActivity.class,
              (Provider) DaggerAppComponent.this.schoolTabActivitySubcomponentFactoryProvider)
          .put(
              PdfSchoolActivity.class,
              (Provider) DaggerAppComponent.this.pdfSchoolActivitySubcomponentFactoryProvider)
          .put(BlankActivity.class, (Provider) DaggerAppComponent.this.blankActivitySubcomponentFactoryProvider)
          .put(ReaderFragment.class, (Provider) readerFragmentSubcomponentFactoryProvider)
          .put(PageFragment.class, (Provider) pageFragmentSubcomponentFactoryProvider)
          .put(PdfBookmarksDialog.class, (Provider) pdfBookmarksDialogSubcomponentFactoryProvider)
          .build();
    }

    /**
     * The second argument is the string-keyed map, empty here, so only the class-keyed entries
     * above take part. A new injector is made on each call, and the only shown caller calls it
     * once per activity injection.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
              Collections.emptyMap());
    }

    /**
     * arg0 is accepted but not stored or read. The subcomponent keeps no reference to its
     * activity.
     */
    private void initialize(final BlankActivity arg0) {
      // These providers do not cache: each get() returns a fresh factory. That is harmless because
      // the factories hold no state of their own and are only used to create per-fragment
      // subcomponents.
      this.readerFragmentSubcomponentFactoryProvider =
          new Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory get() {
          return new ReaderFragmentSubcomponentFactory();
        }
      };
      this.pageFragmentSubcomponentFactoryProvider =
          new Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory get() {
          return new PageFragmentSubcomponentFactory();
        }
      };
      this.pdfBookmarksDialogSubcomponentFactoryProvider =
          new Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory>() {
        @Override
        public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent
            .Factory get() {
          return new PdfBookmarksDialogSubcomponentFactory();
        }
      };
    }

    /**
     * Called once per BlankActivity. Calling it again rebuilds the map and injector and replaces
     * the fields set before.
     */
    @Override
    public void inject(BlankActivity arg0) {
      injectBlankActivity(arg0);
    }

    /**
     * The fragment injector is set before the view-model factory, so both are in place once this
     * returns.
     */
    private BlankActivity injectBlankActivity(BlankActivity instance) {
      BlankActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The ViewModelFactory is the app-wide memoized instance, so every BlankActivity shares it
      // and its map of view-model providers. The cast relies on ViewModelFactory being a
      // ViewModelProvider.Factory.
      BlankActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * One instance is created per dialog injected. It is an inner class of the activity
     * subcomponent, so it can reach both the activity-level and app-level providers.
     */
    private final class PdfBookmarksDialogSubcomponentImpl
        implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent {
      /**
       * The dialog passed in is not kept. The instance to fill is given again to inject.
       */
      private PdfBookmarksDialogSubcomponentImpl(PdfBookmarksDialog arg0) {}

      @Override
      public void inject(PdfBookmarksDialog arg0) {
        injectPdfBookmarksDialog(arg0);
      }
    }
  }
}
