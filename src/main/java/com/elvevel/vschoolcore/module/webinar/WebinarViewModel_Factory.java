/*
 * Creates WebinarViewModel instances from a single WebinarRepository provider. get() resolves that
 * provider on every call and passes the result to newInstance, which invokes the constructor,
 * while create() only wraps the provider.
 */
package com.elvevel.vschoolcore.module.webinar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebinarViewModel_Factory implements Factory<WebinarViewModel> {
  private final Provider<WebinarRepository> repositoryProvider;

  public WebinarViewModel_Factory(Provider<WebinarRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebinarViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WebinarViewModel_Factory create(Provider<WebinarRepository> repositoryProvider) {
    return new WebinarViewModel_Factory(repositoryProvider);
  }

  public static WebinarViewModel newInstance(WebinarRepository repository) {
    return new WebinarViewModel(repository);
  }
}
