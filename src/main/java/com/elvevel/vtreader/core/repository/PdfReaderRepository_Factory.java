package com.elvevel.vtreader.core.repository;

import android.content.Context;

import com.elvevel.vtreader.core.db.VTBookDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PdfReaderRepository. Each get() builds a new instance from what the providers
 * supply.
 */
public final class PdfReaderRepository_Factory implements Factory<PdfReaderRepository> {
  private final Provider<VTBookDatabase> pdfBookDbProvider;

  private final Provider<Context> contextProvider;

  public PdfReaderRepository_Factory(
      Provider<VTBookDatabase> pdfBookDbProvider,
      Provider<Context> contextProvider) {
    this.pdfBookDbProvider = pdfBookDbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfReaderRepository get() {
    return newInstance(pdfBookDbProvider.get(), contextProvider.get());
  }

  public static PdfReaderRepository_Factory create(
      Provider<VTBookDatabase> pdfBookDbProvider,
      Provider<Context> contextProvider) {
    return new PdfReaderRepository_Factory(pdfBookDbProvider, contextProvider);
  }

  public static PdfReaderRepository newInstance(VTBookDatabase pdfBookDb, Context context) {
    return new PdfReaderRepository(pdfBookDb, context);
  }
}
