/*
 * Gives Dagger a LoginViewModel factory that resolves the LoginRepository provider on each get()
 * call. It passes the result through newInstance() to the view model constructor, so every call
 * returns a new view model.
 */
package com.elvevel.vschoolcore.module.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepoProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepoProvider) {
    this.loginRepoProvider = loginRepoProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepoProvider) {
    return new LoginViewModel_Factory(loginRepoProvider);
  }

  public static LoginViewModel newInstance(LoginRepository loginRepo) {
    return new LoginViewModel(loginRepo);
  }
}
