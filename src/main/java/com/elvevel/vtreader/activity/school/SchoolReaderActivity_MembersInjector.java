/*
 * Writes two dependencies into a SchoolReaderActivity. create or the constructor stores a provider
 * for each, and every injectMembers call asks both and assigns the results in a fixed order
 * through the static setters. Each setter does one plain assignment with no null check and can be
 * used alone.
 */
package com.elvevel.vtreader.activity.school;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing SchoolReaderActivity. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class SchoolReaderActivity_MembersInjector implements MembersInjector<SchoolReaderActivity> {
  /**
   * Its setter writes the activity field dispatchingAndroidFragmentInjector, so that field's name
   * and type must match the ones here.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SchoolReaderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidFragmentInjectorProvider = dispatchingAndroidFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SchoolReaderActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SchoolReaderActivity_MembersInjector(dispatchingAndroidFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolReaderActivity instance) {
    // If this provider throws, the view-model factory below is left unassigned.
    injectDispatchingAndroidFragmentInjector(instance, dispatchingAndroidFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDispatchingAndroidFragmentInjector(SchoolReaderActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidFragmentInjector) {
    instance.dispatchingAndroidFragmentInjector = dispatchingAndroidFragmentInjector;
  }

  /**
   * Passing null stores null and clears the factory the activity held.
   */
  public static void injectViewModelFactory(SchoolReaderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
