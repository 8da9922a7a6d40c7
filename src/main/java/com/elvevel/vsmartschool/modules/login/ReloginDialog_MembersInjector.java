/*
 * Fills a ReloginDialog's view-model factory and ConnectionUtility fields. injectMembers pulls one
 * value from each stored Provider and passes it to a static setter that assigns the matching
 * field, and those setters work alone as well.
 */
package com.elvevel.vsmartschool.modules.login;

import com.elvevel.vschoolcore.util.ConnectionUtility;
import com.elvevel.vsmartschool.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReloginDialog_MembersInjector implements MembersInjector<ReloginDialog> {

  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public ReloginDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  public static MembersInjector<ReloginDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new ReloginDialog_MembersInjector(viewModelFactoryProvider, connectionUtilityProvider);
  }

  @Override
  public void injectMembers(ReloginDialog instance) {
    // The two fields are set in this order, with one get() call per provider each time. A null
    // dialog throws inside the first setter, once the factory provider has already been asked.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConnectionUtility(instance, connectionUtilityProvider.get());
  }

  public static void injectViewModelFactory(ReloginDialog instance,
      ViewModelFactory viewModelFactory) {
    // This writes the dialog's field directly, so that field must not be private and must be
    // visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConnectionUtility(ReloginDialog instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }
}
