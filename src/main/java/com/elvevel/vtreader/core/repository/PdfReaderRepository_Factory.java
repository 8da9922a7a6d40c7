/*
 * Dagger factory for the PDF reader repository. Both providers are stored, and get() asks each of
 * them for a value on every call, so each call builds a new repository from whatever database and
 * Context those providers return. create() wraps the two providers. newInstance() builds the
 * repository straight from ready values without any providers.
 */
package com.elvevel.vtreader.core.repository;

import android.content.Context;

import com.elvevel.vtreader.core.db.VTBookDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds PdfReaderRepository from the reader's database and a Context.
 */
public final class PdfReaderRepository_Factory implements Factory<PdfReaderRepository> {
  private final Provider<VTBookDatabase> pdfBookDbProvider;

  private final Provider<Context> contextProvider;

  public PdfReaderRepository_Factory(Provider<VTBookDatabase> pdfBookDbProvider,
      Provider<Context> contextProvider) {
    this.pdfBookDbProvider = pdfBookDbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfReaderRepository get() {
    // The database provider is asked before the Context provider, matching the order of the
    // constructor's parameters.
    return newInstance(pdfBookDbProvider.get(), contextProvider.get());
  }

  public static PdfReaderRepository_Factory create(Provider<VTBookDatabase> pdfBookDbProvider,
      Provider<Context> contextProvider) {
    return new PdfReaderRepository_Factory(pdfBookDbProvider, contextProvider);
  }

  /**
   * Builds without going through providers, for callers that already hold both values.
   */
  public static PdfReaderRepository newInstance(VTBookDatabase pdfBookDb, Context context) {
    return new PdfReaderRepository(pdfBookDb, context);
  }
}
