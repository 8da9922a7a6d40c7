package unnamed;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.di.module.NetworkModule;
import com.elvevel.vschoolcore.di.module.ReaderCoreModule;
import com.elvevel.vschoolcore.di.module.RepositoryModule;
import com.elvevel.vschoolcore.module.download.DownloadRepository;
import com.elvevel.vschoolcore.module.home.HomeRepository;
import com.elvevel.vschoolcore.module.home.HomeViewModel;
import com.elvevel.vschoolcore.module.login.LoginRepository;
import com.elvevel.vschoolcore.module.quiz.QuizRepository;
import com.elvevel.vschoolcore.module.quiz.QuizViewModel;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.BookDownloadManager;
import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vschoolcore.util.FolderManager;
import com.elvevel.vsmartschool.MainActivity;
import com.elvevel.vsmartschool.MainActivity_MembersInjector;
import com.elvevel.vsmartschool.WebinarActivity;
import com.elvevel.vsmartschool.WebinarActivity_MembersInjector;
import com.elvevel.vsmartschool.di.ViewModelFactory;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeMainActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeQuizActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeSendOutputActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeTestGuruActivity;
import com.elvevel.vsmartschool.di.module.ActivityModule_ContributeWebinarActivity;
import com.elvevel.vsmartschool.di.module.AppModule;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideGraphQLUrlFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideLoginUrlFactory;
import com.elvevel.vsmartschool.di.module.AppModule_ProvideLoginUrlSumFactory;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeHomeFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeLoginFragment;
import com.elvevel.vsmartschool.di.module.FragmentModule_ContributeMyLessonFragment;
import com.elvevel.vsmartschool.modules.home.HomeFragment;
import com.elvevel.vsmartschool.modules.home.HomeFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity;
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity_MembersInjector;
import com.elvevel.vsmartschool.modules.login.LoginFragment;
import com.elvevel.vsmartschool.modules.login.LoginFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment;
import com.elvevel.vsmartschool.modules.myenrolledlesson.MyEnrolledLessonFragment_MembersInjector;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity;
import com.elvevel.vsmartschool.modules.quiz.QuizActivity_MembersInjector;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity;
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity_MembersInjector;
import com.elvevel.vsmartschool.util.ConnectionReceiver;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root of the dependency graph. Each activity and fragment listed here has a factory that checks
 * its instance is non-null and a subcomponent that sets that instance's members.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ApolloClient> provideApolloClientProvider;
  private Provider<AppPreference> provideAppPreferenceProvider;
  private Provider<BookDownloadManager> provideBookDownloadManagerProvider;
  private Provider<BookListDao> provideBookListDaoProvider;
  private Provider<ConnectionReceiver> provideConnectionReceiverProvider;
  private Provider<ConnectionUtility> provideConnectionUtilityProvider;
  private Provider<Context> provideContextProvider;
  private Provider<CourseLessonDao> provideCourseLessonDaoProvider;
  private Provider<DownloadRepository> provideDownloadRepositoryProvider;
  private Provider<FolderManager> provideFolderManagerProvider;
  private Provider<QuizRepository> provideQuizRepositoryProvider;
  private Provider<ApolloClient> provideSummerApolloClientProvider;
  private Provider<UserDao> provideUserDaoProvider;
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * The module instance is kept so that the URL values can be read from it on each repository
   * build, since no provider field holds them.
   */
  private final AppModule appModule;

  private final class MyEnrolledLessonFragmentSubcomponentFactory implements FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent create(
        MyEnrolledLessonFragment instance) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new MyEnrolledLessonFragmentSubcomponentImpl(instance);
    }
  }

  private final class MyEnrolledLessonFragmentSubcomponentImpl implements FragmentModule_ContributeMyLessonFragment.MyEnrolledLessonFragmentSubcomponent {
    /**
     * The fragment passed in is not stored. Members are set only when inject is called with an
     * instance.
     */
    private MyEnrolledLessonFragmentSubcomponentImpl(MyEnrolledLessonFragment fragment) {
    }

    @Override
    public void inject(MyEnrolledLessonFragment myEnrolledLessonFragment) {
      injectMyEnrolledLessonFragment(myEnrolledLessonFragment);
    }

    private MyEnrolledLessonFragment injectMyEnrolledLessonFragment(
        MyEnrolledLessonFragment instance) {
      // This fragment receives a ConnectionReceiver, while the other fragments receive a
      // ConnectionUtility. The two are separate bindings.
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

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Each dependency is read from its provider at injection time, so every HomeFragment
      // injection asks the providers again.
      HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      HomeFragment_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      // The fragment's three members come from three separate providers. Which instance each one
      // returns depends on the provider alone.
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

  private final class SendOutputActivitySubcomponentImpl implements ActivityModule_ContributeSendOutputActivity.SendOutputActivitySubcomponent {
    private SendOutputActivitySubcomponentImpl(SendOutputActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The fragment injector is rebuilt per activity from the same class-keyed map that the other
      // activity subcomponents use. The string-keyed map is always empty.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SendOutputActivity sendOutputActivity) {
      injectSendOutputActivity(sendOutputActivity);
    }

    private SendOutputActivity injectSendOutputActivity(SendOutputActivity instance) {
      // The fragment injector is set together with the rest of the members, so it is in place once
      // inject returns.
      SendOutputActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SendOutputActivity_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      SendOutputActivity_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      // The lesson page view model is obtained once per injection and is not cached in this
      // subcomponent.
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

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The login screen gets only the view model factory and the connection helper. Its
      // repositories are reached through the factory, not injected here.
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

    private TestGuruActivity injectTestGuruActivity(TestGuruActivity instance) {
      // The TestGuru screen gets the shared ViewModelFactory rather than a concrete view model
      // built here.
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

  private final class WebinarActivitySubcomponentImpl implements ActivityModule_ContributeWebinarActivity.WebinarActivitySubcomponent {
    private WebinarActivitySubcomponentImpl(WebinarActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private HomeRepository getHomeRepository() {
      // Both ApolloClient arguments come from providers of the same type, so only their position
      // tells them apart; swapping the regular and the summer client still compiles but sends
      // requests through the wrong client.
      return new HomeRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideGraphQLUrlFactory.provideGraphQLUrl(appModule), provideCourseLessonDaoProvider.get(), provideBookListDaoProvider.get(), provideConnectionUtilityProvider.get());
    }

    private LoginRepository getLoginRepository() {
      // The two ApolloClient providers share a type here too, so their order must match the
      // LoginRepository constructor. The login URL and the login URL sum are separate module calls
      // and are not interchangeable.
      return new LoginRepository(provideAppPreferenceProvider.get(), provideUserDaoProvider.get(), provideContextProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideLoginUrlFactory.provideLoginUrl(appModule), AppModule_ProvideLoginUrlSumFactory.provideLoginUrlSum(appModule));
    }

    private HomeViewModel getHomeViewModel() {
      // Every call builds a new HomeRepository and LoginRepository, so each injected activity gets
      // its own HomeViewModel. Nothing in this class shares the view model between injections.
      return new HomeViewModel(getHomeRepository(), getLoginRepository(), provideDownloadRepositoryProvider.get(), provideBookDownloadManagerProvider.get());
    }

    @Override
    public void inject(WebinarActivity webinarActivity) {
      injectWebinarActivity(webinarActivity);
    }

    private WebinarActivity injectWebinarActivity(WebinarActivity instance) {
      WebinarActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // WebinarActivity and MainActivity each build their own HomeViewModel with identical wiring,
      // so the two screens do not see each other's state through it.
      WebinarActivity_MembersInjector.injectHomeViewModel(instance, getHomeViewModel());
      WebinarActivity_MembersInjector.injectAppPreference(instance, provideAppPreferenceProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      // A null activity is rejected here with a NullPointerException.
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new dispatcher is built on every injection. The second map is always empty, so fragments
      // are matched only by the class-keyed factory map.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private HomeRepository getHomeRepository() {
      // This repeats the WebinarActivity wiring. Any change to the HomeRepository or
      // LoginRepository constructors has to be made in both subcomponents.
      return new HomeRepository(provideAppPreferenceProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideGraphQLUrlFactory.provideGraphQLUrl(appModule), provideCourseLessonDaoProvider.get(), provideBookListDaoProvider.get(), provideConnectionUtilityProvider.get());
    }

    private LoginRepository getLoginRepository() {
      return new LoginRepository(provideAppPreferenceProvider.get(), provideUserDaoProvider.get(), provideContextProvider.get(), provideApolloClientProvider.get(), provideSummerApolloClientProvider.get(), AppModule_ProvideLoginUrlFactory.provideLoginUrl(appModule), AppModule_ProvideLoginUrlSumFactory.provideLoginUrlSum(appModule));
    }

    private HomeViewModel getHomeViewModel() {
      // This is a fresh HomeViewModel per MainActivity injection. A recreated activity gets a new
      // instance, not the one from before.
      return new HomeViewModel(getHomeRepository(), getLoginRepository(), provideDownloadRepositoryProvider.get(), provideBookDownloadManagerProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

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

    private QuizViewModel getQuizViewModel() {
      // A new QuizViewModel is made per injection. The repository comes from the provider on each
      // call.
      return new QuizViewModel(provideQuizRepositoryProvider.get());
    }

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    private QuizActivity injectQuizActivity(QuizActivity instance) {
      QuizActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      QuizActivity_MembersInjector.injectConnectionUtility(instance, provideConnectionUtilityProvider.get());
      // The view model is set after the dispatching injector and the connection helper. Building
      // it only needs the quiz repository provider.
      QuizActivity_MembersInjector.injectViewModel(instance, getQuizViewModel());
      return instance;
    }
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected immediately with a NullPointerException instead of being
      // stored.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build before application throws an IllegalStateException. The component cannot be
      // built without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build creates new module instances and a new component. Two built components
      // therefore share no module state.
      return new DaggerAppComponent(new AppModule(), new RepositoryModule(), new NetworkModule(), new ReaderCoreModule(), application);
    }
  }
}
