package unnamed;
import android.app.Application;
import androidx.lifecycle.ViewModel;
import com.elvevel.vschoolcore.di.module.NetworkModule;
import com.elvevel.vschoolcore.di.module.NetworkModule_ProvideApolloClientFactory;
import com.elvevel.vschoolcore.di.module.NetworkModule_ProvideConnectionUtilityFactory;
import com.elvevel.vschoolcore.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.elvevel.vschoolcore.di.module.NetworkModule_ProvideSummerApolloClientFactory;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule_ProvideBookManagerFactory;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule_ProvideEpubServerFactory;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule_ProvidePreferenceManagerFactory;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule_ProvideRepositoryFactory;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule_ProvideVtDatabaseFactory;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolTabActivityInjector;
import com.elvevel.vschoolcore.di.module.RepositoryModule;
import com.elvevel.vschoolcore.di.module.RepositoryModule_ProvideBulletinRepositoryFactory;
import com.elvevel.vschoolcore.di.module.RepositoryModule_ProvideDownloadRepositoryFactory;
import com.elvevel.vschoolcore.di.module.RepositoryModule_ProvideNotificationRepositoryFactory;
import com.elvevel.vschoolcore.di.module.RepositoryModule_ProvideQuizRepositoryFactory;
import com.elvevel.vschoolcore.di.module.RepositoryModule_ProvideShelfRepositoryFactory;
import com.elvevel.vschoolcore.module.browse.BrowseViewModel;
import com.elvevel.vschoolcore.module.browse.BrowseViewModel_Factory;
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel;
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel_Factory;
import com.elvevel.vschoolcore.module.guide.GuideViewModel;
import com.elvevel.vschoolcore.module.guide.GuideViewModel_Factory;
import com.elvevel.vschoolcore.module.home.HomeRepository;
import com.elvevel.vschoolcore.module.home.HomeRepository_Factory;
import com.elvevel.vschoolcore.module.home.HomeViewModel;
import com.elvevel.vschoolcore.module.home.HomeViewModel_Factory;
import com.elvevel.vschoolcore.module.lessonlist.LessonListRepository;
import com.elvevel.vschoolcore.module.lessonlist.LessonListRepository_Factory;
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel;
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel_Factory;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel_Factory;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerRepository;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerRepository_Factory;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerViewModel;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerViewModel_Factory;
import com.elvevel.vschoolcore.module.login.LoginRepository;
import com.elvevel.vschoolcore.module.login.LoginRepository_Factory;
import com.elvevel.vschoolcore.module.login.LoginViewModel;
import com.elvevel.vschoolcore.module.login.LoginViewModel_Factory;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel_Factory;
import com.elvevel.vschoolcore.module.notif.NotificationViewModel;
import com.elvevel.vschoolcore.module.notif.NotificationViewModel_Factory;
import com.elvevel.vschoolcore.module.profile.ProfileRepository_Factory;
import com.elvevel.vschoolcore.module.profile.ProfileViewModel;
import com.elvevel.vschoolcore.module.profile.ProfileViewModel_Factory;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel_Factory;
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel;
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel_Factory;
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel;
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel_Factory;
import com.elvevel.vschoolcore.module.webinar.WebinarRepository_Factory;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel_Factory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeSendOutputActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeTestGuruActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeWebinarActivity;
import com.elvevel.vsmartschool.di.module.AppModule;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideAppPreferenceFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideBookDownloadManagerFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideBookListDaoFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideBrowseRepositoryFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideCourseLessonDaoFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideEnrolledLessonRepositoryFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideFolderManagerFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideGraphQLUrlFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideGraphQLUrlSumFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideItemTypeDaoFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideLessonPageRespositoryFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideLoginUrlFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideLoginUrlSumFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideMainActivityClassFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideMainFolderFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideMainFolderSumFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideModuleDownloadManagerFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideTestGuruPlayerRepositoryFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideTestGuruRepositoryFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideUserDaoFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideVSchoolDatabaseFactory;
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
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeShelfFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeStartTestGuruDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeSubmitTestGuruDialog;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruDetailsFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeTestGuruFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeWebinarListFragment;
import com.elvevel.vtreader.core.PdfViewModel;
import com.elvevel.vtreader.core.PdfViewModel_Factory;
import com.elvevel.vtreader.core.ReaderViewModel;
import com.elvevel.vtreader.core.ReaderViewModel_Factory;
import com.elvevel.vtreader.core.di.TocTabViewModel;
import com.elvevel.vtreader.core.di.TocTabViewModel_Factory;
import com.elvevel.vtreader.core.repository.PdfReaderRepository;
import com.elvevel.vtreader.core.repository.PdfReaderRepository_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import java.util.Map;

