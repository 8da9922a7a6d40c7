/*
 * Supplies ProfileViewModel objects. On each get call it draws a LoginRepository and a
 * ProfileRepository from its providers and passes both, in that order, to the view model
 * constructor through newInstance.
 */
package com.elvevel.vschoolcore.module.profile;

import com.elvevel.vschoolcore.module.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // A new view model is returned on each call, while whether the repositories are shared between
    // view models depends on how their providers are scoped.
    return newInstance(loginRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileViewModel_Factory(loginRepositoryProvider, profileRepositoryProvider);
  }

  public static ProfileViewModel newInstance(LoginRepository loginRepository,
      ProfileRepository profileRepository) {
    // The argument order matches the view model constructor.
    return new ProfileViewModel(loginRepository, profileRepository);
  }
}
