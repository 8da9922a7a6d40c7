/*
 * Populates three fields of a WebinarActivity that already exists: a fragment injector, a
 * HomeViewModel and an AppPreference. injectMembers resolves each provider and stores its value
 * through a static helper in that fixed order, so the fragment injector is already set when the
 * view model provider is asked for its value. Each helper assigns the field directly, which
 * requires the fields to be reachable from this package, and can be called alone to set one field.
 */
package com.elvevel.vsmartschool;

import androidx.fragment.app.Fragment;

import com.elvevel.vschoolcore.module.home.HomeViewModel;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WebinarActivity_MembersInjector implements MembersInjector<WebinarActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<HomeViewModel> homeViewModelProvider;

  /**
   * AppPreference is injected here but not by MainActivity's injector, which sets only the first
   * two fields.
   */
  private final Provider<AppPreference> appPreferenceProvider;

  public WebinarActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<WebinarActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new WebinarActivity_MembersInjector(dispatchingAndroidInjectorProvider, homeViewModelProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(WebinarActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectHomeViewModel(instance, homeViewModelProvider.get());
    // Each provider is asked once per injectMembers call, so injecting the same activity twice
    // replaces all three fields with values from fresh get() calls.
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectDispatchingAndroidInjector(WebinarActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectHomeViewModel(WebinarActivity instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }

  public static void injectAppPreference(WebinarActivity instance, AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
