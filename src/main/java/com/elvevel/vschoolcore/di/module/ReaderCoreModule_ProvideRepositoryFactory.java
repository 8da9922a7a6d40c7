/*
 * Supplies a ReaderRepository by handing a VTBookDatabase and a PreferenceManager to
 * ReaderCoreModule.provideRepository. Both are read from providers when get() runs. VTBookDatabase
 * is the type the database factory in this package produces, and ReaderRepository is what the
 * BookManager factory consumes. This factory therefore sits between those two in the reader chain.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.core.db.VTBookDatabase;
import com.elvevel.vtreader.core.manager.PreferenceManager;
import com.elvevel.vtreader.core.repository.ReaderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderCoreModule_ProvideRepositoryFactory implements Factory<ReaderRepository> {
  private final ReaderCoreModule module;

  /**
   * Held as a Provider, so no database instance is requested until get() runs.
   */
  private final Provider<VTBookDatabase> dbProvider;

  private final Provider<PreferenceManager> preferencesProvider;

  public ReaderCoreModule_ProvideRepositoryFactory(ReaderCoreModule module,
      Provider<VTBookDatabase> dbProvider, Provider<PreferenceManager> preferencesProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReaderRepository get() {
    // Both providers are resolved anew on every call, database first, then preferences.
    return provideRepository(module, dbProvider.get(), preferencesProvider.get());
  }

  public static ReaderCoreModule_ProvideRepositoryFactory create(ReaderCoreModule module,
      Provider<VTBookDatabase> dbProvider, Provider<PreferenceManager> preferencesProvider) {
    return new ReaderCoreModule_ProvideRepositoryFactory(module, dbProvider, preferencesProvider);
  }

  public static ReaderRepository provideRepository(ReaderCoreModule instance,
      VTBookDatabase db, PreferenceManager preferences) {
    return Preconditions.checkNotNull(instance.provideRepository(db, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
