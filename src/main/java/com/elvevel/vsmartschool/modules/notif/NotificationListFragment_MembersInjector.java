/*
 * Puts a ViewModelFactory into a NotificationListFragment. injectMembers asks the stored provider
 * for a factory and hands it to the static injectViewModelFactory, which only assigns the field
 * and can be called directly when a factory is already at hand.
 */
package com.elvevel.vsmartschool.modules.notif;

import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing NotificationListFragment. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NotificationListFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NotificationListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // A new get() runs per injection, so whether each fragment gets its own factory depends on the
    // provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
