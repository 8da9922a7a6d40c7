/*
 * Supplies the single injectable field of this package's PdfBookmarksDialog: injectMembers fetches
 * a ViewModelProvider.Factory from the stored provider and the static setter assigns it directly
 * to the dialog's viewModelFactory field.
 */
package com.elvevel.vtreader.pdf;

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
    // The provider is queried on every call, not once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PdfBookmarksDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
