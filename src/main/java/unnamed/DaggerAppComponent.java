/*
 * Builds the app's Dagger object graph and hands out injectors for every activity, fragment and
 * dialog it knows. Builder.build() creates the four modules and calls the constructor, which runs
 * initialize() and then initialize2() to fill one Provider field per binding. inject(App) gives
 * the App a dispatcher keyed by class. Each screen is injected by looking up its exact class,
 * taking a subcomponent factory from the provider, creating a subcomponent and calling inject().
 * Subcomponents read the outer provider fields only when inject runs, so DoubleCheck-wrapped
 * bindings are shared by every screen of one component.
 */
package unnamed;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.db.dao.UserDao;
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
import com.elvevel.vschoolcore.module.browse.BrowseRepository;
import com.elvevel.vschoolcore.module.browse.BrowseViewModel;
import com.elvevel.vschoolcore.module.browse.BrowseViewModel_Factory;
import com.elvevel.vschoolcore.module.bulletin.BulletinRepository;
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel;
import com.elvevel.vschoolcore.module.bulletin.BulletinViewModel_Factory;
import com.elvevel.vschoolcore.module.download.DownloadRepository;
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
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository;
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
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonRepository;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel;
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonViewModel_Factory;
import com.elvevel.vschoolcore.module.notif.NotificationRepository;
import com.elvevel.vschoolcore.module.notif.NotificationViewModel;
import com.elvevel.vschoolcore.module.notif.NotificationViewModel_Factory;
import com.elvevel.vschoolcore.module.profile.ProfileRepository;
import com.elvevel.vschoolcore.module.profile.ProfileRepository_Factory;
import com.elvevel.vschoolcore.module.profile.ProfileViewModel;
import com.elvevel.vschoolcore.module.profile.ProfileViewModel_Factory;
import com.elvevel.vschoolcore.module.quiz.QuizRepository;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel_Factory;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel;
import com.elvevel.vschoolcore.module.shelf.ShelfViewModel_Factory;
import com.elvevel.vschoolcore.module.testguru.TestGuruPlayerRepository;
import com.elvevel.vschoolcore.module.testguru.TestGuruRepository;
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel;
import com.elvevel.vschoolcore.module.testguru.TestGuruViewModel_Factory;
import com.elvevel.vschoolcore.module.webinar.WebinarRepository;
import com.elvevel.vschoolcore.module.webinar.WebinarRepository_Factory;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel;
import com.elvevel.vschoolcore.module.webinar.WebinarViewModel_Factory;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.BookDownloadManager;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vschoolcore.util.ModuleDownloadManager;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.MainActivity_MembersInjector;
import com.elvevel.vsmartschool.WebinarActivity;
import com.elvevel.vsmartschool.WebinarActivity_MembersInjector;
import com.elvevel.vsmartschool.di.App;
import com.elvevel.vsmartschool.di.App_MembersInjector;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.ViewModelFactory_Factory;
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
import com.elvevel.vsmartschool.di.module.AppModule_ProvideConnectionReceiverFactory;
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
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment;
import com.elvevel.vsmartschool.modules.bottomsheetdialog.FilterMenuFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment;
import com.elvevel.vsmartschool.modules.browse.GradeLevelFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment;
import com.elvevel.vsmartschool.modules.bulletin.BulletinFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment;
import com.elvevel.vsmartschool.modules.changepassword.ChangePasswordFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment;
import com.elvevel.vsmartschool.modules.editprofile.EditProfileFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment;
import com.elvevel.vsmartschool.modules.enrolledlessondetail.LessonDetailFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.guide.GuideFragment;
import com.elvevel.vsmartschool.modules.guide.GuideFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.home.HomeFragment;
import com.elvevel.vsmartschool.modules.home.HomeFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment;
import com.elvevel.vsmartschool.modules.lessonlist.LessonListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment;
import com.elvevel.vsmartschool.modules.lessonpage.LessonPageFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.LessonPlayerFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment;
import com.elvevel.vsmartschool.modules.lessonplayer.PlayerFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment;
import com.elvevel.vsmartschool.modules.lessonwebinar.WebinarListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.login.LoginFragment;
import com.elvevel.vsmartschool.modules.login.LoginFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.login.ReloginDialog;
import com.elvevel.vsmartschool.modules.login.ReloginDialog_MembersInjector;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment;
import com.elvevel.vsmartschool.modules.login.ResetPasswordFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment;
import com.elvevel.vsmartschool.modules.notif.NotificationListFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment;
import com.elvevel.vsmartschool.modules.onboarding.OnBoardingFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment;
import com.elvevel.vsmartschool.modules.profile.ProfileFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity_MembersInjector;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment;
import com.elvevel.vsmartschool.modules.quiz.QuizFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment;
import com.elvevel.vsmartschool.modules.shelf.BookDetailsFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment;
import com.elvevel.vsmartschool.modules.shelf.ShelfFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruDetailsFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFilterMenuFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment;
import com.elvevel.vsmartschool.modules.testguru.TestGuruFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.StartTestGuruDialog_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog;
import com.elvevel.vsmartschool.modules.testguru.dialog.SubmitTestGuruDialog_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity_MembersInjector;
import com.elvevel.vsmartschool.util.ConnectionReceiver;
import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.activity.BlankActivity_MembersInjector;
import com.elvevel.vtreader.activity.school.ReaderFragment;
import com.elvevel.vtreader.activity.school.ReaderFragment_MembersInjector;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.activity.school.SchoolReaderActivity_MembersInjector;
import com.elvevel.vtreader.core.PdfViewModel;
import com.elvevel.vtreader.core.PdfViewModel_Factory;
import com.elvevel.vtreader.core.ReaderViewModel;
import com.elvevel.vtreader.core.ReaderViewModel_Factory;
import com.elvevel.vtreader.core.db.VTBookDatabase;
import com.elvevel.vtreader.core.di.TocTabViewModel;
import com.elvevel.vtreader.core.di.TocTabViewModel_Factory;
import com.elvevel.vtreader.core.manager.PreferenceManager;
import com.elvevel.vtreader.core.repository.PdfReaderRepository;
import com.elvevel.vtreader.core.repository.PdfReaderRepository_Factory;
import com.elvevel.vtreader.core.repository.ReaderRepository;
import com.elvevel.vtreader.core.util.BookManager;
import com.elvevel.vtreader.core.view.reader.PageFragment;
import com.elvevel.vtreader.core.view.reader.PageFragment_MembersInjector;
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule_ContributePdfBookmarksFragment2;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributePageFragment;
import com.elvevel.vtreader.di.school.ReaderFragmentModule_ContributeReaderFragment;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity_MembersInjector;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog;
import com.elvevel.vtreader.pdf.school.PdfBookmarksDialog_MembersInjector;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.readium.r2_streamer.server.EpubServer;

