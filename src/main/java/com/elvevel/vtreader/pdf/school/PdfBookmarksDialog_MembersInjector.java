/*
 * Injects the school package's PdfBookmarksDialog, whose only injected member is viewModelFactory;
 * each injectMembers call pulls a factory from the held provider and writes it through the static
 * setter.
 */
package com.elvevel.vtreader.pdf.school;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfBookmarksDialog_MembersInjector implements MembersInjector<PdfBookmarksDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PdfBookmarksDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PdfBookmarksDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PdfBookmarksDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PdfBookmarksDialog instance) {
    // Fetching here means each injected dialog gets whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PdfBookmarksDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
