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
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule_ContributePdfBookmarksFragment2;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog_MembersInjector;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a Provider of a subcomponent factory rather than the factory itself. A
   * factory is obtained only when its target class is injected. The shared map in
   * PdfSchoolActivitySubcomponentImpl reads these fields through DaggerAppComponent.this, so they
   * must be assigned before that map is built.
   */
  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory>
      blankActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory>
      bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory>
      bulletinFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>
      changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory>
      editProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory>
      filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory>
      gradeLevelFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory>
      guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>
      homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory>
      lessonDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory>
      lessonListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory>
      lessonPageFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory>
      lessonPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>
      loginFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory>
      myEnrolledLessonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory>
      notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>
      onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory>
      pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory>
      playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>
      profileFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory>
      quizActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory>
      quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory>
      reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory>
      resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory>
      schoolReaderActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory>
      schoolTabActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory>
      sendOutputActivitySubcomponentFactoryProvider;

  /**
   * Shared by all reader fragment and dialog injectors below. get() runs at inject time, once per
   * injected instance, not when a subcomponent is created.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Inner class, not static, so it can read viewModelFactoryProvider through
   * DaggerAppComponent.this. The nested fragment factories rely on that same outer reference.
   */
  private final class BlankActivitySubcomponentImpl
      implements ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent {
    /**
     * The activity is not kept; it is only needed as the create argument.
     */
    private BlankActivitySubcomponentImpl(BlankActivity blankActivity) {
    }

    /**
     * Sets no members on BlankActivity.
     */
    @Override
    public void inject(BlankActivity blankActivity) {
    }

    /**
     * Nested inside the BlankActivity subcomponent, but it injects only through the outer
     * component's viewModelFactoryProvider.
     */
    private final class PdfBookmarksDialogSubcomponentImpl
        implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent {
      private PdfBookmarksDialogSubcomponentImpl(PdfBookmarksDialog instance) {
      }

      @Override
      public void inject(PdfBookmarksDialog instance) {
        // The returned instance is dropped; injection works by side effect on the passed dialog.
        injectPdfBookmarksDialog(instance);
      }

      private PdfBookmarksDialog injectPdfBookmarksDialog(PdfBookmarksDialog instance) {
        // Assigns the factory from the app component. PdfBookmarksDialog gets no other members
        // here.
        PdfBookmarksDialog_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Stateless factory, so one instance can create any number of subcomponents.
     */
    private final class PdfBookmarksDialogSubcomponentFactory
        implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory {
      @Override
      public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent create(
          PdfBookmarksDialog instance) {
        // A null dialog fails here with NullPointerException, before any subcomponent is built.
        Preconditions.checkNotNull(instance);
        return new PdfBookmarksDialogSubcomponentImpl(instance);
      }
    }

    private final class PageFragmentSubcomponentImpl
        implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
      /**
       * The fragment is not stored; inject receives it again.
       */
      private PageFragmentSubcomponentImpl(PageFragment instance) {
      }

      @Override
      public void inject(PageFragment instance) {
        // Return value ignored, as in the other inject methods.
        injectPageFragment(instance);
      }

      private PageFragment injectPageFragment(PageFragment instance) {
        // viewModelFactory is the only member set on PageFragment here.
        PageFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class PageFragmentSubcomponentFactory
        implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(
          PageFragment instance) {
        // Rejects null so inject is never handed a null PageFragment.
        Preconditions.checkNotNull(instance);
        return new PageFragmentSubcomponentImpl(instance);
      }
    }

    private final class ReaderFragmentSubcomponentImpl
        implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
      /**
       * The instance argument is unused beyond create's null check.
       */
      private ReaderFragmentSubcomponentImpl(ReaderFragment instance) {
      }

      @Override
      public void inject(ReaderFragment instance) {
        injectReaderFragment(instance);
      }

      private ReaderFragment injectReaderFragment(ReaderFragment instance) {
        // viewModelFactory is the only member set on ReaderFragment here.
        ReaderFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ReaderFragmentSubcomponentFactory
        implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(
          ReaderFragment instance) {
        // Null check before construction; a null fragment never reaches inject.
        Preconditions.checkNotNull(instance);
        return new ReaderFragmentSubcomponentImpl(instance);
      }
    }
  }

  /**
   * Top-level factory for the BlankActivity subcomponent. Each create call yields a new
   * BlankActivitySubcomponentImpl with no shared state.
   */
  private final class BlankActivitySubcomponentFactory
      implements ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent create(
        BlankActivity blankActivity) {
      // NullPointerException on a null activity, thrown before the subcomponent exists.
      Preconditions.checkNotNull(blankActivity);
      return new BlankActivitySubcomponentImpl(blankActivity);
    }
  }

  /**
   * Holds its own provider for the bookmarks dialog on top of the app-wide providers. That gives
   * fragments under PdfSchoolActivity one more injectable class than the app-wide set.
   */
  private final class PdfSchoolActivitySubcomponentImpl
      implements ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent {
    /**
     * Only this activity subcomponent holds this provider, so only the map built here can resolve
     * PdfBookmarksDialog. Injectors built from other components have no entry for it.
     */
    private Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory>
        pdfBookmarksDialogSubcomponentFactoryProvider;

    private PdfSchoolActivitySubcomponentImpl(PdfSchoolActivity pdfSchoolActivity) {
      // pdfBookmarksDialogSubcomponentFactoryProvider must be assigned here before
      // getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf runs. Otherwise the
      // PdfBookmarksDialog entry holds null.
      initialize(pdfSchoolActivity);
    }

    /**
     * Sets nothing on the activity. This subcomponent exists to carry the factory map and the
     * fragment injector.
     */
    @Override
    public void inject(PdfSchoolActivity pdfSchoolActivity) {}

    /**
     * Sized for exactly 38 entries: 5 app activities, 28 app fragments and dialogs, 4 reader
     * activities and PdfBookmarksDialog. Adding or removing a put means changing this number too.
     * Each class may appear only once because the class is the lookup key.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38)
          .put(MainActivity.class, DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider)
          .put(WebinarActivity.class, DaggerAppComponent.this.webinarActivitySubcomponentFactoryProvider)
          .put(QuizActivity.class, DaggerAppComponent.this.quizActivitySubcomponentFactoryProvider)
          .put(TestGuruActivity.class, DaggerAppComponent.this.testGuruActivitySubcomponentFactoryProvider)
          .put(SendOutputActivity.class, DaggerAppComponent.this.sendOutputActivitySubcomponentFactoryProvider)
          .put(LoginFragment.class, DaggerAppComponent.this.loginFragmentSubcomponentFactoryProvider)
          .put(HomeFragment.class, DaggerAppComponent.this.homeFragmentSubcomponentFactoryProvider)
          .put(MyEnrolledLessonFragment.class,
              DaggerAppComponent.this.myEnrolledLessonFragmentSubcomponentFactoryProvider)
          .put(GradeLevelFragment.class, DaggerAppComponent.this.gradeLevelFragmentSubcomponentFactoryProvider)
          .put(LessonDetailFragment.class, DaggerAppComponent.this.lessonDetailFragmentSubcomponentFactoryProvider)
          .put(LessonPageFragment.class, DaggerAppComponent.this.lessonPageFragmentSubcomponentFactoryProvider)
          .put(LessonPlayerFragment.class, DaggerAppComponent.this.lessonPlayerFragmentSubcomponentFactoryProvider)
          .put(ProfileFragment.class, DaggerAppComponent.this.profileFragmentSubcomponentFactoryProvider)
          .put(LessonListFragment.class, DaggerAppComponent.this.lessonListFragmentSubcomponentFactoryProvider)
          .put(GuideFragment.class, DaggerAppComponent.this.guideFragmentSubcomponentFactoryProvider)
          .put(EditProfileFragment.class, DaggerAppComponent.this.editProfileFragmentSubcomponentFactoryProvider)
          .put(
              ChangePasswordFragment.class,
              DaggerAppComponent.this.changePasswordFragmentSubcomponentFactoryProvider)
          .put(
              ResetPasswordFragment.class,
              DaggerAppComponent.this.resetPasswordFragmentSubcomponentFactoryProvider)
          .put(FilterMenuFragment.class, DaggerAppComponent.this.filterMenuFragmentSubcomponentFactoryProvider)
          .put(
              OnBoardingFragment.class,
              DaggerAppComponent.this.onBoardingFragmentSubcomponentFactoryProvider)
          .put(PlayerFragment.class, DaggerAppComponent.this.playerFragmentSubcomponentFactoryProvider)
          .put(ShelfFragment.class, DaggerAppComponent.this.shelfFragmentSubcomponentFactoryProvider)
          .put(BookDetailsFragment.class, DaggerAppComponent.this.bookDetailsFragmentSubcomponentFactoryProvider)
          .put(ReloginDialog.class, DaggerAppComponent.this.reloginDialogSubcomponentFactoryProvider)
          .put(WebinarListFragment.class, DaggerAppComponent.this.webinarListFragmentSubcomponentFactoryProvider)
          .put(QuizFragment.class, DaggerAppComponent.this.quizFragmentSubcomponentFactoryProvider)
          .put(TestGuruFragment.class, DaggerAppComponent.this.testGuruFragmentSubcomponentFactoryProvider)
          .put(TestGuruDetailsFragment.class,
              DaggerAppComponent.this.testGuruDetailsFragmentSubcomponentFactoryProvider)
          .put(TestGuruFilterMenuFragment.class,
              DaggerAppComponent.this.testGuruFilterMenuFragmentSubcomponentFactoryProvider)
          .put(
              StartTestGuruDialog.class,
              DaggerAppComponent.this.startTestGuruDialogSubcomponentFactoryProvider)
          .put(
              SubmitTestGuruDialog.class,
              DaggerAppComponent.this.submitTestGuruDialogSubcomponentFactoryProvider)
          .put(
              NotificationListFragment.class,
              DaggerAppComponent.this.notificationListFragmentSubcomponentFactoryProvider)
          .put(BulletinFragment.class, DaggerAppComponent.this.bulletinFragmentSubcomponentFactoryProvider)
          .put(SchoolReaderActivity.class, DaggerAppComponent.this.schoolReaderActivitySubcomponentFactoryProvider)
          .put(SchoolTabActivity.class, DaggerAppComponent.this.schoolTabActivitySubcomponentFactoryProvider)
          .put(PdfSchoolActivity.class, DaggerAppComponent.this.pdfSchoolActivitySubcomponentFactoryProvider)
          .put(BlankActivity.class, DaggerAppComponent.this.blankActivitySubcomponentFactoryProvider)
          .put(
              PdfBookmarksDialog.class,
              pdfBookmarksDialogSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Builds a fresh map and injector on every call; nothing is cached here. Lookup is by exact
     * class, so a Fragment whose class is absent from the map cannot be injected through this
     * injector.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The second map is the one keyed by class name and is left empty, so every lookup goes
      // through the Class-keyed map.
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }
  }
}