import javax.inject.Provider;

/**
 * Object graph for the application. Every dependency is reached through a Provider field filled in
 * by initialize(). Providers wrapped in DoubleCheck hand out one shared instance for the life of
 * this component. The others call their factory again on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<EnrolledLessonViewModel> enrolledLessonViewModelProvider;

  private Provider<BrowseViewModel> browseViewModelProvider;

  private Provider<LessonPageViewModel> lessonPageViewModelProvider;

  private Provider<GuideViewModel> guideViewModelProvider;

  private Provider<LessonListRepository> lessonListRepositoryProvider;

  private Provider<LessonListViewModel> lessonListViewModelProvider;

  private Provider<LessonPlayerRepository> lessonPlayerRepositoryProvider;

  private Provider<LessonPlayerViewModel> lessonPlayerViewModelProvider;

  private Provider<HomeRepository> homeRepositoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<PdfReaderRepository> pdfReaderRepositoryProvider;

  private Provider<PdfViewModel> pdfViewModelProvider;

  private Provider<NotificationViewModel> notificationViewModelProvider;

  private Provider<BulletinViewModel> bulletinViewModelProvider;

  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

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

  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory>
      filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>
      onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory>
      playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory>
      bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory>
      notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory>
      bulletinFragmentSubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory>
      pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory>
      blankActivitySubcomponentFactoryProvider;

  /**
   * ViewModel class to provider map, filled as the last step of initialize() after every provider
   * it lists.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Wires every provider field in dependency order. Each factory's create(...) receives whatever
   * the field holds at the moment of the call, not the field itself. Moving an assignment below a
   * line that reads it would leave that consumer holding null. Raw (Provider) casts in the view
   * model map are why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final RepositoryModule repositoryModuleParam,
                          final NetworkModule networkModuleParam, final ReaderCoreModule readerCoreModuleParam,
                          final Application applicationParam) {
    // Each get() returns a new, stateless factory object. These providers capture nothing, so they
    // are assigned first and their order among themselves does not matter.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.webinarActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.Factory get() {
        return new WebinarActivitySubcomponentFactory();
      }
    };
    this.quizActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory get() {
        return new QuizActivitySubcomponentFactory();
      }
    };
    this.testGuruActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.Factory get() {
        return new TestGuruActivitySubcomponentFactory();
      }
    };
    this.sendOutputActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory get() {
        return new SendOutputActivitySubcomponentFactory();
      }
    };
    this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }
    };
    this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    this.myEnrolledLessonFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory get() {
        return new MyEnrolledLessonFragmentSubcomponentFactory();
      }
    };
    this.gradeLevelFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory get() {
        return new GradeLevelFragmentSubcomponentFactory();
      }
    };
    this.lessonDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory get() {
        return new LessonDetailFragmentSubcomponentFactory();
      }
    };
    this.lessonPageFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory get() {
        return new LessonPageFragmentSubcomponentFactory();
      }
    };
    this.lessonPlayerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory get() {
        return new LessonPlayerFragmentSubcomponentFactory();
      }
    };
    this.profileFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory get() {
        return new ProfileFragmentSubcomponentFactory();
      }
    };
    this.lessonListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory get() {
        return new LessonListFragmentSubcomponentFactory();
      }
    };
    this.guideFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory get() {
        return new GuideFragmentSubcomponentFactory();
      }
    };
    this.editProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory get() {
        return new EditProfileFragmentSubcomponentFactory();
      }
    };
    this.changePasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory get() {
        return new ChangePasswordFragmentSubcomponentFactory();
      }
    };
    this.resetPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory get() {
        return new ResetPasswordFragmentSubcomponentFactory();
      }
    };
    this.filterMenuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory get() {
        return new FilterMenuFragmentSubcomponentFactory();
      }
    };
    this.onBoardingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory get() {
        return new OnBoardingFragmentSubcomponentFactory();
      }
    };
    this.playerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory get() {
        return new PlayerFragmentSubcomponentFactory();
      }
    };
    this.shelfFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory get() {
        return new ShelfFragmentSubcomponentFactory();
      }
    };
    this.bookDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory get() {
        return new BookDetailsFragmentSubcomponentFactory();
      }
    };
    this.reloginDialogSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory get() {
        return new ReloginDialogSubcomponentFactory();
      }
    };
    this.webinarListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory get() {
        return new WebinarListFragmentSubcomponentFactory();
      }
    };
    this.quizFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory get() {
        return new QuizFragmentSubcomponentFactory();
      }
    };
    this.testGuruFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.Factory get() {
        return new TestGuruFragmentSubcomponentFactory();
      }
    };
    this.testGuruDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.Factory get() {
        return new TestGuruDetailsFragmentSubcomponentFactory();
      }
    };
    this.testGuruFilterMenuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.Factory get() {
        return new TestGuruFilterMenuFragmentSubcomponentFactory();
      }
    };
    this.startTestGuruDialogSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.Factory get() {
        return new StartTestGuruDialogSubcomponentFactory();
      }
    };
    this.submitTestGuruDialogSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.Factory get() {
        return new SubmitTestGuruDialogSubcomponentFactory();
      }
    };
    this.notificationListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory get() {
        return new NotificationListFragmentSubcomponentFactory();
      }
    };
    this.bulletinFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory get() {
        return new BulletinFragmentSubcomponentFactory();
      }
    };
    // The reader library's activity factories follow the same pattern: a new factory object on
    // every get().
    this.schoolReaderActivitySubcomponentFactoryProvider = new Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory>() {
      @Override
      public ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory get() {
        return new SchoolReaderActivitySubcomponentFactory();
      }
    };
    this.schoolTabActivitySubcomponentFactoryProvider = new Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory>() {
      @Override
      public ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory get() {
        return new SchoolTabActivitySubcomponentFactory();
      }
    };
    this.pdfSchoolActivitySubcomponentFactoryProvider = new Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory>() {
      @Override
      public ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory get() {
        return new PdfSchoolActivitySubcomponentFactory();
      }
    };
    this.blankActivitySubcomponentFactoryProvider = new Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory>() {
      @Override
      public ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory get() {
        return new BlankActivitySubcomponentFactory();
      }
    };
    // Wraps the Application passed to the component. Dagger's InstanceFactory rejects a null
    // instance, so a component cannot be built without one. Every get() returns this same object.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The context is the Application itself, so it lives as long as the process. Anything holding
    // it cannot leak a shorter-lived Activity. DoubleCheck is redundant over a single fixed
    // instance but keeps the scoping uniform.
    this.provideContextProvider = DoubleCheck.provider(this.applicationProvider);
    this.provideAppPreferenceProvider = DoubleCheck.provider(AppModule_ProvideAppPreferenceFactory.create(appModuleParam, this.provideContextProvider));
    // Not cached: each get() calls the module again. The only readers shown are the two cached
    // Apollo clients below. So at most two calls reach the module this way, one per client.
    this.provideOkHttpClientProvider = NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, this.provideContextProvider);
    // Unscoped. It is read once when the cached main Apollo client is first built, and also passed
    // to HomeRepository. A change of this URL after that point does not reach the existing client.
    this.provideGraphQLUrlProvider = AppModule_ProvideGraphQLUrlFactory.create(appModuleParam);
    // Main GraphQL client, built once on first use from the shared OkHttp provider and the main
    // URL.
    this.provideApolloClientProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGraphQLUrlProvider));
    // Second endpoint URL. It pairs only with the second Apollo client below.
    this.provideGraphQLUrlSumProvider = AppModule_ProvideGraphQLUrlSumFactory.create(appModuleParam);
    // Second GraphQL client. It uses the same OkHttp provider as the main client but the second
    // URL. Most repositories below take both clients, so both must be resolvable even if a
    // repository uses only one.
    this.provideSummerApolloClientProvider = DoubleCheck.provider(NetworkModule_ProvideSummerApolloClientFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGraphQLUrlSumProvider));
    // One database instance for the whole component. The DAOs below are cached too and always come
    // from this same database.
    this.provideVSchoolDatabaseProvider = DoubleCheck.provider(AppModule_ProvideVSchoolDatabaseFactory.create(appModuleParam, this.provideContextProvider));
    this.provideCourseLessonDaoProvider = DoubleCheck.provider(AppModule_ProvideCourseLessonDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    this.provideBookListDaoProvider = DoubleCheck.provider(AppModule_ProvideBookListDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // Cached, so every repository shares one connection utility built from the application
    // context.
    this.provideConnectionUtilityProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionUtilityFactory.create(networkModuleParam, this.provideContextProvider));
    this.provideUserDaoProvider = DoubleCheck.provider(AppModule_ProvideUserDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // The main folder and the second folder are unscoped values. They are read only when the
    // cached folder manager is first built.
    this.provideMainFolderProvider = AppModule_ProvideMainFolderFactory.create(appModuleParam);
    this.provideMainFolderSumProvider = AppModule_ProvideMainFolderSumFactory.create(appModuleParam);
    // Built once. Later changes to the folder values or preferences are seen only if the folder
    // manager itself reads them again.
    this.provideFolderManagerProvider = DoubleCheck.provider(AppModule_ProvideFolderManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideMainFolderProvider, this.provideMainFolderSumProvider, this.provideAppPreferenceProvider));
    // Cached, so the download repository and book download manager share this single shelf
    // repository. The shelf view model uses it as well. It must be assigned before those three
    // lines.
    this.provideShelfRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideShelfRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideContextProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideBookListDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider));
    // Depends on the cached shelf repository, so it sees the same shelf state.
    this.provideDownloadRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDownloadRepositoryFactory.create(repositoryModuleParam, this.provideShelfRepositoryProvider, this.provideConnectionUtilityProvider));
    // Unscoped class value. It is handed to both download managers when they are first built.
    this.provideMainActivityClassProvider = AppModule_ProvideMainActivityClassFactory.create(appModuleParam);
    // Single book download manager, shared by the shelf and home view models.
    this.provideBookDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideBookDownloadManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideFolderManagerProvider, this.provideAppPreferenceProvider, this.provideBookListDaoProvider, this.provideMainActivityClassProvider, this.provideShelfRepositoryProvider));
    // Cached and shared, so every QuizViewModel built from the map uses the same repository.
    this.provideQuizRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideQuizRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    // The two login URLs are unscoped. LoginRepository is unscoped too, so each new
    // LoginRepository reads them again.
    this.provideLoginUrlProvider = AppModule_ProvideLoginUrlFactory.create(appModuleParam);
    this.provideLoginUrlSumProvider = AppModule_ProvideLoginUrlSumFactory.create(appModuleParam);
    // Not cached: every get() creates a new LoginRepository. LoginViewModel, ProfileViewModel and
    // HomeViewModel each receive their own instance. State kept inside one is not seen by the
    // others.
    this.loginRepositoryProvider = LoginRepository_Factory.create(this.provideAppPreferenceProvider, this.provideUserDaoProvider, this.provideContextProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideLoginUrlProvider, this.provideLoginUrlSumProvider);
    // New view model per get(), each with a new LoginRepository.
    this.loginViewModelProvider = LoginViewModel_Factory.create(this.loginRepositoryProvider);
    // Cached DAO from the shared database, assigned here because the enrolled lesson repository
    // needs it next.
    this.provideItemTypeDaoProvider = DoubleCheck.provider(AppModule_ProvideItemTypeDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // Not wrapped in DoubleCheck, unlike most module-provided repositories. Each
    // EnrolledLessonViewModel gets a fresh repository.
    this.provideEnrolledLessonRepositoryProvider = AppModule_ProvideEnrolledLessonRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider);
    this.enrolledLessonViewModelProvider = EnrolledLessonViewModel_Factory.create(this.provideEnrolledLessonRepositoryProvider);
    // Cached browse repository. BrowseViewModel also takes the context directly.
    this.provideBrowseRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBrowseRepositoryFactory.create(appModuleParam, this.provideContextProvider, this.provideAppPreferenceProvider));
    this.browseViewModelProvider = BrowseViewModel_Factory.create(this.provideContextProvider, this.provideBrowseRepositoryProvider);
    // Unscoped. Each ProfileViewModel gets a new ProfileRepository and a new LoginRepository.
    this.profileRepositoryProvider = ProfileRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideUserDaoProvider);
    this.profileViewModelProvider = ProfileViewModel_Factory.create(this.loginRepositoryProvider, this.profileRepositoryProvider);
    // Cached. The module download manager on the next line is built with this same instance, so
    // pages and downloads share state.
    this.provideLessonPageRespositoryProvider = DoubleCheck.provider(AppModule_ProvideLessonPageRespositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider));
    // Must come after the lesson page repository and course lesson DAO it captures. It is shared
    // by the lesson page and lesson player view models.
    this.provideModuleDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideModuleDownloadManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideFolderManagerProvider, this.provideLessonPageRespositoryProvider, this.provideCourseLessonDaoProvider, this.provideAppPreferenceProvider, this.provideMainActivityClassProvider));
    // New view model per get(), over the shared lesson page repository and shared download
    // manager.
    this.lessonPageViewModelProvider = LessonPageViewModel_Factory.create(this.provideLessonPageRespositoryProvider, this.provideModuleDownloadManagerProvider);
    // Needs only the application context.
    this.guideViewModelProvider = GuideViewModel_Factory.create(this.provideContextProvider);
    // Unscoped repository: each LessonListViewModel gets its own.
    this.lessonListRepositoryProvider = LessonListRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider);
    this.lessonListViewModelProvider = LessonListViewModel_Factory.create(this.lessonListRepositoryProvider);
    // Unscoped repository. It shares the cached DAOs, connection utility and folder manager with
    // the cached lesson page repository.
    this.lessonPlayerRepositoryProvider = LessonPlayerRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider);
    // Each player view model gets a new repository but the shared module download manager.
    this.lessonPlayerViewModelProvider = LessonPlayerViewModel_Factory.create(this.lessonPlayerRepositoryProvider, this.provideModuleDownloadManagerProvider);
    // Both dependencies are cached, so every ShelfViewModel sees the same shelf repository and
    // download manager.
    this.shelfViewModelProvider = ShelfViewModel_Factory.create(this.provideShelfRepositoryProvider, this.provideBookDownloadManagerProvider);
    // Unscoped, rebuilt for each HomeViewModel. It is the only repository here that also takes the
    // main GraphQL URL directly.
    this.homeRepositoryProvider = HomeRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideGraphQLUrlProvider, this.provideCourseLessonDaoProvider, this.provideBookListDaoProvider, this.provideConnectionUtilityProvider);
    this.homeViewModelProvider = HomeViewModel_Factory.create(this.homeRepositoryProvider, this.loginRepositoryProvider, this.provideDownloadRepositoryProvider, this.provideBookDownloadManagerProvider);
    // Reader providers are built from their own module and database, separate from the app
    // database above.
    this.provideEpubServerProvider = DoubleCheck.provider(ReaderCoreModule_ProvideEpubServerFactory.create(readerCoreModuleParam));
    // Takes the Application provider directly rather than the context provider. Both yield the
    // same Application instance.
    this.provideVtDatabaseProvider = DoubleCheck.provider(ReaderCoreModule_ProvideVtDatabaseFactory.create(readerCoreModuleParam, this.applicationProvider));
    // Preferences for the reader, kept apart from the app preference provider above.
    this.providePreferenceManagerProvider = DoubleCheck.provider(ReaderCoreModule_ProvidePreferenceManagerFactory.create(readerCoreModuleParam, this.provideContextProvider));
    // Cached reader repository over the reader database and preferences. It is shared by the book
    // manager, ReaderViewModel and TocTabViewModel.
    this.provideRepositoryProvider = DoubleCheck.provider(ReaderCoreModule_ProvideRepositoryFactory.create(readerCoreModuleParam, this.provideVtDatabaseProvider, this.providePreferenceManagerProvider));
    // Built once from the cached EPUB server and reader repository.
    this.provideBookManagerProvider = DoubleCheck.provider(ReaderCoreModule_ProvideBookManagerFactory.create(readerCoreModuleParam, this.provideEpubServerProvider, this.provideRepositoryProvider));
    // Reader and TOC view models share one reader repository. Data one writes there is visible to
    // the other.
    this.readerViewModelProvider = ReaderViewModel_Factory.create(this.provideBookManagerProvider, this.provideRepositoryProvider);
    this.tocTabViewModelProvider = TocTabViewModel_Factory.create(this.provideRepositoryProvider);
    // Unscoped: each PdfViewModel gets a new PdfReaderRepository over the shared reader database.
    this.pdfReaderRepositoryProvider = PdfReaderRepository_Factory.create(this.provideVtDatabaseProvider, this.provideContextProvider);
    this.pdfViewModelProvider = PdfViewModel_Factory.create(this.pdfReaderRepositoryProvider);
    // Unscoped: each WebinarViewModel gets a new repository.
    this.webinarRepositoryProvider = WebinarRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideUserDaoProvider, this.provideConnectionUtilityProvider);
    this.webinarViewModelProvider = WebinarViewModel_Factory.create(this.webinarRepositoryProvider);
    this.quizViewModelProvider = QuizViewModel_Factory.create(this.provideQuizRepositoryProvider);
    // The TestGuru repository and the TestGuru player repository are separate cached instances
    // built from the same inputs.
    this.provideTestGuruRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTestGuruRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.provideTestGuruPlayerRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTestGuruPlayerRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.testGuruViewModelProvider = TestGuruViewModel_Factory.create(this.provideTestGuruRepositoryProvider, this.provideTestGuruPlayerRepositoryProvider);
    // Cached notification repository, shared by every NotificationViewModel.
    this.provideNotificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.notificationViewModelProvider = NotificationViewModel_Factory.create(this.provideNotificationRepositoryProvider);
    // Cached bulletin repository, shared by every BulletinViewModel.
    this.provideBulletinRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBulletinRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.bulletinViewModelProvider = BulletinViewModel_Factory.create(this.provideBulletinRepositoryProvider);
    // Key is the exact ViewModel class, and the value is that class's provider, not an instance.
    // All view model providers above are unscoped, so each get() on a map value builds a new view
    // model. Caching per screen, if any, happens in the caller. The 18 passed to builder() is the
    // expected size and matches the 18 put calls. Keep them in step when adding or removing an
    // entry.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(18).put(LoginViewModel.class, (Provider) this.loginViewModelProvider).put(EnrolledLessonViewModel.class, (Provider) this.enrolledLessonViewModelProvider).put(BrowseViewModel.class, (Provider) this.browseViewModelProvider).put(ProfileViewModel.class, (Provider) this.profileViewModelProvider).put(LessonPageViewModel.class, (Provider) this.lessonPageViewModelProvider).put(GuideViewModel.class, (Provider) this.guideViewModelProvider).put(LessonListViewModel.class, (Provider) this.lessonListViewModelProvider).put(LessonPlayerViewModel.class, (Provider) this.lessonPlayerViewModelProvider).put(ShelfViewModel.class, (Provider) this.shelfViewModelProvider).put(HomeViewModel.class, (Provider) this.homeViewModelProvider).put(ReaderViewModel.class, (Provider) this.readerViewModelProvider).put(TocTabViewModel.class, (Provider) this.tocTabViewModelProvider).put(PdfViewModel.class, (Provider) this.pdfViewModelProvider).put(WebinarViewModel.class, (Provider) this.webinarViewModelProvider).put(QuizViewModel.class, (Provider) this.quizViewModelProvider).put(TestGuruViewModel.class, (Provider) this.testGuruViewModelProvider).put(NotificationViewModel.class, (Provider) this.notificationViewModelProvider).put(BulletinViewModel.class, (Provider) this.bulletinViewModelProvider).build();
  }

}
