package unnamed;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.di.module.NetworkModule;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeBlankActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributePdfSchoolActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolReaderActivityInjector;
import com.elvevel.vschoolcore.di.module.ReaderLibActivityModule_ContributeSchoolTabActivityInjector;
import com.elvevel.vschoolcore.di.module.RepositoryModule;
import com.elvevel.vschoolcore.module.browse.BrowseRepository;
import com.elvevel.vschoolcore.module.browse.BrowseViewModel;
import com.elvevel.vschoolcore.module.bulletin.BulletinRepository;
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel;
import com.elvevel.vschoolcore.module.download.DownloadRepository;
import com.elvevel.vschoolcore.module.guide.GuideViewModel;
import com.elvevel.vschoolcore.module.home.HomeRepository;
import com.elvevel.vschoolcore.module.home.HomeViewModel;
import com.elvevel.vschoolcore.module.lessonlist.LessonListRepository;
import com.elvevel.vschoolcore.module.lessonlist.LessonListViewModel;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerRepository;
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerViewModel;
import com.elvevel.vschoolcore.module.login.LoginRepository;
import com.elvevel.vschoolcore.module.login.LoginViewModel;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonRepository;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel;
import com.elvevel.vschoolcore.module.notif.NotificationRepository;
import com.elvevel.vschoolcore.module.notif.NotificationViewModel;
import com.elvevel.vschoolcore.module.profile.ProfileRepository;
import com.elvevel.vschoolcore.module.profile.ProfileViewModel;
import com.elvevel.vschoolcore.module.quiz.QuizRepository;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel;
import com.elvevel.vschoolcore.module.testguru.TestGuruPlayerRepository;
import com.elvevel.vschoolcore.module.testguru.TestGuruRepository;
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel;
import com.elvevel.vschoolcore.module.webinar.WebinarRepository;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.BookDownloadManager;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vschoolcore.util.ModuleDownloadManager;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeSendOutputActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeTestGuruActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeWebinarActivity;
import com.elvevel.vsmartschool.di.module.AppModule;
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
import com.elvevel.vsmartschool.util.ConnectionReceiver;
import com.elvevel.vtreader.core.PdfViewModel;
import com.elvevel.vtreader.core.ReaderViewModel;
import com.elvevel.vtreader.core.db.VTBookDatabase;
import com.elvevel.vtreader.core.di.TocTabViewModel;
import com.elvevel.vtreader.core.manager.PreferenceManager;
import com.elvevel.vtreader.core.repository.PdfReaderRepository;
import com.elvevel.vtreader.core.repository.ReaderRepository;
import com.elvevel.vtreader.core.util.BookManager;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.readium.r2_streamer.server.EpubServer;

