/*
 * Fills PdfSchoolActivity's fragment dispatching injector and view model factory. The constructor
 * only stores the two providers; injectMembers later calls get on each, first the fragment
 * injector and then the factory, and passes the values to static setters that assign the fields
 * directly. Since those setters reach the fields from this package, the fields in
 * PdfSchoolActivity must be at least package-visible.
 */
package com.elvevel.vtreader.pdf.school;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PdfSchoolActivity_MembersInjector implements MembersInjector<PdfSchoolActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PdfSchoolActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, returning the interface type.
   */
  public static MembersInjector<PdfSchoolActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PdfSchoolActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PdfSchoolActivity instance) {
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // A null returned by either provider is stored as is, since the setters do no checking.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFragmentDispatchingAndroidInjector(PdfSchoolActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(PdfSchoolActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
