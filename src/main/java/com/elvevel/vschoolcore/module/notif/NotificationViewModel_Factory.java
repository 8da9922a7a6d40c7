/*
 * create wraps a repository provider; get() asks it for a NotificationRepository on every call and
 * passes that to newInstance, the static constructor call that works without a provider. Whether
 * two view models share one repository depends on the provider's scope.
 */
package com.elvevel.vschoolcore.module.notif;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationViewModel. Each get() builds a new instance from what the providers
 * supply.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationViewModel_Factory(repositoryProvider);
  }

  public static NotificationViewModel newInstance(NotificationRepository repository) {
    return new NotificationViewModel(repository);
  }
}
