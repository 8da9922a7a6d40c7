package unnamed;

import android.app.Activity;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolTabActivityInjector;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel;
import com.elvevel.vschoolcore.module.webinar.WebinarRepository;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.WebinarActivity;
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
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component that wires the app's activities, fragments and dialogs to their per-screen
 * subcomponents and builds the lesson-page and webinar view models. Screens from both the school
 * module and the reader library share this one injector map.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Held as providers, so a subcomponent factory is only obtained when a matching screen is
   * actually injected, not when the component is built.
   */
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory>
      quizActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory>
      sendOutputActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory>
      schoolReaderActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory>
      schoolTabActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory>
      pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory>
      blankActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>
      loginFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>
      homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory>
      myEnrolledLessonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory>
      gradeLevelFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory>
      lessonDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory>
      lessonPageFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory>
      lessonPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>
      profileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory>
      lessonListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory>
      guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory>
      editProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>
      changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory>
      resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory>
      filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>
      onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory>
      playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory>
      bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory>
      reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory>
      quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory>
      notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory>
      bulletinFragmentSubcomponentFactoryProvider;

  /**
   * Supplies the repository for getLessonPageViewModel. Whether the same repository is shared
   * across view models depends on how this provider is scoped, not on the caller.
   */
  private Provider<LessonPageRepository> provideLessonPageRespositoryProvider;

  /**
   * Builds the class-to-factory map that Android injection dispatches on. A fresh map is built on
   * every call, so callers should hold on to the injector built from it rather than call this
   * repeatedly.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The capacity 37 equals the number of put calls below (5 app activities, 28 fragments and
    // dialogs, 4 reader activities). Keep it in step when a screen is added or removed. Each class
    // must appear once, since a second put for the same key would replace the first binding. The
    // raw Provider casts are needed because Java generics are invariant: a Provider of a specific
    // subcomponent factory is not a Provider<AndroidInjector.Factory<?>>. Nothing checks that each
    // provider builds the injector for its own key class, so a mismatched pair surfaces only when
    // that screen is injected.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(37)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(WebinarActivity.class, (Provider) webinarActivitySubcomponentFactoryProvider)
        .put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider)
        .put(TestGuruActivity.class, (Provider) testGuruActivitySubcomponentFactoryProvider)
        .put(SendOutputActivity.class, (Provider) sendOutputActivitySubcomponentFactoryProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
        .put(
            MyEnrolledLessonFragment.class,
            (Provider) myEnrolledLessonFragmentSubcomponentFactoryProvider)
        .put(GradeLevelFragment.class, (Provider) gradeLevelFragmentSubcomponentFactoryProvider)
        .put(LessonDetailFragment.class, (Provider) lessonDetailFragmentSubcomponentFactoryProvider)
        .put(LessonPageFragment.class, (Provider) lessonPageFragmentSubcomponentFactoryProvider)
        .put(
            LessonPlayerFragment.class,
            (Provider) lessonPlayerFragmentSubcomponentFactoryProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
        .put(LessonListFragment.class, (Provider) lessonListFragmentSubcomponentFactoryProvider)
        .put(GuideFragment.class, (Provider) guideFragmentSubcomponentFactoryProvider)
        .put(
            EditProfileFragment.class,
            (Provider) editProfileFragmentSubcomponentFactoryProvider)
        .put(
            ChangePasswordFragment.class,
            (Provider) changePasswordFragmentSubcomponentFactoryProvider)
        .put(
            ResetPasswordFragment.class,
            (Provider) resetPasswordFragmentSubcomponentFactoryProvider)
        .put(FilterMenuFragment.class, (Provider) filterMenuFragmentSubcomponentFactoryProvider)
        .put(OnBoardingFragment.class, (Provider) onBoardingFragmentSubcomponentFactoryProvider)
        .put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider)
        .put(ShelfFragment.class, (Provider) shelfFragmentSubcomponentFactoryProvider)
        .put(
            BookDetailsFragment.class,
            (Provider) bookDetailsFragmentSubcomponentFactoryProvider)
        .put(ReloginDialog.class, (Provider) reloginDialogSubcomponentFactoryProvider)
        .put(
            WebinarListFragment.class,
            (Provider) webinarListFragmentSubcomponentFactoryProvider)
        .put(QuizFragment.class, (Provider) quizFragmentSubcomponentFactoryProvider)
        .put(TestGuruFragment.class, (Provider) testGuruFragmentSubcomponentFactoryProvider)
        .put(
            TestGuruDetailsFragment.class,
            (Provider) testGuruDetailsFragmentSubcomponentFactoryProvider)
        .put(
            TestGuruFilterMenuFragment.class,
            (Provider) testGuruFilterMenuFragmentSubcomponentFactoryProvider)
        .put(
            StartTestGuruDialog.class,
            (Provider) startTestGuruDialogSubcomponentFactoryProvider)
        .put(
            SubmitTestGuruDialog.class,
            (Provider) submitTestGuruDialogSubcomponentFactoryProvider)
        .put(
            NotificationListFragment.class,
            (Provider) notificationListFragmentSubcomponentFactoryProvider)
        .put(BulletinFragment.class, (Provider) bulletinFragmentSubcomponentFactoryProvider)
        .put(SchoolReaderActivity.class, (Provider) schoolReaderActivitySubcomponentFactoryProvider)
        .put(SchoolTabActivity.class, (Provider) schoolTabActivitySubcomponentFactoryProvider)
        .put(PdfSchoolActivity.class, (Provider) pdfSchoolActivitySubcomponentFactoryProvider)
        .put(BlankActivity.class, (Provider) blankActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Lookups use the exact runtime class of the instance. A subclass of a listed activity finds no
   * entry, and injecting it through this injector fails. Fragment and dialog keys in the same map
   * are never matched here, because only Activity instances reach this injector.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // The second map takes bindings keyed by class name. It is empty, so every activity binding
    // must come from the class-keyed map above.
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Returns a new view model on every call. Only the repository and download manager may be
   * shared, depending on their providers.
   */
  private LessonPageViewModel getLessonPageViewModel() {
    // Argument order must follow the LessonPageViewModel constructor: repository first, then
    // download manager.
    return new LessonPageViewModel(provideLessonPageRespositoryProvider.get(), provideModuleDownloadManagerProvider.get());
  }

  /**
   * Builds a new repository on each call. Two webinar view models therefore never share repository
   * state, though they may share the preferences, clients, DAO and connection utility if those
   * providers return shared instances.
   */
  private WebinarRepository getWebinarRepository() {
    // The order is preferences, the first Apollo client, the second Apollo client, user DAO,
    // connection utility. Both clients have the same type, so swapping them would still compile
    // but would send each request through the other client.
    return new WebinarRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), provideUserDaoProvider.get(), provideConnectionUtilityProvider.get());
  }

  /**
   * Each view model gets its own repository from getWebinarRepository rather than a cached one.
   */
  private WebinarViewModel getWebinarViewModel() {
    return new WebinarViewModel(getWebinarRepository());
  }

}
