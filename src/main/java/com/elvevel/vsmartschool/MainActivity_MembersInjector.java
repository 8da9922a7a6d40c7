/*
 * Fills the injectable fields of an existing MainActivity rather than constructing one.
 * injectMembers resolves the fragment injector provider first and stores its value, then resolves
 * and stores the HomeViewModel, each through a static helper that assigns the field directly. The
 * static helpers can also set a single field on their own. Because they assign directly, both
 * MainActivity fields must be visible from this package.
 */
package com.elvevel.vsmartschool;

import androidx.fragment.app.Fragment;

import com.elvevel.vschoolcore.module.home.HomeViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<HomeViewModel> homeViewModelProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<HomeViewModel> homeViewModelProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.homeViewModelProvider = homeViewModelProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MainActivity>, so callers see only
   * injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<HomeViewModel> homeViewModelProvider) {
    return new MainActivity_MembersInjector(dispatchingAndroidInjectorProvider, homeViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectHomeViewModel(instance, homeViewModelProvider.get());
  }

  public static void injectDispatchingAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectHomeViewModel(MainActivity instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }
}
