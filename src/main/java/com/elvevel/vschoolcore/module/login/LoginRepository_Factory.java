/*
 * Supplies LoginRepository instances to Dagger from seven providers: preferences, the user DAO, an
 * Android Context, two ApolloClient instances and two login URL strings. get() resolves every
 * provider on each call and forwards the values to newInstance(), which calls the constructor, so
 * every call yields a new repository. create() only wraps the providers.
 */
package com.elvevel.vschoolcore.module.login;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Context> contextProvider;

  /**
   * The two ApolloClient providers share a type, so their order alone decides which client becomes
   * the school one and which the summer one.
   */
  private final Provider<ApolloClient> apolloClientSchoolProvider;

  private final Provider<ApolloClient> apolloClientSummerProvider;

  /**
   * Both URL providers are plain Strings. If the loginUrl and loginSummerUrl arguments traded
   * places anywhere in this class, the code would still compile and the repository would get the
   * two URLs reversed.
   */
  private final Provider<String> loginUrlProvider;

  private final Provider<String> loginSummerUrlProvider;

  public LoginRepository_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<UserDao> userDaoProvider, Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<String> loginUrlProvider, Provider<String> loginSummerUrlProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.userDaoProvider = userDaoProvider;
    this.contextProvider = contextProvider;
    this.apolloClientSchoolProvider = apolloClientSchoolProvider;
    this.apolloClientSummerProvider = apolloClientSummerProvider;
    this.loginUrlProvider = loginUrlProvider;
    this.loginSummerUrlProvider = loginSummerUrlProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(appPreferenceProvider.get(), userDaoProvider.get(), contextProvider.get(), apolloClientSchoolProvider.get(), apolloClientSummerProvider.get(), loginUrlProvider.get(), loginSummerUrlProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AppPreference> appPreferenceProvider,
      Provider<UserDao> userDaoProvider, Provider<Context> contextProvider,
      Provider<ApolloClient> apolloClientSchoolProvider,
      Provider<ApolloClient> apolloClientSummerProvider,
      Provider<String> loginUrlProvider, Provider<String> loginSummerUrlProvider) {
    return new LoginRepository_Factory(appPreferenceProvider, userDaoProvider, contextProvider, apolloClientSchoolProvider, apolloClientSummerProvider, loginUrlProvider, loginSummerUrlProvider);
  }

  /**
   * Lets callers build the repository directly from concrete values without going through
   * providers.
   */
  public static LoginRepository newInstance(AppPreference appPreference, UserDao userDao,
      Context context, ApolloClient apolloClientSchool, ApolloClient apolloClientSummer,
      String loginUrl, String loginSummerUrl) {
    return new LoginRepository(appPreference, userDao, context, apolloClientSchool, apolloClientSummer, loginUrl, loginSummerUrl);
  }
}
