/*
 * Supplies a VTBookDatabase by calling VTReaderCoreModule.provideVtDatabase with the VTReaderApp
 * application. get pulls the application from its provider and passes it to the static
 * provideVtDatabase. That method rejects a null database with a NullPointerException.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.VTReaderApp;
import com.elvevel.vtreader.core.db.VTBookDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VTReaderCoreModule_ProvideVtDatabaseFactory implements Factory<VTBookDatabase> {
  private final VTReaderCoreModule module;

  private final Provider<VTReaderApp> applicationProvider;

  public VTReaderCoreModule_ProvideVtDatabaseFactory(VTReaderCoreModule module,
      Provider<VTReaderApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VTBookDatabase get() {
    // The application is resolved lazily here, so creating the factory does not require the
    // application instance.
    return provideVtDatabase(module, applicationProvider.get());
  }

  public static VTReaderCoreModule_ProvideVtDatabaseFactory create(VTReaderCoreModule module,
      Provider<VTReaderApp> applicationProvider) {
    return new VTReaderCoreModule_ProvideVtDatabaseFactory(module, applicationProvider);
  }

  public static VTBookDatabase provideVtDatabase(VTReaderCoreModule instance,
      VTReaderApp application) {
    // The message names the non-@Nullable rule that the module method broke.
    return Preconditions.checkNotNull(instance.provideVtDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