/**
 * Root of the application's object graph. It holds one javax.inject.Provider per binding, and the
 * private constructor means the only way in is builder().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the only module kept after construction. The repository, network and reader-core
   * modules and the Application reach the initialize calls as arguments but are not kept as
   * fields.
   */
  private final AppModule appModule;

  /**
   * All five arguments go to both initialize calls in the same order. Every provider field is
   * therefore built from one set of module instances, never a mix.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      RepositoryModule repositoryModuleParam,
      NetworkModule networkModuleParam,
      ReaderCoreModule readerCoreModuleParam,
      Application applicationParam) {
    this.appModule = appModuleParam;
    // This runs before initialize2. Whatever the two calls assign is in place before the
    // constructor returns, so keep both calls here rather than moving either to a later method.
    initialize(appModuleParam, repositoryModuleParam, networkModuleParam, readerCoreModuleParam, applicationParam);
    // This receives exactly the same arguments as initialize. Any change to the module parameters
    // must be made in both calls.
    initialize2(appModuleParam, repositoryModuleParam, networkModuleParam, readerCoreModuleParam, applicationParam);

  }

  /**
   * Each call returns a fresh Builder, so separate calls never share builder state.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * There are two ApolloClient providers, this one and provideSummerApolloClientProvider. The type
   * alone does not tell them apart, so a consumer must pick the field that matches the endpoint it
   * needs.
   */
  private Provider<ApolloClient> provideApolloClientProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Six providers here yield plain String: the login URL, the GraphQL URL and the main folder,
   * each with a Sum variant. Since they share a type, swapping one field for another still
   * compiles and only shows up at run time as the wrong URL or folder.
   */
  private Provider<String> provideLoginUrlProvider;

  private Provider<String> provideGraphQLUrlProvider;

  /**
   * The type is Class<Object>, not a class bound to Activity. The value is used only as a class
   * reference, and nothing here checks what kind of class it is.
   */
  private Provider<Class<Object>> provideMainActivityClassProvider;

  /**
   * Context and Application are held as separate providers, each with its own field. A binding
   * that needs Context resolves through this field, not through applicationProvider, even if both
   * end up as the same object.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppPreference> provideAppPreferenceProvider;

  private Provider<ConnectionReceiver> provideConnectionReceiverProvider;

  /**
   * This wraps the Application passed to the constructor. No other source for an Application is
   * shown in this class.
   */
  private Provider<Application> applicationProvider;

  private Provider<ConnectionUtility> provideConnectionUtilityProvider;

  private Provider<String> provideMainFolderProvider;

  private Provider<VSchoolDatabase> provideVSchoolDatabaseProvider;

  private Provider<ItemTypeDao> provideItemTypeDaoProvider;

  private Provider<CourseLessonDao> provideCourseLessonDaoProvider;

  private Provider<BookListDao> provideBookListDaoProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<FolderManager> provideFolderManagerProvider;

  /**
   * This maps each ViewModel class to a Provider, not to an instance, so looking up a class does
   * not create its ViewModel until get() is called. A ViewModel class with no key in this map has
   * no provider here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * This is kept next to the map above. Adding a ViewModel provider field alone does not make that
   * ViewModel reachable through the map.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<HomeRepository> homeRepositoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  /**
   * Each activity and fragment Factory provider below creates its own subcomponent for one screen.
   * Screen-level objects therefore live in that subcomponent rather than in fields of this class.
   */
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.Factory> webinarActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.Factory> testGuruActivitySubcomponentFactoryProvider;

  /**
   * This is the Sum counterpart of provideMainFolderProvider. It is a separate String binding, and
   * a consumer wired to one folder does not see files under the other.
   */
  private Provider<String> provideMainFolderSumProvider;

  private Provider<BookDownloadManager> provideBookDownloadManagerProvider;

  /**
   * Declaring this as a Provider defers creating the EpubServer until get() is called. Whether
   * repeated get() calls share one server depends on the binding behind the provider, not on this
   * field.
   */
  private Provider<EpubServer> provideEpubServerProvider;

  private Provider<ReaderRepository> provideRepositoryProvider;

  private Provider<BrowseRepository> provideBrowseRepositoryProvider;

  private Provider<BrowseViewModel> browseViewModelProvider;

  private Provider<String> provideLoginUrlSumProvider;

  private Provider<String> provideGraphQLUrlSumProvider;

  private Provider<ApolloClient> provideSummerApolloClientProvider;

  private Provider<TestGuruRepository> provideTestGuruRepositoryProvider;

  private Provider<TestGuruViewModel> testGuruViewModelProvider;

  private Provider<ShelfRepository> provideShelfRepositoryProvider;

  private Provider<ShelfViewModel> shelfViewModelProvider;

  private Provider<EnrolledLessonRepository> provideEnrolledLessonRepositoryProvider;

  private Provider<EnrolledLessonViewModel> enrolledLessonViewModelProvider;

  private Provider<LessonListRepository> lessonListRepositoryProvider;

  private Provider<LessonListViewModel> lessonListViewModelProvider;

  /**
   * The reader side has its own VTBookDatabase and PreferenceManager, separate from
   * VSchoolDatabase and AppPreference. Data written through one pair is not visible through the
   * other pair's providers.
   */
  private Provider<VTBookDatabase> provideVtDatabaseProvider;

  private Provider<PreferenceManager> providePreferenceManagerProvider;

  private Provider<PdfReaderRepository> pdfReaderRepositoryProvider;

  private Provider<PdfViewModel> pdfViewModelProvider;

  private Provider<ReaderViewModel> readerViewModelProvider;

  private Provider<TocTabViewModel> tocTabViewModelProvider;

  /**
   * This is declared alongside provideDownloadRepositoryProvider and
   * provideModuleDownloadManagerProvider, but each has its own field. Sharing an instance between
   * them is up to their bindings.
   */
  private Provider<BookManager> provideBookManagerProvider;

  private Provider<DownloadRepository> provideDownloadRepositoryProvider;

  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<NotificationViewModel> notificationViewModelProvider;

  private Provider<LessonPlayerRepository> lessonPlayerRepositoryProvider;

  private Provider<LessonPlayerViewModel> lessonPlayerViewModelProvider;

  private Provider<QuizRepository> provideQuizRepositoryProvider;

  private Provider<QuizViewModel> quizViewModelProvider;

  private Provider<ModuleDownloadManager> provideModuleDownloadManagerProvider;

  private Provider<WebinarRepository> webinarRepositoryProvider;

  private Provider<WebinarViewModel> webinarViewModelProvider;

  private Provider<BulletinRepository> provideBulletinRepositoryProvider;

  private Provider<BulletinViewModel> bulletinViewModelProvider;

  private Provider<GuideViewModel> guideViewModelProvider;

  private Provider<TestGuruPlayerRepository> provideTestGuruPlayerRepositoryProvider;

  private Provider<LessonPageRepository> provideLessonPageRespositoryProvider;

  private Provider<LessonPageViewModel> lessonPageViewModelProvider;

  /**
   * Some activity factories are declared here instead of with the first group above, and the
   * reader-library activities follow. Their position among the fields does not change what each
   * Factory creates.
   */
  private Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory> sendOutputActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory> schoolTabActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory> blankActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory> schoolReaderActivitySubcomponentFactoryProvider;

  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory> pdfSchoolActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory> bookDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory> filterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory> reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory> resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  /**
   * The module name says MyLesson while the subcomponent is MyEnrolledLessonFragmentSubcomponent.
   * Search by the subcomponent name to find what this factory builds.
   */
  private Provider<FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory> myEnrolledLessonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.Factory> testGuruDetailsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.Factory> testGuruFilterMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.Factory> testGuruFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.Factory> startTestGuruDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.Factory> submitTestGuruDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory> lessonPageFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory> bulletinFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory> lessonPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory> lessonListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory> lessonDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory> webinarListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory> quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory> notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory> shelfFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory> gradeLevelFragmentSubcomponentFactoryProvider;

}
