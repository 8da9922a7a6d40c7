/*
 * Supplies a VTBookDatabase by passing the Application, fetched from its provider on each get(),
 * to ReaderCoreModule.provideVtDatabase and rejecting a null result.
 */
package com.elvevel.vschoolcore.di.module;

import android.app.Application;

import com.elvevel.vtreader.core.db.VTBookDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderCoreModule_ProvideVtDatabaseFactory implements Factory<VTBookDatabase> {
  private final ReaderCoreModule module;

  /**
   * Typed as Application rather than Context, so the graph must bind the Application object
   * itself.
   */
  private final Provider<Application> applicationProvider;

  public ReaderCoreModule_ProvideVtDatabaseFactory(ReaderCoreModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VTBookDatabase get() {
    return provideVtDatabase(module, applicationProvider.get());
  }

  public static ReaderCoreModule_ProvideVtDatabaseFactory create(ReaderCoreModule module,
      Provider<Application> applicationProvider) {
    return new ReaderCoreModule_ProvideVtDatabaseFactory(module, applicationProvider);
  }

  public static VTBookDatabase provideVtDatabase(ReaderCoreModule instance,
      Application application) {
    // Every call reaches the module again; whether the same database comes back is up to
    // provideVtDatabase, not this factory.
    return Preconditions.checkNotNull(instance.provideVtDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
