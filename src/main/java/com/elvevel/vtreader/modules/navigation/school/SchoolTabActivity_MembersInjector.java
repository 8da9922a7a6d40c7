/*
 * Fills the two injectable fields of SchoolTabActivity from providers handed in at construction:
 * injectMembers asks each provider for a value at call time and passes it to a static setter that
 * assigns the field directly. Because the assignment happens from this package, those fields
 * cannot be private in SchoolTabActivity. The static setters can also set a single field without
 * an injector instance.
 */
package com.elvevel.vtreader.modules.navigation.school;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SchoolTabActivity_MembersInjector implements MembersInjector<SchoolTabActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SchoolTabActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidFragmentInjectorProvider = dispatchingAndroidFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<SchoolTabActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SchoolTabActivity_MembersInjector(dispatchingAndroidFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolTabActivity instance) {
    // Providers are read here, not when the injector is built, so each injection receives whatever
    // the provider returns at that moment; the fragment injector is set before the view model
    // factory.
    injectDispatchingAndroidFragmentInjector(instance, dispatchingAndroidFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidFragmentInjector(
      SchoolTabActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidFragmentInjector) {
    instance.dispatchingAndroidFragmentInjector = dispatchingAndroidFragmentInjector;
  }

  public static void injectViewModelFactory(SchoolTabActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
