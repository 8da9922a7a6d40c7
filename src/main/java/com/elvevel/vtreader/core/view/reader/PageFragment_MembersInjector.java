/*
 * Sets the ViewModelProvider.Factory field of a PageFragment. Each call to injectMembers calls get
 * on the stored provider and passes the result to the static injectViewModelFactory, which assigns
 * the field directly. Because of that direct assignment, the field must stay non-private and
 * visible within this package.
 */
package com.elvevel.vtreader.core.view.reader;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    // The provider is only queried here, not in the constructor, so no factory is resolved until a
    // fragment is actually injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
