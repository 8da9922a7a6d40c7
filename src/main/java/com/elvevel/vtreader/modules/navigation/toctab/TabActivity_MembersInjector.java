/*
 * Sets TabActivity's fragment dispatching injector and view model factory from two providers kept
 * by this injector. Calling injectMembers resolves both providers and delegates each value to a
 * static setter, which writes the field with no checks, so a null from a provider is stored as
 * null. The setters are public and static so a caller may assign one field alone.
 */
package com.elvevel.vtreader.modules.navigation.toctab;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TabActivity_MembersInjector implements MembersInjector<TabActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TabActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidFragmentInjectorProvider = dispatchingAndroidFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that simply wraps the constructor.
   */
  public static MembersInjector<TabActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TabActivity_MembersInjector(dispatchingAndroidFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabActivity instance) {
    // Each call asks both providers anew; the two fields are written in this fixed order.
    injectDispatchingAndroidFragmentInjector(instance, dispatchingAndroidFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidFragmentInjector(TabActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidFragmentInjector) {
    instance.dispatchingAndroidFragmentInjector = dispatchingAndroidFragmentInjector;
  }

  public static void injectViewModelFactory(TabActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
