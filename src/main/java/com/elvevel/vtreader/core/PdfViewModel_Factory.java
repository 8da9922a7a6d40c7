/*
 * Builds a new PdfViewModel on every get, taking a value from the repository provider each time;
 * newInstance skips the provider and takes a repository directly.
 */
package com.elvevel.vtreader.core;

import com.elvevel.vtreader.core.repository.PdfReaderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds PdfViewModel from a PdfReaderRepository.
 */
public final class PdfViewModel_Factory implements Factory<PdfViewModel> {
  /**
   * Only the provider is held, so no repository is asked for until get runs.
   */
  private final Provider<PdfReaderRepository> repositoryProvider;

  public PdfViewModel_Factory(Provider<PdfReaderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PdfViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PdfViewModel_Factory create(Provider<PdfReaderRepository> repositoryProvider) {
    return new PdfViewModel_Factory(repositoryProvider);
  }

  public static PdfViewModel newInstance(PdfReaderRepository repository) {
    return new PdfViewModel(repository);
  }
}