/**
 * Root of the application's object graph. It holds one javax.inject.Provider per binding, and the
 * private constructor means the only way in is builder().
 *
 * Root component that wires the app's activities, fragments and dialogs to their per-screen
 * subcomponents and builds the lesson-page and webinar view models. Screens from both the school
 * module and the reader library share this one injector map.
 *
 * Object graph for the application. Every dependency is reached through a Provider field filled in
 * by initialize(). Providers wrapped in DoubleCheck hand out one shared instance for the life of
 * this component. The others call their factory again on every get().
 *
 * Root injector. Each provider field yields the factory for one screen's subcomponent, and a
 * screen can be injected only if its class is a key in the dispatch map built below.
 *
 * Root component that owns one provider per injectable Android class. Each provider hands out a
 * factory for that class's subcomponent, and the subcomponent then fills the instance's injected
 * members.
 *
 * Root component behind AppComponent. Every subcomponent below is a non-static inner class, so all
 * of them read the same four provider fields of this one enclosing instance. A binding changed
 * here reaches every screen and dialog at once.
 *
 * Component that fills the injectable fields of each fragment type. Each fragment type has a pair
 * of inner classes: a factory that checks the fragment is non-null, and a subcomponent whose
 * inject() copies values from this component's providers into the fragment. The inner classes are
 * non-static, so each one holds a reference to this component and reads its provider fields when
 * inject() runs, not when it is created.
 *
 * Root of the dependency graph. Each activity and fragment listed here has a factory that checks
 * its instance is non-null and a subcomponent that sets that instance's members.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * This is the only module kept after construction. The repository, network and reader-core
   * modules and the Application reach the initialize calls as arguments but are not kept as
   * fields.
   *
   * The module instance is kept so that the URL values can be read from it on each repository
   * build, since no provider field holds them.
   */
  private final AppModule appModule;

  /**
   * Private, so instances come only from Builder.build(), which always passes freshly constructed
   * modules and the checked Application. The four module parameters are not stored apart from
   * appModule. After the two initialize calls return, every provider field has been assigned, and
   * each subcomponent created later relies on that.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      RepositoryModule repositoryModuleParam,
      NetworkModule networkModuleParam,
      ReaderCoreModule readerCoreModuleParam,
      Application applicationParam) {
    // Assigned before the initialize calls, but neither initialize method reads this field. Both
    // take the module as a parameter, and the field is read only later by the hand-written
    // repository builders in the Main and Webinar activity subcomponents.
    this.appModule = appModuleParam;
    // initialize must run first. It assigns mapOfClassOfAndProviderOfViewModelProvider as its last
    // step, and initialize2 passes that field to ViewModelFactory_Factory.create. With the calls
    // reversed, the factory would capture a null map provider, because Java passes the field's
    // current value at the moment of the call.
    initialize(appModuleParam, repositoryModuleParam, networkModuleParam, readerCoreModuleParam, applicationParam);
    // initialize2 sets only two bindings, the ViewModelFactory and the ConnectionReceiver. Both
    // must exist before any screen is injected, because the fragment and activity subcomponents
    // read them with get().
    initialize2(appModuleParam, repositoryModuleParam, networkModuleParam, readerCoreModuleParam, applicationParam);

  }

  /**
   * Entry point for building the graph. Call application(...) and then build(). Each build() makes
   * an independent component, so DoubleCheck singletons such as the databases, the Apollo clients
   * and AppPreference exist once per component, not once per process.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck-wrapped in initialize, so every repository built from this component shares one
   * ApolloClient. That client is created on the first get() from one OkHttpClient and the GraphQL
   * URL.
   */
  private Provider<ApolloClient> provideApolloClientProvider;

  /**
   * Not DoubleCheck-wrapped, so each get() goes back to NetworkModule. Its only readers are the
   * two Apollo factories, and each of those is scoped and calls get() once. The module is
   * therefore asked for an OkHttpClient at most twice per component.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unscoped String from AppModule, read each time a LoginRepository is built through
   * LoginRepository_Factory. The Main and Webinar activity subcomponents skip this provider and
   * call the module method on appModule directly.
   */
  private Provider<String> provideLoginUrlProvider;

  /**
   * Unscoped. The main Apollo client reads it once, because that client is scoped.
   * HomeRepository_Factory reads it again for every HomeRepository it builds.
   */
  private Provider<String> provideGraphQLUrlProvider;

  /**
   * Unscoped Class value from AppModule. It is read only by the BookDownloadManager and
   * ModuleDownloadManager factories, each of which is scoped, so the module method runs at most
   * twice.
   */
  private Provider<Class<Object>> provideMainActivityClassProvider;

  /**
   * Bound to the Application object itself, because initialize wraps applicationProvider. Every
   * Context handed out by this graph is therefore the application, never an activity. Repositories
   * and view models may keep it without holding on to a screen.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Scoped: one AppPreference per component. Most repositories receive it, and several fragments
   * plus WebinarActivity also get it as a direct field, so a value written through one is visible
   * through all the others.
   */
  private Provider<AppPreference> provideAppPreferenceProvider;

  /**
   * Assigned in initialize2, not initialize. Only GradeLevelFragment and MyEnrolledLessonFragment
   * read it. DoubleCheck makes both fragment types, and every instance of them, receive one shared
   * receiver.
   */
  private Provider<ConnectionReceiver> provideConnectionReceiverProvider;

  /**
   * InstanceFactory around the Application given to the Builder. Every get() returns that same
   * object. The Builder has already rejected null, so this provider always has a value.
   */
  private Provider<Application> applicationProvider;

  /**
   * Injected only into TestGuruDetailsFragment, QuizFragment, ReloginDialog and
   * BookDetailsFragment.
   *
   * The values here are read through get() on every inject call. Whether two fragments share one
   * ConnectionUtility or each get a new one depends on how the provider is bound, not on anything
   * in this class.
   */
  private Provider<ConnectionUtility> provideConnectionUtilityProvider;

  /**
   * Unscoped folder name from AppModule. Its only reader is the scoped FolderManager factory, so
   * in practice it is read once, when the FolderManager is first needed.
   */
  private Provider<String> provideMainFolderProvider;

  /**
   * One VSchoolDatabase per component. Each of the four DAO providers captures this provider and
   * is itself scoped, so every DAO comes from this same database instance.
   */
  private Provider<VSchoolDatabase> provideVSchoolDatabaseProvider;

  /**
   * Scoped DAO from the shared database. It is read by the enrolled-lesson, lesson-page and
   * lesson-player repositories, so all three see one object.
   */
  private Provider<ItemTypeDao> provideItemTypeDaoProvider;

  /**
   * Scoped DAO, shared by the enrolled-lesson, lesson-page, lesson-player and home repositories
   * and by ModuleDownloadManager.
   */
  private Provider<CourseLessonDao> provideCourseLessonDaoProvider;

  /**
   * Scoped DAO, shared by ShelfRepository, BookDownloadManager and every HomeRepository, including
   * the ones the activity subcomponents construct by hand.
   */
  private Provider<BookListDao> provideBookListDaoProvider;

  /**
   * Scoped DAO read by LoginRepository, ProfileRepository and WebinarRepository, however many of
   * each are created.
   */
  private Provider<UserDao> provideUserDaoProvider;

  /**
   * Unscoped. Each LoginViewModel or ProfileViewModel built through its provider gets a new
   * LoginRepository. The Main and Webinar activity subcomponents construct further instances by
   * hand, so no two screens are guaranteed to share one.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Registered in the view model map under LoginViewModel.class. Its factory is unscoped, so each
   * get() builds a new LoginViewModel over a new LoginRepository.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * Unscoped: a new ProfileRepository for every ProfileViewModel, all wrapping the scoped
   * AppPreference, both Apollo clients and UserDao.
   */
  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Needs a LoginRepository and a ProfileRepository. Both come from unscoped providers, so each
   * ProfileViewModel holds its own pair.
   */
  private Provider<ProfileViewModel> profileViewModelProvider;

  /**
   * Scoped FolderManager, built from the context, both folder names and AppPreference. It is
   * shared by ShelfRepository, the lesson repositories, both download managers, and the fragments
   * and activity that inject it directly.
   */
  private Provider<FolderManager> provideFolderManagerProvider;

  /**
   * This maps each ViewModel class to a Provider, not to an instance, so looking up a class does
   * not create its ViewModel until get() is called. A ViewModel class with no key in this map has
   * no provider here.
   *
   * ViewModel class to provider map, filled as the last step of initialize() after every provider
   * it lists.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * This is kept next to the map above. Adding a ViewModel provider field alone does not make that
   * ViewModel reachable through the map.
   *
   * Shared by all reader fragment and dialog injectors below. get() runs at inject time, once per
   * injected instance, not when a subcomponent is created.
   *
   * This is read at injection time by the nested subcomponents, so it must be assigned before any
   * activity or dialog calls inject.
   *
   * Shared by every subcomponent below. Each inject call asks this provider once per field it
   * fills.
   *
   * Read with get() on every injection and never cached by a subcomponent, so each target receives
   * whatever this provider yields at the moment its inject call runs. Every injected screen in
   * this file takes it.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Unscoped and read only by homeViewModelProvider. The activity subcomponents construct
   * HomeRepository themselves with the same arguments, reading the URL from appModule instead of a
   * provider.
   */
  private Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Mapped under HomeViewModel.class. A HomeViewModel made through here is a different object from
   * the ones MainActivity and WebinarActivity receive, because those are built by hand in their
   * subcomponents.
   */
  private Provider<HomeViewModel> homeViewModelProvider;

  /**
   * Each activity and fragment Factory provider below creates its own subcomponent for one screen.
   * Screen-level objects therefore live in that subcomponent rather than in fields of this class.
   *
   * Held as providers, so a subcomponent factory is only obtained when a matching screen is
   * actually injected, not when the component is built.
   */
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  /**
   * Like every subcomponent-factory provider, it is an anonymous Provider assigned in initialize.
   * Each get() allocates a new QuizActivitySubcomponentFactory, a class with no fields, so getting
   * a fresh one per lookup only costs an allocation.
   */
  private Provider<ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

  /**
   * Its factory's subcomponent builds a HomeViewModel by hand for WebinarActivity and also injects
   * AppPreference.
   */
  private Provider<ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.Factory> webinarActivitySubcomponentFactoryProvider;

  /**
   * Its factory's subcomponent injects the fragment dispatcher, the ViewModelFactory and the
   * shared ConnectionUtility into TestGuruActivity.
   */
  private Provider<ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.Factory> testGuruActivitySubcomponentFactoryProvider;

  /**
   * Second folder-name value, passed to FolderManager right after provideMainFolderProvider. It is
   * unscoped, but its only reader is scoped, so it is read once.
   */
  private Provider<String> provideMainFolderSumProvider;

  /**
   * Scoped, so ShelfViewModel, every HomeViewModel from the map and the hand-built HomeViewModels
   * in the two activity subcomponents all share one BookDownloadManager.
   */
  private Provider<BookDownloadManager> provideBookDownloadManagerProvider;

  /**
   * Scoped EpubServer from ReaderCoreModule. BookManager is its only reader, and BookManager is
   * scoped too.
   */
  private Provider<EpubServer> provideEpubServerProvider;

  /**
   * Scoped reader-library repository. It is built over VTBookDatabase and PreferenceManager, not
   * the school database, and is shared by BookManager, ReaderViewModel and TocTabViewModel.
   */
  private Provider<ReaderRepository> provideRepositoryProvider;

  /**
   * Scoped. Every BrowseViewModel reads this one repository together with the application context.
   */
  private Provider<BrowseRepository> provideBrowseRepositoryProvider;

  /**
   * Unscoped view model provider mapped under BrowseViewModel.class. Each get() builds a new view
   * model over the shared repository.
   */
  private Provider<BrowseViewModel> browseViewModelProvider;

  /**
   * Second login URL value from AppModule. LoginRepository_Factory receives it right after
   * provideLoginUrlProvider.
   */
  private Provider<String> provideLoginUrlSumProvider;

  /**
   * Read only by provideSummerApolloClientProvider. It gives that client its own GraphQL URL while
   * both clients draw from the same OkHttp provider.
   */
  private Provider<String> provideGraphQLUrlSumProvider;

  /**
   * Second scoped ApolloClient. Every repository here that receives one Apollo client also
   * receives this one, directly after the first.
   */
  private Provider<ApolloClient> provideSummerApolloClientProvider;

  /**
   * Scoped. TestGuruViewModel takes it first, together with the TestGuruPlayer repository.
   */
  private Provider<TestGuruRepository> provideTestGuruRepositoryProvider;

  /**
   * Mapped under TestGuruViewModel.class. Each view model is new, but both repositories it wraps
   * are scoped and shared.
   */
  private Provider<TestGuruViewModel> testGuruViewModelProvider;

  /**
   * Scoped ShelfRepository. DownloadRepository, BookDownloadManager and ShelfViewModel all capture
   * this provider, so all of them work over one repository.
   */
  private Provider<ShelfRepository> provideShelfRepositoryProvider;

  /**
   * Each ShelfViewModel is new but wraps the shared ShelfRepository and BookDownloadManager.
   */
  private Provider<ShelfViewModel> shelfViewModelProvider;

  /**
   * Unlike most AppModule repositories here, this one is not DoubleCheck-wrapped, so every
   * EnrolledLessonViewModel gets its own EnrolledLessonRepository.
   */
  private Provider<EnrolledLessonRepository> provideEnrolledLessonRepositoryProvider;

  /**
   * Mapped under EnrolledLessonViewModel.class. One new repository is built per view model.
   */
  private Provider<EnrolledLessonViewModel> enrolledLessonViewModelProvider;

  /**
   * Unscoped: a new LessonListRepository per LessonListViewModel, over AppPreference and both
   * Apollo clients.
   */
  private Provider<LessonListRepository> lessonListRepositoryProvider;

  /**
   * Mapped under LessonListViewModel.class.
   */
  private Provider<LessonListViewModel> lessonListViewModelProvider;

  /**
   * Reader database, built from applicationProvider rather than the Context provider. Both return
   * the same Application object. Scoped and shared by ReaderRepository and PdfReaderRepository.
   */
  private Provider<VTBookDatabase> provideVtDatabaseProvider;

  /**
   * Scoped reader-library preference store. Only ReaderRepository reads it, and it is separate
   * from the school-side AppPreference.
   */
  private Provider<PreferenceManager> providePreferenceManagerProvider;

  /**
   * Unscoped: each PdfViewModel gets a new PdfReaderRepository over the shared VTBookDatabase and
   * the application context.
   */
  private Provider<PdfReaderRepository> pdfReaderRepositoryProvider;

  /**
   * Mapped under PdfViewModel.class, so PDF screens obtain it through the shared ViewModelFactory.
   */
  private Provider<PdfViewModel> pdfViewModelProvider;

  /**
   * New per get(), but it wraps the scoped BookManager and ReaderRepository. Every ReaderViewModel
   * therefore sees the same book state store.
   */
  private Provider<ReaderViewModel> readerViewModelProvider;

  /**
   * Reads the same scoped ReaderRepository as ReaderViewModel.
   */
  private Provider<TocTabViewModel> tocTabViewModelProvider;

  /**
   * Scoped BookManager, built from the EpubServer and ReaderRepository. It is assigned after both
   * in initialize.
   */
  private Provider<BookManager> provideBookManagerProvider;

  /**
   * Scoped. It wraps the shared ShelfRepository and ConnectionUtility and reaches screens only
   * through HomeViewModel.
   */
  private Provider<DownloadRepository> provideDownloadRepositoryProvider;

  /**
   * Scoped. NotificationViewModel is its only reader.
   */
  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  /**
   * Mapped under NotificationViewModel.class.
   */
  private Provider<NotificationViewModel> notificationViewModelProvider;

  /**
   * Unscoped: each LessonPlayerViewModel gets a new repository, while the ModuleDownloadManager
   * passed beside it is shared.
   */
  private Provider<LessonPlayerRepository> lessonPlayerRepositoryProvider;

  /**
   * Mapped under LessonPlayerViewModel.class.
   */
  private Provider<LessonPlayerViewModel> lessonPlayerViewModelProvider;

  /**
   * Scoped. The map's QuizViewModel and the QuizViewModel that QuizActivity's subcomponent builds
   * by hand both wrap this one repository.
   */
  private Provider<QuizRepository> provideQuizRepositoryProvider;

  /**
   * Mapped under QuizViewModel.class. This is separate from the instance QuizActivity receives
   * directly.
   */
  private Provider<QuizViewModel> quizViewModelProvider;

  /**
   * Scoped. It depends on the scoped lesson-page repository, so LessonPageViewModel,
   * LessonPlayerViewModel and SendOutputActivity's view model all share one download manager.
   */
  private Provider<ModuleDownloadManager> provideModuleDownloadManagerProvider;

  /**
   * Unscoped and used only by webinarViewModelProvider. getWebinarRepository builds more
   * WebinarRepository objects by the same recipe for WebinarListFragment.
   */
  private Provider<WebinarRepository> webinarRepositoryProvider;

  /**
   * Mapped under WebinarViewModel.class. Each get() yields a new view model with a new repository.
   */
  private Provider<WebinarViewModel> webinarViewModelProvider;

  /**
   * Scoped. BulletinViewModel is its only reader.
   */
  private Provider<BulletinRepository> provideBulletinRepositoryProvider;

  /**
   * Mapped under BulletinViewModel.class.
   */
  private Provider<BulletinViewModel> bulletinViewModelProvider;

  /**
   * Needs only the application context. Mapped under GuideViewModel.class.
   */
  private Provider<GuideViewModel> guideViewModelProvider;

  /**
   * Scoped. It is the second repository behind TestGuruViewModel.
   */
  private Provider<TestGuruPlayerRepository> provideTestGuruPlayerRepositoryProvider;

  /**
   * Scoped lesson-page repository. ModuleDownloadManager, the map's LessonPageViewModel and
   * getLessonPageViewModel all read this one instance.
   */
  private Provider<LessonPageRepository> provideLessonPageRespositoryProvider;

  /**
   * Mapped under LessonPageViewModel.class. SendOutputActivity bypasses it and gets a hand-built
   * LessonPageViewModel instead.
   */
  private Provider<LessonPageViewModel> lessonPageViewModelProvider;

  /**
   * Its subcomponent gives SendOutputActivity no ViewModelFactory. It injects ConnectionUtility,
   * FolderManager and a directly built LessonPageViewModel.
   */
  private Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory> sendOutputActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds ReaderFragment and PageFragment factories to the fragment map of
   * SchoolTabActivity.
   */
  private Provider<ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory> schoolTabActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds three extra fragment keys, ReaderFragment, PageFragment and
   * PdfBookmarksDialog, which is the largest fragment map in the graph.
   */
  private Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory> blankActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds ReaderFragment and PageFragment, the same two keys as the tab activity.
   */
  private Provider<ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory> schoolReaderActivitySubcomponentFactoryProvider;

  /**
   * Its subcomponent adds only PdfBookmarksDialog. Reader and page fragments are not injectable
   * under PdfSchoolActivity.
   */
  private Provider<ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory> pdfSchoolActivitySubcomponentFactoryProvider;

  /**
   * From here down, every fragment and dialog factory provider lives on the root component. Each
   * appears in every fragment map, so these screens inject the same way under any host activity.
   */
  private Provider<FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory> bookDetailsFragmentSubcomponentFactoryProvider;

  /**
   * FilterMenuFragment receives only the ViewModelFactory.
   */
  private Provider<FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory> filterMenuFragmentSubcomponentFactoryProvider;

  /**
   * LoginFragment receives the ViewModelFactory and the shared ConnectionUtility.
   */
  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

  /**
   * HomeFragment receives the ViewModelFactory, AppPreference and ConnectionUtility, in that
   * order.
   */
  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;

  /**
   * ReloginDialog is keyed like a fragment, so it is reached through the host activity's fragment
   * dispatcher.
   */
  private Provider<FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory> reloginDialogSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory> resetPasswordFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  /**
   * The field name and the key class differ: this provider is stored under
   * MyEnrolledLessonFragment.class in every map.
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

  /**
   * WebinarListFragment gets both the ViewModelFactory and a directly built WebinarViewModel.
   */
  private Provider<FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory> webinarListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory> quizFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory> guideFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory> notificationListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory> shelfFragmentSubcomponentFactoryProvider;

  /**
   * GradeLevelFragment is one of two screens that read the ConnectionReceiver set in initialize2.
   */
  private Provider<FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory> gradeLevelFragmentSubcomponentFactoryProvider;

  /**
   * Builds a new 37-entry map on every call: 5 plain activities, 28 fragments and dialogs, and 4
   * reader activities. Capacity 37 matches the put count. Values are the provider fields, not
   * factories, so building the map creates no subcomponent. A factory is made only when a class is
   * looked up and its provider's get() runs. Inner activity subcomponents that declare no map
   * method of their own call this one.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw (Provider) casts widen each typed provider to Provider<AndroidInjector.Factory<?>>.
    // Java generics are invariant, so the puts would not compile without them. Lookups use exact
    // runtime classes, so a subclass of a listed screen finds no entry.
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
   * Wraps a freshly built 37-entry map. The empty second argument is the string-keyed map, which
   * this graph never fills. The fragment keys in this activity dispatcher can never match an
   * Activity's runtime class, so only the nine activity keys are ever used here.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // A new map and dispatcher are created per call. injectApp is the only caller, so this runs
    // once per inject(App).
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Builds a LessonPageViewModel directly, bypassing the map and ViewModelFactory, so each call
   * returns a new object. Both arguments are scoped. For example, injecting two SendOutputActivity
   * instances yields two view models that share one LessonPageRepository and one
   * ModuleDownloadManager.
   */
  private LessonPageViewModel getLessonPageViewModel() {
    // Argument order matches LessonPageViewModel_Factory in initialize: the repository first, the
    // download manager second.
    return new LessonPageViewModel(provideLessonPageRespositoryProvider.get(), provideModuleDownloadManagerProvider.get());
  }

  /**
   * Same five arguments, in the same order, as webinarRepositoryProvider's factory, but called
   * directly. Each call makes a new WebinarRepository around dependencies that are all scoped.
   */
  private WebinarRepository getWebinarRepository() {
    // All five get() calls hit DoubleCheck providers, so apart from the new repository object
    // nothing here is created after the first call.
    return new WebinarRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), provideUserDaoProvider.get(), provideConnectionUtilityProvider.get());
  }

  /**
   * A new WebinarViewModel with its own new repository on every call. WebinarListFragment's
   * subcomponent is the only caller.
   */
  private WebinarViewModel getWebinarViewModel() {
    return new WebinarViewModel(getWebinarRepository());
  }

  /**
   * Assignment order matters. Each *_Factory.create call receives the current value of the
   * provider fields passed to it, so a field used before it is assigned would be captured as null
   * and fail at the first get(). The subcomponent factory providers come first because they depend
   * on nothing. Each binding wrapped in DoubleCheck holds one instance per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final RepositoryModule repositoryModuleParam,
                          final NetworkModule networkModuleParam, final ReaderCoreModule readerCoreModuleParam,
                          final Application applicationParam) {
    // Anonymous inner Provider that captures DaggerAppComponent.this. Each get() allocates a new
    // MainActivitySubcomponentFactory, and the next thirty-six assignments repeat this pattern for
    // the other keys of the root map. Being inner classes is what lets the factories reach the
    // root provider fields later.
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
    // SendOutputActivity's factory. Its subcomponent gives that activity a fragment dispatcher
    // over the root map, which contains no reader fragments.
    this.sendOutputActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory get() {
        return new SendOutputActivitySubcomponentFactory();
      }
    };
    // Fragment and dialog factory providers start here. Their factories create subcomponents that
    // keep nothing and only copy values from the root providers at inject time.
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
    // ReloginDialog is injected through the fragment path like the other dialogs, so it needs a
    // host whose fragment dispatcher includes it, which every map here does.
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
    // The four reader-library activity providers come last. Their subcomponents add fragment keys
    // that the root map lacks.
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
    // Last anonymous provider. All thirty-seven map values now exist, so
    // getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf can be called without null values.
    this.blankActivitySubcomponentFactoryProvider = new Provider<ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory>() {
      @Override
      public ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory get() {
        return new BlankActivitySubcomponentFactory();
      }
    };
    // Wraps the Application given to the Builder, which application() already checked for null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The raw cast lets the Application provider serve as Provider<Context>, so Context resolves
    // to the Application itself. DoubleCheck adds a cache on top of a value that never changes.
    this.provideContextProvider = DoubleCheck.provider((Provider) this.applicationProvider);
    // Scoped AppPreference built from the context. Every later reader, repositories and fragments
    // alike, gets this one object.
    this.provideAppPreferenceProvider = DoubleCheck.provider(AppModule_ProvideAppPreferenceFactory.create(appModuleParam, this.provideContextProvider));
    // Left unscoped. The two scoped Apollo providers below are its only readers, so NetworkModule
    // builds at most two OkHttpClients per component.
    this.provideOkHttpClientProvider = NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, this.provideContextProvider);
    // Unscoped. It is read once by the first Apollo client and again per HomeRepository built
    // through homeRepositoryProvider.
    this.provideGraphQLUrlProvider = AppModule_ProvideGraphQLUrlFactory.create(appModuleParam);
    // First Apollo client, scoped: built on the first get() from one OkHttpClient and the URL,
    // then reused by every repository.
    this.provideApolloClientProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGraphQLUrlProvider));
    // URL for the second client. Assigned just before that client's factory captures it.
    this.provideGraphQLUrlSumProvider = AppModule_ProvideGraphQLUrlSumFactory.create(appModuleParam);
    // The second client shares the OkHttp provider but not its result. It triggers its own
    // NetworkModule call and uses the other URL.
    this.provideSummerApolloClientProvider = DoubleCheck.provider(NetworkModule_ProvideSummerApolloClientFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGraphQLUrlSumProvider));
    // One database per component. The DAO providers below each capture this provider.
    this.provideVSchoolDatabaseProvider = DoubleCheck.provider(AppModule_ProvideVSchoolDatabaseFactory.create(appModuleParam, this.provideContextProvider));
    // Scoped DAOs: each is obtained once from the shared database and reused.
    this.provideCourseLessonDaoProvider = DoubleCheck.provider(AppModule_ProvideCourseLessonDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    this.provideBookListDaoProvider = DoubleCheck.provider(AppModule_ProvideBookListDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // DoubleCheck-wrapped, so every repository, fragment and activity injected from this component
    // receives the same ConnectionUtility.
    this.provideConnectionUtilityProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionUtilityFactory.create(networkModuleParam, this.provideContextProvider));
    // UserDao assigned here, before LoginRepository_Factory and ProfileRepository_Factory capture
    // it further down.
    this.provideUserDaoProvider = DoubleCheck.provider(AppModule_ProvideUserDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // Both folder names are unscoped and read only by the FolderManager factory just below.
    this.provideMainFolderProvider = AppModule_ProvideMainFolderFactory.create(appModuleParam);
    this.provideMainFolderSumProvider = AppModule_ProvideMainFolderSumFactory.create(appModuleParam);
    // FolderManager needs the context, both folder names and AppPreference, which is why those
    // four are assigned above it.
    this.provideFolderManagerProvider = DoubleCheck.provider(AppModule_ProvideFolderManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideMainFolderProvider, this.provideMainFolderSumProvider, this.provideAppPreferenceProvider));
    // ShelfRepository takes seven providers, and all are already assigned. DownloadRepository and
    // BookDownloadManager capture this provider next, so it must come before them.
    this.provideShelfRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideShelfRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideContextProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideBookListDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider));
    // DownloadRepository wraps the scoped ShelfRepository and ConnectionUtility.
    this.provideDownloadRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDownloadRepositoryFactory.create(repositoryModuleParam, this.provideShelfRepositoryProvider, this.provideConnectionUtilityProvider));
    // Unscoped Class value. Both download-manager factories capture it.
    this.provideMainActivityClassProvider = AppModule_ProvideMainActivityClassFactory.create(appModuleParam);
    // BookDownloadManager combines context, FolderManager, AppPreference, the book DAO, the class
    // value and ShelfRepository. All six are assigned above.
    this.provideBookDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideBookDownloadManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideFolderManagerProvider, this.provideAppPreferenceProvider, this.provideBookListDaoProvider, this.provideMainActivityClassProvider, this.provideShelfRepositoryProvider));
    // Scoped QuizRepository, built only from shared bindings.
    this.provideQuizRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideQuizRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    // Both login URL providers must exist before LoginRepository_Factory captures them.
    this.provideLoginUrlProvider = AppModule_ProvideLoginUrlFactory.create(appModuleParam);
    this.provideLoginUrlSumProvider = AppModule_ProvideLoginUrlSumFactory.create(appModuleParam);
    // LoginRepository is built through LoginRepository_Factory, not a module method, and is
    // unscoped. LoginViewModel and ProfileViewModel each pull a new one.
    this.loginRepositoryProvider = LoginRepository_Factory.create(this.provideAppPreferenceProvider, this.provideUserDaoProvider, this.provideContextProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideLoginUrlProvider, this.provideLoginUrlSumProvider);
    // LoginViewModel provider, later put into the view model map.
    this.loginViewModelProvider = LoginViewModel_Factory.create(this.loginRepositoryProvider);
    // ItemTypeDao is assigned here, later than the other DAOs but before its first reader, the
    // enrolled-lesson repository.
    this.provideItemTypeDaoProvider = DoubleCheck.provider(AppModule_ProvideItemTypeDaoFactory.create(appModuleParam, this.provideVSchoolDatabaseProvider));
    // Unscoped, unlike the neighbouring AppModule repositories, so each EnrolledLessonViewModel
    // builds one.
    this.provideEnrolledLessonRepositoryProvider = AppModule_ProvideEnrolledLessonRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider);
    this.enrolledLessonViewModelProvider = EnrolledLessonViewModel_Factory.create(this.provideEnrolledLessonRepositoryProvider);
    // Scoped BrowseRepository built from the context and AppPreference.
    this.provideBrowseRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBrowseRepositoryFactory.create(appModuleParam, this.provideContextProvider, this.provideAppPreferenceProvider));
    this.browseViewModelProvider = BrowseViewModel_Factory.create(this.provideContextProvider, this.provideBrowseRepositoryProvider);
    // ProfileRepository is unscoped. ProfileViewModel captures it next to the LoginRepository
    // provider.
    this.profileRepositoryProvider = ProfileRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideUserDaoProvider);
    this.profileViewModelProvider = ProfileViewModel_Factory.create(this.loginRepositoryProvider, this.profileRepositoryProvider);
    // Scoped lesson-page repository. ModuleDownloadManager on the next line captures it, so
    // swapping the two lines would capture null.
    this.provideLessonPageRespositoryProvider = DoubleCheck.provider(AppModule_ProvideLessonPageRespositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider));
    // ModuleDownloadManager combines the context, FolderManager, the lesson-page repository,
    // CourseLessonDao, AppPreference and the class value.
    this.provideModuleDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideModuleDownloadManagerFactory.create(appModuleParam, this.provideContextProvider, this.provideFolderManagerProvider, this.provideLessonPageRespositoryProvider, this.provideCourseLessonDaoProvider, this.provideAppPreferenceProvider, this.provideMainActivityClassProvider));
    // Both inputs are scoped, so every LessonPageViewModel from the map shares them with the
    // hand-built one.
    this.lessonPageViewModelProvider = LessonPageViewModel_Factory.create(this.provideLessonPageRespositoryProvider, this.provideModuleDownloadManagerProvider);
    // GuideViewModel needs only the context.
    this.guideViewModelProvider = GuideViewModel_Factory.create(this.provideContextProvider);
    // Unscoped; a new repository per LessonListViewModel.
    this.lessonListRepositoryProvider = LessonListRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider);
    this.lessonListViewModelProvider = LessonListViewModel_Factory.create(this.lessonListRepositoryProvider);
    // Unscoped, seven-argument repository. LessonPlayerViewModel below captures it together with
    // the shared download manager.
    this.lessonPlayerRepositoryProvider = LessonPlayerRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideCourseLessonDaoProvider, this.provideItemTypeDaoProvider, this.provideConnectionUtilityProvider, this.provideFolderManagerProvider);
    this.lessonPlayerViewModelProvider = LessonPlayerViewModel_Factory.create(this.lessonPlayerRepositoryProvider, this.provideModuleDownloadManagerProvider);
    // ShelfViewModel pairs the scoped ShelfRepository with the scoped BookDownloadManager.
    this.shelfViewModelProvider = ShelfViewModel_Factory.create(this.provideShelfRepositoryProvider, this.provideBookDownloadManagerProvider);
    // HomeRepository takes the GraphQL URL provider along with both clients. The hand-built copies
    // in the activity subcomponents read the same value from appModule.
    this.homeRepositoryProvider = HomeRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideGraphQLUrlProvider, this.provideCourseLessonDaoProvider, this.provideBookListDaoProvider, this.provideConnectionUtilityProvider);
    // Combines a new HomeRepository and a new LoginRepository with the scoped DownloadRepository
    // and BookDownloadManager.
    this.homeViewModelProvider = HomeViewModel_Factory.create(this.homeRepositoryProvider, this.loginRepositoryProvider, this.provideDownloadRepositoryProvider, this.provideBookDownloadManagerProvider);
    // Reader-library chain: EpubServer and VTBookDatabase first, then PreferenceManager, then
    // ReaderRepository over both, then BookManager over the server and repository. This order
    // matches each factory's inputs.
    this.provideEpubServerProvider = DoubleCheck.provider(ReaderCoreModule_ProvideEpubServerFactory.create(readerCoreModuleParam));
    // Built from applicationProvider directly; it is the same Application object the Context
    // provider returns.
    this.provideVtDatabaseProvider = DoubleCheck.provider(ReaderCoreModule_ProvideVtDatabaseFactory.create(readerCoreModuleParam, this.applicationProvider));
    this.providePreferenceManagerProvider = DoubleCheck.provider(ReaderCoreModule_ProvidePreferenceManagerFactory.create(readerCoreModuleParam, this.provideContextProvider));
    // ReaderRepository captures the database and preference providers assigned on the two lines
    // above.
    this.provideRepositoryProvider = DoubleCheck.provider(ReaderCoreModule_ProvideRepositoryFactory.create(readerCoreModuleParam, this.provideVtDatabaseProvider, this.providePreferenceManagerProvider));
    // BookManager must follow both the server and the repository.
    this.provideBookManagerProvider = DoubleCheck.provider(ReaderCoreModule_ProvideBookManagerFactory.create(readerCoreModuleParam, this.provideEpubServerProvider, this.provideRepositoryProvider));
    // Reader view models are unscoped, but they share the scoped BookManager and ReaderRepository.
    this.readerViewModelProvider = ReaderViewModel_Factory.create(this.provideBookManagerProvider, this.provideRepositoryProvider);
    this.tocTabViewModelProvider = TocTabViewModel_Factory.create(this.provideRepositoryProvider);
    // PdfReaderRepository is unscoped; each PdfViewModel gets a new one.
    this.pdfReaderRepositoryProvider = PdfReaderRepository_Factory.create(this.provideVtDatabaseProvider, this.provideContextProvider);
    this.pdfViewModelProvider = PdfViewModel_Factory.create(this.pdfReaderRepositoryProvider);
    // Unscoped map-side WebinarRepository. getWebinarRepository mirrors its argument list.
    this.webinarRepositoryProvider = WebinarRepository_Factory.create(this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideUserDaoProvider, this.provideConnectionUtilityProvider);
    this.webinarViewModelProvider = WebinarViewModel_Factory.create(this.webinarRepositoryProvider);
    // The map's QuizViewModel wraps the scoped QuizRepository assigned earlier.
    this.quizViewModelProvider = QuizViewModel_Factory.create(this.provideQuizRepositoryProvider);
    // Both TestGuru repositories are scoped and must precede the view model provider that captures
    // them.
    this.provideTestGuruRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTestGuruRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.provideTestGuruPlayerRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTestGuruPlayerRepositoryFactory.create(appModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.testGuruViewModelProvider = TestGuruViewModel_Factory.create(this.provideTestGuruRepositoryProvider, this.provideTestGuruPlayerRepositoryProvider);
    // Notification and bulletin repositories each take the same four shared bindings and are
    // scoped.
    this.provideNotificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.notificationViewModelProvider = NotificationViewModel_Factory.create(this.provideNotificationRepositoryProvider);
    this.provideBulletinRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBulletinRepositoryFactory.create(repositoryModuleParam, this.provideAppPreferenceProvider, this.provideApolloClientProvider, this.provideSummerApolloClientProvider, this.provideConnectionUtilityProvider));
    this.bulletinViewModelProvider = BulletinViewModel_Factory.create(this.provideBulletinRepositoryProvider);
    // Last step of initialize: the map captures all eighteen view model providers, so each must
    // already be assigned. Capacity 18 equals the put count. MapProviderFactory hands back the map
    // of providers, so a view model is created only when its own provider's get() runs.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(18).put(LoginViewModel.class, (Provider) this.loginViewModelProvider).put(EnrolledLessonViewModel.class, (Provider) this.enrolledLessonViewModelProvider).put(BrowseViewModel.class, (Provider) this.browseViewModelProvider).put(ProfileViewModel.class, (Provider) this.profileViewModelProvider).put(LessonPageViewModel.class, (Provider) this.lessonPageViewModelProvider).put(GuideViewModel.class, (Provider) this.guideViewModelProvider).put(LessonListViewModel.class, (Provider) this.lessonListViewModelProvider).put(LessonPlayerViewModel.class, (Provider) this.lessonPlayerViewModelProvider).put(ShelfViewModel.class, (Provider) this.shelfViewModelProvider).put(HomeViewModel.class, (Provider) this.homeViewModelProvider).put(ReaderViewModel.class, (Provider) this.readerViewModelProvider).put(TocTabViewModel.class, (Provider) this.tocTabViewModelProvider).put(PdfViewModel.class, (Provider) this.pdfViewModelProvider).put(WebinarViewModel.class, (Provider) this.webinarViewModelProvider).put(QuizViewModel.class, (Provider) this.quizViewModelProvider).put(TestGuruViewModel.class, (Provider) this.testGuruViewModelProvider).put(NotificationViewModel.class, (Provider) this.notificationViewModelProvider).put(BulletinViewModel.class, (Provider) this.bulletinViewModelProvider).build();
  }

  /**
   * Runs after initialize. Its first assignment captures the view model map provider set at the
   * end of initialize.
   */
  private void initialize2(
      final AppModule appModuleParam,
      final RepositoryModule repositoryModuleParam,
      final NetworkModule networkModuleParam,
      final ReaderCoreModule readerCoreModuleParam,
      final Application applicationParam) {
    // DoubleCheck makes one ViewModelFactory per component. Every subcomponent that injects a view
    // model factory receives this same object, built over the eighteen-entry map.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // ConnectionReceiver needs only the module. It is scoped, so GradeLevelFragment and
    // MyEnrolledLessonFragment share it.
    this.provideConnectionReceiverProvider =
        DoubleCheck.provider(AppModule_ProvideConnectionReceiverFactory.create(appModuleParam));
  }

  /**
   * The only injection target exposed on the component itself. Every activity, fragment and dialog
   * is reached later through the dispatcher the App receives here.
   */
  @Override
  public void inject(App application) {
    injectApp(application);
  }

  /**
   * Builds a fresh 37-entry dispatcher and stores it on the App. Calling inject(App) twice would
   * store a second, equivalent dispatcher.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // Returned for chaining; inject(App) ignores the result.
    return instance;
  }

  /**
   * Subcomponent created once per BlankActivity instance. Besides the app-wide bindings it owns
   * the three reader-side fragment factories, so ReaderFragment, PageFragment and
   * PdfBookmarksDialog resolve only while hosted in a BlankActivity.
   *
   * Inner class, not static, so it can read viewModelFactoryProvider through
   * DaggerAppComponent.this. The nested fragment factories rely on that same outer reference.
   */
  private final class BlankActivitySubcomponentImpl
      implements ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent {

    /**
     * Per-subcomponent providers, assigned by initialize in the constructor, so they are non-null
     * before the map below reads them. Each BlankActivity injection gets its own set.
     */
    private Provider<ReaderFragmentModule_ContributePageFragment
        .PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

    private Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2
        .PdfBookmarksDialogSubcomponent.Factory> pdfBookmarksDialogSubcomponentFactoryProvider;

    private Provider<ReaderFragmentModule_ContributeReaderFragment
        .ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

    /**
     * Nothing from arg0 is kept. The only work is assigning the three fragment-factory providers.
     */
    private BlankActivitySubcomponentImpl(BlankActivity arg0) {
      initialize(arg0);
    }

    /**
     * 40 entries: the root's 37 plus ReaderFragment, PageFragment and PdfBookmarksDialog. The
     * first 37 are read through DaggerAppComponent.this and the last three from this
     * subcomponent's fields. A new map is built on every call, that is, once per injection of the
     * activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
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
     * Fragment dispatcher for one BlankActivity. A fragment class missing from the 40 keys is
     * rejected by DispatchingAndroidInjector when it asks to be injected.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
              Collections.emptyMap());
    }

    /**
     * Each provider returns a new factory per get(). The factories are inner classes of this
     * subcomponent, so the fragment subcomponents they make stay tied to it.
     */
    private void initialize(final BlankActivity arg0) {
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

    @Override
    public void inject(BlankActivity arg0) {
      // Delegates to the private method, which returns the instance; inject itself returns
      // nothing.
      injectBlankActivity(arg0);
    }

    /**
     * Sets the fragment dispatcher and then the view model factory. The cast is checked at run
     * time and succeeds only if the object from viewModelFactoryProvider implements
     * ViewModelProvider.Factory.
     */
    private BlankActivity injectBlankActivity(BlankActivity instance) {
      BlankActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BlankActivity_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Returned for chaining; inject ignores it.
      return instance;
    }

    /**
     * Nested inside the BlankActivity subcomponent, but it injects only through the outer
     * component's viewModelFactoryProvider.
     *
     * One instance is created per dialog injected. It is an inner class of the activity
     * subcomponent, so it can reach both the activity-level and app-level providers.
     */
    private final class PdfBookmarksDialogSubcomponentImpl
        implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent {

      /**
       * The dialog is not kept; inject receives it again.
       */
      private PdfBookmarksDialogSubcomponentImpl(PdfBookmarksDialog instance) {
      }

      @Override
      public void inject(PdfBookmarksDialog instance) {
        injectPdfBookmarksDialog(instance);
      }

      /**
       * Reads the root ViewModelFactory provider at inject time. DoubleCheck makes every dialog
       * get the same factory object.
       */
      private PdfBookmarksDialog injectPdfBookmarksDialog(PdfBookmarksDialog instance) {
        PdfBookmarksDialog_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Checks the dialog is non-null with Preconditions.checkNotNull, which throws
     * NullPointerException, before making a subcomponent.
     */
    private final class PdfBookmarksDialogSubcomponentFactory
        implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory {
      @Override
      public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent create(
          PdfBookmarksDialog instance) {
        Preconditions.checkNotNull(instance);
        return new PdfBookmarksDialogSubcomponentImpl(instance);
      }
    }

    /**
     * Same shape as the dialog subcomponent: nothing is kept and one field is injected.
     */
    private final class PageFragmentSubcomponentImpl
        implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
      private PageFragmentSubcomponentImpl(PageFragment instance) {
      }

      @Override
      public void inject(PageFragment instance) {
        injectPageFragment(instance);
      }

      /**
       * Only the view model factory is injected. PageFragment gets nothing else from this graph.
       */
      private PageFragment injectPageFragment(PageFragment instance) {
        PageFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null check, then a new subcomponent per fragment instance.
     */
    private final class PageFragmentSubcomponentFactory
        implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(
          PageFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PageFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * One subcomponent per ReaderFragment; it keeps no reference to it.
     */
    private final class ReaderFragmentSubcomponentImpl
        implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
      private ReaderFragmentSubcomponentImpl(ReaderFragment instance) {
      }

      @Override
      public void inject(ReaderFragment instance) {
        injectReaderFragment(instance);
      }

      /**
       * Same single-field injection as PageFragment.
       */
      private ReaderFragment injectReaderFragment(ReaderFragment instance) {
        ReaderFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Creates one ReaderFragment subcomponent per call after the null check.
     */
    private final class ReaderFragmentSubcomponentFactory
        implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(
          ReaderFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ReaderFragmentSubcomponentImpl(instance);
      }
    }
  }

  /**
   * Root-level factory: checks the activity is non-null, then builds a new
   * BlankActivitySubcomponentImpl, which assigns its three fragment providers in its constructor.
   */
  private final class BlankActivitySubcomponentFactory
      implements ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent create(
        BlankActivity blankActivity) {
      // Throws NullPointerException on a null activity, so no subcomponent is made for it.
      Preconditions.checkNotNull(blankActivity);
      return new BlankActivitySubcomponentImpl(blankActivity);
    }
  }

  /**
   * Holds its own provider for the bookmarks dialog on top of the app-wide providers. That gives
   * fragments under PdfSchoolActivity one more injectable class than the app-wide set.
   *
   * Adds the PdfBookmarksDialog factory for dialogs shown from this activity.
   */
  private final class PdfSchoolActivitySubcomponentImpl
      implements ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent {

    /**
     * Assigned in initialize from the constructor and read as the last of the 38 map entries.
     */
    private Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory>
        pdfBookmarksDialogSubcomponentFactoryProvider;

    private PdfSchoolActivitySubcomponentImpl(PdfSchoolActivity pdfSchoolActivity) {
      // The activity is passed only to initialize, which does not read it.
      initialize(pdfSchoolActivity);
    }

    @Override
    public void inject(PdfSchoolActivity arg0) {
      // Delegates to the private method and drops its return value.
      injectPdfSchoolActivity(arg0);
    }

    /**
     * 38 entries: the root's 37 plus PdfBookmarksDialog. ReaderFragment and PageFragment are
     * absent, so under this activity those fragments find no key.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38)
          .put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider)
          .put(WebinarActivity.class, (Provider) DaggerAppComponent.this.webinarActivitySubcomponentFactoryProvider)
          .put(QuizActivity.class, (Provider) DaggerAppComponent.this.quizActivitySubcomponentFactoryProvider)
          .put(TestGuruActivity.class, (Provider) DaggerAppComponent.this.testGuruActivitySubcomponentFactoryProvider)
          .put(SendOutputActivity.class, (Provider) DaggerAppComponent.this.sendOutputActivitySubcomponentFactoryProvider)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentFactoryProvider)
          .put(HomeFragment.class, (Provider) DaggerAppComponent.this.homeFragmentSubcomponentFactoryProvider)
          .put(MyEnrolledLessonFragment.class,
              (Provider) DaggerAppComponent.this.myEnrolledLessonFragmentSubcomponentFactoryProvider)
          .put(GradeLevelFragment.class, (Provider) DaggerAppComponent.this.gradeLevelFragmentSubcomponentFactoryProvider)
          .put(LessonDetailFragment.class, (Provider) DaggerAppComponent.this.lessonDetailFragmentSubcomponentFactoryProvider)
          .put(LessonPageFragment.class, (Provider) DaggerAppComponent.this.lessonPageFragmentSubcomponentFactoryProvider)
          .put(LessonPlayerFragment.class, (Provider) DaggerAppComponent.this.lessonPlayerFragmentSubcomponentFactoryProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentFactoryProvider)
          .put(LessonListFragment.class, (Provider) DaggerAppComponent.this.lessonListFragmentSubcomponentFactoryProvider)
          .put(GuideFragment.class, (Provider) DaggerAppComponent.this.guideFragmentSubcomponentFactoryProvider)
          .put(EditProfileFragment.class, (Provider) DaggerAppComponent.this.editProfileFragmentSubcomponentFactoryProvider)
          .put(
              ChangePasswordFragment.class,
              (Provider) DaggerAppComponent.this.changePasswordFragmentSubcomponentFactoryProvider)
          .put(
              ResetPasswordFragment.class,
              (Provider) DaggerAppComponent.this.resetPasswordFragmentSubcomponentFactoryProvider)
          .put(FilterMenuFragment.class, (Provider) DaggerAppComponent.this.filterMenuFragmentSubcomponentFactoryProvider)
          .put(
              OnBoardingFragment.class,
              (Provider) DaggerAppComponent.this.onBoardingFragmentSubcomponentFactoryProvider)
          .put(PlayerFragment.class, (Provider) DaggerAppComponent.this.playerFragmentSubcomponentFactoryProvider)
          .put(ShelfFragment.class, (Provider) DaggerAppComponent.this.shelfFragmentSubcomponentFactoryProvider)
          .put(BookDetailsFragment.class, (Provider) DaggerAppComponent.this.bookDetailsFragmentSubcomponentFactoryProvider)
          .put(ReloginDialog.class, (Provider) DaggerAppComponent.this.reloginDialogSubcomponentFactoryProvider)
          .put(WebinarListFragment.class, (Provider) DaggerAppComponent.this.webinarListFragmentSubcomponentFactoryProvider)
          .put(QuizFragment.class, (Provider) DaggerAppComponent.this.quizFragmentSubcomponentFactoryProvider)
          .put(TestGuruFragment.class, (Provider) DaggerAppComponent.this.testGuruFragmentSubcomponentFactoryProvider)
          .put(TestGuruDetailsFragment.class,
              (Provider) DaggerAppComponent.this.testGuruDetailsFragmentSubcomponentFactoryProvider)
          .put(TestGuruFilterMenuFragment.class,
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
          .put(SchoolReaderActivity.class, (Provider) DaggerAppComponent.this.schoolReaderActivitySubcomponentFactoryProvider)
          .put(SchoolTabActivity.class, (Provider) DaggerAppComponent.this.schoolTabActivitySubcomponentFactoryProvider)
          .put(PdfSchoolActivity.class, (Provider) DaggerAppComponent.this.pdfSchoolActivitySubcomponentFactoryProvider)
          .put(BlankActivity.class, (Provider) DaggerAppComponent.this.blankActivitySubcomponentFactoryProvider)
          .put(
              PdfBookmarksDialog.class,
              (Provider) pdfBookmarksDialogSubcomponentFactoryProvider)
          .build();
    }

    /**
     * A new dispatcher over a new 38-entry map per call, which is once per inject.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PdfSchoolActivity arg0) {
      // Each get() yields a new factory, the class of that name nested in this subcomponent.
      this.pdfBookmarksDialogSubcomponentFactoryProvider = new Provider<PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory>() {
        @Override
        public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory get() {
          return new PdfBookmarksDialogSubcomponentFactory();
        }
      };
    }

    /**
     * Unqualified viewModelFactoryProvider resolves to the root field, because this subcomponent
     * declares none. Both fields come from component-wide state.
     */
    private PdfSchoolActivity injectPdfSchoolActivity(PdfSchoolActivity instance) {
      // The fragment dispatcher is the only value unique to this subcomponent; it carries the
      // extra dialog key.
      PdfSchoolActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PdfSchoolActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * A separate class from the BlankActivity one with the same simple name. Java scoping resolves
     * the name to the class nested in the enclosing subcomponent.
     */
    private final class PdfBookmarksDialogSubcomponentFactory implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent.Factory {
      @Override
      public PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent create(PdfBookmarksDialog arg0) {
        // Null check before creating the dialog subcomponent.
        Preconditions.checkNotNull(arg0);
        return new PdfBookmarksDialogSubcomponentImpl(arg0);
      }
    }

    private final class PdfBookmarksDialogSubcomponentImpl implements PdfReaderFragmentModule_ContributePdfBookmarksFragment2.PdfBookmarksDialogSubcomponent {
      /**
       * Keeps nothing from the dialog.
       */
      private PdfBookmarksDialogSubcomponentImpl(PdfBookmarksDialog arg0) {

      }

      @Override
      public void inject(PdfBookmarksDialog arg0) {
        injectPdfBookmarksDialog(arg0);
      }

      /**
       * Injects only the shared view model factory, read from the root at inject time.
       */
      private PdfBookmarksDialog injectPdfBookmarksDialog(PdfBookmarksDialog instance) {
        PdfBookmarksDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * One instance per SchoolTabActivity. On top of the outer component's bindings, it adds
   * factories for ReaderFragment and PageFragment, so those two fragments can be injected only
   * while hosted here.
   *
   * Subcomponent for one SchoolTabActivity. It keeps no state of its own and reads shared
   * providers on every inject.
   */
  private final class SchoolTabActivitySubcomponentImpl implements ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent {

    /**
     * Assigned in initialize and read as map entry 38.
     */
    private Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

    /**
     * Assigned in initialize and read as map entry 39.
     */
    private Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

    /**
     * initialize must run in the constructor so both provider fields are non-null before the
     * dispatch map reads them.
     *
     * The activity is not stored. Injection works only on the instance passed to inject.
     */
    private SchoolTabActivitySubcomponentImpl(SchoolTabActivity arg0) {

      initialize(arg0);

    }

    /**
     * 39 entries: the root's 37 plus ReaderFragment and PageFragment. Unqualified names resolve to
     * this class's fields when it declares them, the two fragment providers, and otherwise to the
     * root's.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(39).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WebinarActivity.class, (Provider) webinarActivitySubcomponentFactoryProvider).put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider).put(TestGuruActivity.class, (Provider) testGuruActivitySubcomponentFactoryProvider).put(SendOutputActivity.class, (Provider) sendOutputActivitySubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(MyEnrolledLessonFragment.class, (Provider) myEnrolledLessonFragmentSubcomponentFactoryProvider).put(GradeLevelFragment.class, (Provider) gradeLevelFragmentSubcomponentFactoryProvider).put(LessonDetailFragment.class, (Provider) lessonDetailFragmentSubcomponentFactoryProvider).put(LessonPageFragment.class, (Provider) lessonPageFragmentSubcomponentFactoryProvider).put(LessonPlayerFragment.class, (Provider) lessonPlayerFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(LessonListFragment.class, (Provider) lessonListFragmentSubcomponentFactoryProvider).put(GuideFragment.class, (Provider) guideFragmentSubcomponentFactoryProvider).put(EditProfileFragment.class, (Provider) editProfileFragmentSubcomponentFactoryProvider).put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider).put(ResetPasswordFragment.class, (Provider) resetPasswordFragmentSubcomponentFactoryProvider).put(FilterMenuFragment.class, (Provider) filterMenuFragmentSubcomponentFactoryProvider).put(OnBoardingFragment.class, (Provider) onBoardingFragmentSubcomponentFactoryProvider).put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider).put(ShelfFragment.class, (Provider) shelfFragmentSubcomponentFactoryProvider).put(BookDetailsFragment.class, (Provider) bookDetailsFragmentSubcomponentFactoryProvider).put(ReloginDialog.class, (Provider) reloginDialogSubcomponentFactoryProvider).put(WebinarListFragment.class, (Provider) webinarListFragmentSubcomponentFactoryProvider).put(QuizFragment.class, (Provider) quizFragmentSubcomponentFactoryProvider).put(TestGuruFragment.class, (Provider) testGuruFragmentSubcomponentFactoryProvider).put(TestGuruDetailsFragment.class, (Provider) testGuruDetailsFragmentSubcomponentFactoryProvider).put(TestGuruFilterMenuFragment.class, (Provider) testGuruFilterMenuFragmentSubcomponentFactoryProvider).put(StartTestGuruDialog.class, (Provider) startTestGuruDialogSubcomponentFactoryProvider).put(SubmitTestGuruDialog.class, (Provider) submitTestGuruDialogSubcomponentFactoryProvider).put(NotificationListFragment.class, (Provider) notificationListFragmentSubcomponentFactoryProvider).put(BulletinFragment.class, (Provider) bulletinFragmentSubcomponentFactoryProvider).put(SchoolReaderActivity.class, (Provider) schoolReaderActivitySubcomponentFactoryProvider).put(SchoolTabActivity.class, (Provider) schoolTabActivitySubcomponentFactoryProvider).put(PdfSchoolActivity.class, (Provider) pdfSchoolActivitySubcomponentFactoryProvider).put(BlankActivity.class, (Provider) blankActivitySubcomponentFactoryProvider).put(ReaderFragment.class, (Provider) readerFragmentSubcomponentFactoryProvider).put(PageFragment.class, (Provider) pageFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Passes an explicitly typed empty string-keyed map. The result is the same as the untyped
     * calls in other subcomponents.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SchoolTabActivity arg0) {
      // Each get() creates this subcomponent's own ReaderFragmentSubcomponentFactory.
      this.readerFragmentSubcomponentFactoryProvider = new Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory get() {
          return new ReaderFragmentSubcomponentFactory();
        }
      };
      // Each get() creates this subcomponent's own PageFragmentSubcomponentFactory.
      this.pageFragmentSubcomponentFactoryProvider = new Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory>() {
        @Override
        public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory get() {
          return new PageFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(SchoolTabActivity arg0) {
      // Delegates and discards the returned instance.
      injectSchoolTabActivity(arg0);
    }

        /**
         * Sets the fragment dispatcher over the 39-entry map and the shared view model factory.
         */
        private SchoolTabActivity injectSchoolTabActivity(SchoolTabActivity instance) {
            SchoolTabActivity_MembersInjector.injectDispatchingAndroidFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            SchoolTabActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Rejects a null fragment, then makes the subcomponent nested in this activity
         * subcomponent.
         */
        private final class ReaderFragmentSubcomponentFactory
                implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
            @Override
            public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(ReaderFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new ReaderFragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Same check and construction for PageFragment.
         */
        private final class PageFragmentSubcomponentFactory
                implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
            @Override
            public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(PageFragment arg0) {
                Preconditions.checkNotNull(arg0);
                return new PageFragmentSubcomponentImpl(arg0);
            }
        }

        /**
         * Keeps nothing; its inject sets only the view model factory.
         */
        private final class ReaderFragmentSubcomponentImpl
                implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
            private ReaderFragmentSubcomponentImpl(ReaderFragment arg0) {}

            @Override
            public void inject(ReaderFragment arg0) {
                injectReaderFragment(arg0);
            }

            /**
             * The unqualified provider name resolves to the root field.
             */
            private ReaderFragment injectReaderFragment(ReaderFragment instance) {
                ReaderFragment_MembersInjector.injectViewModelFactory(
                        instance, viewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Mirrors the ReaderFragment subcomponent for PageFragment.
         */
        private final class PageFragmentSubcomponentImpl
                implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
            private PageFragmentSubcomponentImpl(PageFragment arg0) {}

            @Override
            public void inject(PageFragment arg0) {
                injectPageFragment(arg0);
            }

            /**
             * Single field, read from the root provider at inject time.
             */
            private PageFragment injectPageFragment(PageFragment instance) {
                PageFragment_MembersInjector.injectViewModelFactory(
                        instance, viewModelFactoryProvider.get());
                return instance;
            }
        }
  }

  /**
   * Root-level factory. After the null check, the new subcomponent assigns its dialog provider in
   * its constructor.
   */
  private final class PdfSchoolActivitySubcomponentFactory implements ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent create(PdfSchoolActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PdfSchoolActivitySubcomponentImpl(arg0);
    }
  }

    /**
     * One per SchoolReaderActivity injection. Like the tab activity's subcomponent, it owns
     * ReaderFragment and PageFragment providers, so its fragment map has 39 entries and
     * PdfBookmarksDialog is not among them.
     */
    private final class SchoolReaderActivitySubcomponentImpl
            implements ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent {

        /**
         * Assigned by initialize in the constructor and read by the map as its last entry.
         */
        private Provider<ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

        /**
         * Assigned by initialize in the constructor and read by the map as entry 38.
         */
        private Provider<ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory> readerFragmentSubcomponentFactoryProvider;

        /**
         * The activity argument is used only to run initialize. Both fragment providers are
         * assigned here, before any map of injectors is built from them.
         *
         * The activity argument is dropped. Only the object later given to inject gets its fields set,
         * so this subcomponent holds no reference to any activity.
         */
        private SchoolReaderActivitySubcomponentImpl(SchoolReaderActivity arg0) {
            initialize(arg0);
        }

        /**
         * Same 39 keys as the tab activity's map. The last two values resolve to this
         * subcomponent's fields, the others to the root's.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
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
         * New dispatcher and map per call, which is once per inject.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Assigns both providers. Neither reads the activity argument.
         */
        private void initialize(final SchoolReaderActivity arg0) {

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

        }

    /**
     * Sets the same two fields as SchoolTabActivity: the fragment dispatcher, then the shared view
     * model factory.
     */
    private SchoolReaderActivity injectSchoolReaderActivity(SchoolReaderActivity instance) {
      SchoolReaderActivity_MembersInjector.injectDispatchingAndroidFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SchoolReaderActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SchoolReaderActivity arg0) {
      // Delegates and discards the returned instance.
      injectSchoolReaderActivity(arg0);
    }

    /**
     * Nested in this activity subcomponent; not the same class as the identically named ones
     * elsewhere.
     */
    private final class PageFragmentSubcomponentFactory implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent create(PageFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PageFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Null check, then a new ReaderFragment subcomponent.
     */
    private final class ReaderFragmentSubcomponentFactory implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.Factory {
      @Override
      public ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent create(ReaderFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ReaderFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Keeps nothing from the fragment.
     */
    private final class PageFragmentSubcomponentImpl implements ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent {
      private PageFragmentSubcomponentImpl(PageFragment arg0) {
      }

      private PageFragment injectPageFragment(PageFragment instance) {
        PageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }

      @Override
      public void inject(PageFragment arg0) {
        injectPageFragment(arg0);
      }
    }

    /**
     * Same single-field injection for ReaderFragment.
     */
    private final class ReaderFragmentSubcomponentImpl implements ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent {
      private ReaderFragmentSubcomponentImpl(ReaderFragment arg0) {
      }

      private ReaderFragment injectReaderFragment(ReaderFragment instance) {
        ReaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }

      @Override
      public void inject(ReaderFragment arg0) {
        injectReaderFragment(arg0);
      }
    }
    }

    /**
     * Root-level factory. The new subcomponent assigns its two fragment providers in its
     * constructor.
     */
    private final class SchoolTabActivitySubcomponentFactory
            implements ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.Factory {
        @Override
        public ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent create(SchoolTabActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SchoolTabActivitySubcomponentImpl(arg0);
        }
    }

  /**
   * Null check, then a new SchoolReaderActivity subcomponent.
   */
  private final class SchoolReaderActivitySubcomponentFactory implements ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.Factory {
    @Override
    public ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent create(SchoolReaderActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SchoolReaderActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Plain fragment factories from here down share one shape. Preconditions.checkNotNull throws
   * NullPointerException on null, and otherwise one new subcomponent is returned per fragment
   * instance.
   */
  private final class BulletinFragmentSubcomponentFactory implements FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent create(BulletinFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BulletinFragmentSubcomponentImpl(arg0);
    }
  }

  private final class NotificationListFragmentSubcomponentFactory implements FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent create(NotificationListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Dialogs use the same factory shape as fragments.
   */
  private final class SubmitTestGuruDialogSubcomponentFactory implements FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent create(SubmitTestGuruDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubmitTestGuruDialogSubcomponentImpl(arg0);
    }
  }

  private final class StartTestGuruDialogSubcomponentFactory implements FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent create(StartTestGuruDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new StartTestGuruDialogSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruFilterMenuFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent create(TestGuruFilterMenuFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruFilterMenuFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent create(TestGuruDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TestGuruFragmentSubcomponentFactory implements FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent create(TestGuruFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TestGuruFragmentSubcomponentImpl(arg0);
    }
  }

  private final class QuizFragmentSubcomponentFactory implements FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent create(QuizFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new QuizFragmentSubcomponentImpl(arg0);
    }
  }

  private final class WebinarListFragmentSubcomponentFactory implements FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent create(WebinarListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebinarListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReloginDialogSubcomponentFactory implements FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent create(ReloginDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReloginDialogSubcomponentImpl(arg0);
    }
  }

  private final class BookDetailsFragmentSubcomponentFactory implements FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent create(BookDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BookDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Fragment subcomponents from here down keep nothing from their constructor argument. inject
   * sets the ViewModelFactory plus, for some screens, further scoped singletons read from the root
   * when inject runs.
   */
  private final class BulletinFragmentSubcomponentImpl implements FragmentModule_ContributeBulletinFragment.BulletinFragmentSubcomponent {
    private BulletinFragmentSubcomponentImpl(BulletinFragment arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private BulletinFragment injectBulletinFragment(BulletinFragment instance) {
      BulletinFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BulletinFragment arg0) {
      injectBulletinFragment(arg0);
    }
  }

  private final class NotificationListFragmentSubcomponentImpl implements FragmentModule_ContributeNotificationListFragment.NotificationListFragmentSubcomponent {
    private NotificationListFragmentSubcomponentImpl(NotificationListFragment arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private NotificationListFragment injectNotificationListFragment(NotificationListFragment instance) {
      NotificationListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationListFragment arg0) {
      injectNotificationListFragment(arg0);
    }
  }

  private final class SubmitTestGuruDialogSubcomponentImpl implements FragmentModule_ContributeSubmitTestGuruDialog.SubmitTestGuruDialogSubcomponent {
    private SubmitTestGuruDialogSubcomponentImpl(SubmitTestGuruDialog arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private SubmitTestGuruDialog injectSubmitTestGuruDialog(SubmitTestGuruDialog instance) {
      SubmitTestGuruDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SubmitTestGuruDialog arg0) {
      injectSubmitTestGuruDialog(arg0);
    }
  }

  private final class StartTestGuruDialogSubcomponentImpl implements FragmentModule_ContributeStartTestGuruDialog.StartTestGuruDialogSubcomponent {
    private StartTestGuruDialogSubcomponentImpl(StartTestGuruDialog arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private StartTestGuruDialog injectStartTestGuruDialog(StartTestGuruDialog instance) {
      StartTestGuruDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(StartTestGuruDialog arg0) {
      injectStartTestGuruDialog(arg0);
    }
  }

  private final class TestGuruFilterMenuFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruFilterMenuFragment.TestGuruFilterMenuFragmentSubcomponent {
    private TestGuruFilterMenuFragmentSubcomponentImpl(TestGuruFilterMenuFragment arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private TestGuruFilterMenuFragment injectTestGuruFilterMenuFragment(TestGuruFilterMenuFragment instance) {
      TestGuruFilterMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruFilterMenuFragment arg0) {
      injectTestGuruFilterMenuFragment(arg0);
    }
  }

  private final class TestGuruDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruDetailsFragment.TestGuruDetailsFragmentSubcomponent {
    private TestGuruDetailsFragmentSubcomponentImpl(TestGuruDetailsFragment arg0) {
    }

    /**
     * Besides the view model factory, it receives the shared ConnectionUtility.
     */
    private TestGuruDetailsFragment injectTestGuruDetailsFragment(TestGuruDetailsFragment instance) {
      TestGuruDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      TestGuruDetailsFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruDetailsFragment arg0) {
      injectTestGuruDetailsFragment(arg0);
    }
  }

  private final class TestGuruFragmentSubcomponentImpl implements FragmentModule_ContributeTestGuruFragment.TestGuruFragmentSubcomponent {
    private TestGuruFragmentSubcomponentImpl(TestGuruFragment arg0) {
    }

    /**
     * Injects only the shared view model factory.
     */
    private TestGuruFragment injectTestGuruFragment(TestGuruFragment instance) {
      TestGuruFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TestGuruFragment arg0) {
      injectTestGuruFragment(arg0);
    }
  }

  private final class QuizFragmentSubcomponentImpl implements FragmentModule_ContributeQuizFragment.QuizFragmentSubcomponent {
    private QuizFragmentSubcomponentImpl(QuizFragment arg0) {
    }

    /**
     * Receives the view model factory and the shared ConnectionUtility.
     */
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      QuizFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      QuizFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(QuizFragment arg0) {
      injectQuizFragment(arg0);
    }
  }

  /**
   * The only fragment subcomponent that injects a view model built by hand.
   */
  private final class WebinarListFragmentSubcomponentImpl implements FragmentModule_ContributeWebinarListFragment.WebinarListFragmentSubcomponent {
    private WebinarListFragmentSubcomponentImpl(WebinarListFragment arg0) {
    }

    /**
     * Two view model routes: the shared ViewModelFactory, and a WebinarViewModel from
     * getWebinarViewModel that is new on every inject. It is a separate object from any
     * WebinarViewModel built through the map's provider, since that provider also builds a new one
     * per get().
     */
    private WebinarListFragment injectWebinarListFragment(WebinarListFragment instance) {
      WebinarListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      WebinarListFragment_MembersInjector.injectWebinarViewModel(instance, getWebinarViewModel());
      // AppPreference is the scoped instance that every repository holds too.
      WebinarListFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(WebinarListFragment arg0) {
      injectWebinarListFragment(arg0);
    }
  }

  private final class ReloginDialogSubcomponentImpl implements FragmentModule_ContributeReloginDialog.ReloginDialogSubcomponent {
    private ReloginDialogSubcomponentImpl(ReloginDialog arg0) {
    }

    /**
     * Receives the view model factory and the shared ConnectionUtility.
     */
    private ReloginDialog injectReloginDialog(ReloginDialog instance) {
      ReloginDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ReloginDialog_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(ReloginDialog arg0) {
      injectReloginDialog(arg0);
    }
  }

  private final class BookDetailsFragmentSubcomponentImpl implements FragmentModule_ContributeBookDetailsFragment.BookDetailsFragmentSubcomponent {
    private BookDetailsFragmentSubcomponentImpl(BookDetailsFragment arg0) {
    }

    /**
     * Four fields: the view model factory, ConnectionUtility, AppPreference and FolderManager, all
     * scoped, so they are shared with every other screen.
     */
    private BookDetailsFragment injectBookDetailsFragment(BookDetailsFragment instance) {
      BookDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BookDetailsFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      BookDetailsFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      BookDetailsFragment_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(BookDetailsFragment arg0) {
      injectBookDetailsFragment(arg0);
    }
  }

  private final class ShelfFragmentSubcomponentImpl
      implements FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent {
    private ShelfFragmentSubcomponentImpl(ShelfFragment shelfFragment) {
    }

    @Override
    public void inject(ShelfFragment shelfFragment) {
      injectShelfFragment(shelfFragment);
    }

    /**
     * Same four bindings as BookDetailsFragment, set in a different order. Order has no effect
     * because each is independent.
     */
    private ShelfFragment injectShelfFragment(ShelfFragment instance) {
      ShelfFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ShelfFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      ShelfFragment_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      ShelfFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class ShelfFragmentSubcomponentFactory
      implements FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeShelfFragment.ShelfFragmentSubcomponent create(ShelfFragment shelfFragment) {
      Preconditions.checkNotNull(shelfFragment);
      return new ShelfFragmentSubcomponentImpl(shelfFragment);
    }
  }

  private final class PlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent {
    private PlayerFragmentSubcomponentImpl(PlayerFragment playerFragment) {
    }

    @Override
    public void inject(PlayerFragment playerFragment) {
      injectPlayerFragment(playerFragment);
    }

    /**
     * View model factory, ConnectionUtility and AppPreference.
     */
    private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
      PlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      PlayerFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      PlayerFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class PlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributePlayerFragment.PlayerFragmentSubcomponent create(PlayerFragment playerFragment) {
      Preconditions.checkNotNull(playerFragment);
      return new PlayerFragmentSubcomponentImpl(playerFragment);
    }
  }

  private final class OnBoardingFragmentSubcomponentImpl
      implements FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragment onBoardingFragment) {
    }

    @Override
    public void inject(OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      OnBoardingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class OnBoardingFragmentSubcomponentFactory
      implements FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeOnBoardingFragment.OnBoardingFragmentSubcomponent create(OnBoardingFragment onBoardingFragment) {
      Preconditions.checkNotNull(onBoardingFragment);
      return new OnBoardingFragmentSubcomponentImpl(onBoardingFragment);
    }
  }

  private final class FilterMenuFragmentSubcomponentImpl
      implements FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent {
    private FilterMenuFragmentSubcomponentImpl(FilterMenuFragment filterMenuFragment) {
    }

    @Override
    public void inject(FilterMenuFragment filterMenuFragment) {
      injectFilterMenuFragment(filterMenuFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private FilterMenuFragment injectFilterMenuFragment(FilterMenuFragment instance) {
      FilterMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilterMenuFragmentSubcomponentFactory
      implements FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeFilterMenuFragment.FilterMenuFragmentSubcomponent create(FilterMenuFragment filterMenuFragment) {
      Preconditions.checkNotNull(filterMenuFragment);
      return new FilterMenuFragmentSubcomponentImpl(filterMenuFragment);
    }
  }

  private final class ResetPasswordFragmentSubcomponentImpl
      implements FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent {
    private ResetPasswordFragmentSubcomponentImpl(ResetPasswordFragment resetPasswordFragment) {
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment(resetPasswordFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      ResetPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ResetPasswordFragmentSubcomponentFactory
      implements FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeResetPasswordFragment.ResetPasswordFragmentSubcomponent create(ResetPasswordFragment resetPasswordFragment) {
      Preconditions.checkNotNull(resetPasswordFragment);
      return new ResetPasswordFragmentSubcomponentImpl(resetPasswordFragment);
    }
  }

  private final class ChangePasswordFragmentSubcomponentImpl
      implements FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent {
    private ChangePasswordFragmentSubcomponentImpl(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment(changePasswordFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ChangePasswordFragmentSubcomponentFactory
      implements FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent create(ChangePasswordFragment changePasswordFragment) {
      Preconditions.checkNotNull(changePasswordFragment);
      return new ChangePasswordFragmentSubcomponentImpl(changePasswordFragment);
    }
  }

  private final class EditProfileFragmentSubcomponentImpl
      implements FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent {
    private EditProfileFragmentSubcomponentImpl(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditProfileFragmentSubcomponentFactory
      implements FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent create(EditProfileFragment editProfileFragment) {
      Preconditions.checkNotNull(editProfileFragment);
      return new EditProfileFragmentSubcomponentImpl(editProfileFragment);
    }
  }

  private final class GuideFragmentSubcomponentImpl
      implements FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent {
    private GuideFragmentSubcomponentImpl(GuideFragment guideFragment) {
    }

    @Override
    public void inject(GuideFragment guideFragment) {
      injectGuideFragment(guideFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private GuideFragment injectGuideFragment(GuideFragment instance) {
      GuideFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GuideFragmentSubcomponentFactory
      implements FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGuideFragment.GuideFragmentSubcomponent create(GuideFragment guideFragment) {
      Preconditions.checkNotNull(guideFragment);
      return new GuideFragmentSubcomponentImpl(guideFragment);
    }
  }

  private final class LessonListFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent {
    private LessonListFragmentSubcomponentImpl(LessonListFragment lessonListFragment) {
    }

    @Override
    public void inject(LessonListFragment lessonListFragment) {
      injectLessonListFragment(lessonListFragment);
    }

    /**
     * View model factory plus the shared AppPreference.
     */
    private LessonListFragment injectLessonListFragment(LessonListFragment instance) {
      LessonListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonListFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class LessonListFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonListFragment.LessonListFragmentSubcomponent create(LessonListFragment lessonListFragment) {
      Preconditions.checkNotNull(lessonListFragment);
      return new LessonListFragmentSubcomponentImpl(lessonListFragment);
    }
  }

  private final class ProfileFragmentSubcomponentImpl
      implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment profileFragment) {
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentFactory
      implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent create(ProfileFragment profileFragment) {
      Preconditions.checkNotNull(profileFragment);
      return new ProfileFragmentSubcomponentImpl(profileFragment);
    }
  }

  private final class LessonPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent {
    private LessonPlayerFragmentSubcomponentImpl(LessonPlayerFragment lessonPlayerFragment) {
    }

    @Override
    public void inject(LessonPlayerFragment lessonPlayerFragment) {
      injectLessonPlayerFragment(lessonPlayerFragment);
    }

    /**
     * View model factory, ConnectionUtility and AppPreference, the same set as PlayerFragment.
     */
    private LessonPlayerFragment injectLessonPlayerFragment(LessonPlayerFragment instance) {
      LessonPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonPlayerFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      LessonPlayerFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class LessonPlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonPlayerFragment.LessonPlayerFragmentSubcomponent create(LessonPlayerFragment lessonPlayerFragment) {
      Preconditions.checkNotNull(lessonPlayerFragment);
      return new LessonPlayerFragmentSubcomponentImpl(lessonPlayerFragment);
    }
  }

  private final class LessonPageFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent {
    private LessonPageFragmentSubcomponentImpl(LessonPageFragment lessonPageFragment) {
    }

    @Override
    public void inject(LessonPageFragment lessonPageFragment) {
      injectLessonPageFragment(lessonPageFragment);
    }

    /**
     * View model factory plus ConnectionUtility.
     */
    private LessonPageFragment injectLessonPageFragment(LessonPageFragment instance) {
      LessonPageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LessonPageFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }
  }

  private final class LessonPageFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonPageFragment.LessonPageFragmentSubcomponent create(LessonPageFragment lessonPageFragment) {
      Preconditions.checkNotNull(lessonPageFragment);
      return new LessonPageFragmentSubcomponentImpl(lessonPageFragment);
    }
  }

  private final class LessonDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent {
    private LessonDetailFragmentSubcomponentImpl(LessonDetailFragment lessonDetailFragment) {
    }

    @Override
    public void inject(LessonDetailFragment lessonDetailFragment) {
      injectLessonDetailFragment(lessonDetailFragment);
    }

    /**
     * Injects only the shared view model factory.
     */
    private LessonDetailFragment injectLessonDetailFragment(LessonDetailFragment instance) {
      LessonDetailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LessonDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLessonDetailFragment.LessonDetailFragmentSubcomponent create(LessonDetailFragment lessonDetailFragment) {
      Preconditions.checkNotNull(lessonDetailFragment);
      return new LessonDetailFragmentSubcomponentImpl(lessonDetailFragment);
    }
  }

  private final class GradeLevelFragmentSubcomponentImpl
      implements FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent {
    private GradeLevelFragmentSubcomponentImpl(GradeLevelFragment gradeLevelFragment) {
    }

    @Override
    public void inject(GradeLevelFragment gradeLevelFragment) {
      injectGradeLevelFragment(gradeLevelFragment);
    }

    /**
     * Reads provideConnectionReceiverProvider, which initialize2 assigns. This fragment and
     * MyEnrolledLessonFragment share that receiver.
     */
    private GradeLevelFragment injectGradeLevelFragment(GradeLevelFragment instance) {
      GradeLevelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      GradeLevelFragment_MembersInjector.injectConnectionReceiver(instance, provideConnectionReceiverProvider.get());
      GradeLevelFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class GradeLevelFragmentSubcomponentFactory
      implements FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGradeLevelFragment.GradeLevelFragmentSubcomponent create(GradeLevelFragment gradeLevelFragment) {
      Preconditions.checkNotNull(gradeLevelFragment);
      return new GradeLevelFragmentSubcomponentImpl(gradeLevelFragment);
    }
  }

  /**
   * Null check, then a new subcomponent for the fragment stored under
   * MyEnrolledLessonFragment.class.
   */
  private final class MyEnrolledLessonFragmentSubcomponentFactory implements FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent create(
        MyEnrolledLessonFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyEnrolledLessonFragmentSubcomponentImpl(instance);
    }
  }

  private final class MyEnrolledLessonFragmentSubcomponentImpl implements FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent {
    private MyEnrolledLessonFragmentSubcomponentImpl(MyEnrolledLessonFragment fragment) {
    }

    @Override
    public void inject(MyEnrolledLessonFragment myEnrolledLessonFragment) {
      injectMyEnrolledLessonFragment(myEnrolledLessonFragment);
    }

    /**
     * View model factory plus the shared ConnectionReceiver.
     */
    private MyEnrolledLessonFragment injectMyEnrolledLessonFragment(
        MyEnrolledLessonFragment instance) {
      MyEnrolledLessonFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MyEnrolledLessonFragment_MembersInjector.injectConnectionReceiver(instance, provideConnectionReceiverProvider.get());
      return instance;
    }
  }

  private final class HomeFragmentSubcomponentFactory implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeFragmentSubcomponentImpl(instance);
    }
  }

  private final class HomeFragmentSubcomponentImpl implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * View model factory, AppPreference and ConnectionUtility.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      HomeFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      HomeFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }
  }

  private final class SendOutputActivitySubcomponentFactory implements ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent create(
        SendOutputActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SendOutputActivitySubcomponentImpl(instance);
    }
  }

  /**
   * An inner class with no map method of its own, so
   * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf resolves to the root's 37-entry map.
   * Reader fragments cannot be injected under this activity.
   */
  private final class SendOutputActivitySubcomponentImpl implements ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent {
    private SendOutputActivitySubcomponentImpl(SendOutputActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SendOutputActivity sendOutputActivity) {
      injectSendOutputActivity(sendOutputActivity);
    }

    /**
     * Gets no ViewModelFactory. It receives ConnectionUtility, FolderManager and a new
     * LessonPageViewModel from getLessonPageViewModel on every inject.
     */
    private SendOutputActivity injectSendOutputActivity(SendOutputActivity instance) {
      SendOutputActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SendOutputActivity_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      SendOutputActivity_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      SendOutputActivity_MembersInjector.injectLessonPageViewModel(instance, getLessonPageViewModel());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentFactory implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent create(
        LoginFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LoginFragmentSubcomponentImpl(instance);
    }
  }

  private final class LoginFragmentSubcomponentImpl implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    /**
     * View model factory plus ConnectionUtility.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      LoginFragment_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }
  }

  private final class TestGuruActivitySubcomponentFactory implements ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent create(
        TestGuruActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TestGuruActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Uses the root's 37-entry map for its fragments.
   */
  private final class TestGuruActivitySubcomponentImpl implements ActivityModule_ContributeTestGuruActivity.TestGuruActivitySubcomponent {
    private TestGuruActivitySubcomponentImpl(TestGuruActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(TestGuruActivity testGuruActivity) {
      injectTestGuruActivity(testGuruActivity);
    }

    /**
     * Fragment dispatcher, view model factory and ConnectionUtility.
     */
    private TestGuruActivity injectTestGuruActivity(TestGuruActivity instance) {
      TestGuruActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      TestGuruActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      TestGuruActivity_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      return instance;
    }
  }

  private final class WebinarActivitySubcomponentFactory implements ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent create(
        WebinarActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WebinarActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Uses the root map for fragments and builds its own HomeViewModel.
   */
  private final class WebinarActivitySubcomponentImpl implements ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent {
    private WebinarActivitySubcomponentImpl(WebinarActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Hand-built copy of homeRepositoryProvider's recipe, with the same argument order. The
     * GraphQL URL comes from a static module call on the kept appModule, and a new repository is
     * returned per call.
     */
    private HomeRepository getHomeRepository() {
      return new HomeRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideGraphQLUrlFactory.provideGraphQLUrl(appModule), provideCourseLessonDaoProvider.get(), provideBookListDaoProvider.get(), provideConnectionUtilityProvider.get());
    }

    /**
     * Same seven arguments as LoginRepository_Factory, in the same order. Both URLs are read from
     * appModule on each call.
     */
    private LoginRepository getLoginRepository() {
      return new LoginRepository(provideAppPreferenceProvider.get(), provideUserDaoProvider.get(), provideContextProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideLoginUrlFactory.provideLoginUrl(appModule), AppModule_ProvideLoginUrlSumFactory.provideLoginUrlSum(appModule));
    }

    /**
     * A new HomeViewModel per call, with its own Home and Login repositories. The last two
     * arguments are scoped, so two activities share the download repository and manager but not
     * the first two.
     */
    private HomeViewModel getHomeViewModel() {
      return new HomeViewModel(getHomeRepository(), getLoginRepository(), provideDownloadRepositoryProvider.get(), provideBookDownloadManagerProvider.get());
    }

    @Override
    public void inject(WebinarActivity webinarActivity) {
      injectWebinarActivity(webinarActivity);
    }

    /**
     * Three fields: the fragment dispatcher over the root map, the hand-built HomeViewModel, and
     * the shared AppPreference.
     */
    private WebinarActivity injectWebinarActivity(WebinarActivity instance) {
      WebinarActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      WebinarActivity_MembersInjector.injectHomeViewModel(instance, getHomeViewModel());
      WebinarActivity_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Its builders repeat the ones in WebinarActivitySubcomponentImpl word for word. The two copies
   * are independent, so editing one leaves the other as it was.
   */
  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * New HomeRepository per call, with the URL read from appModule.
     */
    private HomeRepository getHomeRepository() {
      return new HomeRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideGraphQLUrlFactory.provideGraphQLUrl(appModule), provideCourseLessonDaoProvider.get(), provideBookListDaoProvider.get(), provideConnectionUtilityProvider.get());
    }

    /**
     * New LoginRepository per call, with both URLs read from appModule.
     */
    private LoginRepository getLoginRepository() {
      return new LoginRepository(provideAppPreferenceProvider.get(), provideUserDaoProvider.get(), provideContextProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideLoginUrlFactory.provideLoginUrl(appModule), AppModule_ProvideLoginUrlSumFactory.provideLoginUrlSum(appModule));
    }

    /**
     * A new view model per inject, separate from the one WebinarActivity gets.
     */
    private HomeViewModel getHomeViewModel() {
      return new HomeViewModel(getHomeRepository(), getLoginRepository(), provideDownloadRepositoryProvider.get(), provideBookDownloadManagerProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Only two fields; unlike WebinarActivity, no AppPreference is injected.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectHomeViewModel(instance, getHomeViewModel());
      return instance;
    }
  }

  private final class QuizActivitySubcomponentFactory implements ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent create(
        QuizActivity instance) {
      Preconditions.checkNotNull(instance);
      return new QuizActivitySubcomponentImpl(instance);
    }
  }

  private final class QuizActivitySubcomponentImpl implements ActivityModule_ContributeQuizActivity.QuizActivitySubcomponent {
    private QuizActivitySubcomponentImpl(QuizActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * A new QuizViewModel per call. It wraps the scoped QuizRepository that the map's
     * QuizViewModel provider also uses.
     */
    private QuizViewModel getQuizViewModel() {
      return new QuizViewModel(provideQuizRepositoryProvider.get());
    }

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    /**
     * Fragment dispatcher, ConnectionUtility and the hand-built QuizViewModel; no
     * ViewModelFactory.
     */
    private QuizActivity injectQuizActivity(QuizActivity instance) {
      QuizActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      QuizActivity_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      QuizActivity_MembersInjector.injectViewModel(instance, getQuizViewModel());
      return instance;
    }
  }

  /**
   * Static, so it holds no component. It collects the one required input, the Application.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected at once with a NullPointerException, so build() only ever sees a checked
      // value or an unset field.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // All four modules are created here with no-argument constructors, so callers cannot supply
      // their own module instances. Every build() therefore starts a new graph with fresh
      // singletons.
      return new DaggerAppComponent(new AppModule(), new RepositoryModule(), new NetworkModule(), new ReaderCoreModule(), application);
    }
  }
}
