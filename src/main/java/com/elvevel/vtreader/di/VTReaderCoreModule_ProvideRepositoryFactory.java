/*
 * Supplies a ReaderRepository by calling VTReaderCoreModule.provideRepository with a
 * VTBookDatabase and a PreferenceManager. Both dependencies are fetched from their providers each
 * time get runs, database first, then preferences. The static provideRepository rejects a null
 * result from the module with a NullPointerException.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.core.db.VTBookDatabase;
import com.elvevel.vtreader.core.manager.PreferenceManager;
import com.elvevel.vtreader.core.repository.ReaderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VTReaderCoreModule_ProvideRepositoryFactory implements Factory<ReaderRepository> {
  private final VTReaderCoreModule module;

  private final Provider<VTBookDatabase> dbProvider;

  private final Provider<PreferenceManager> preferencesProvider;

  public VTReaderCoreModule_ProvideRepositoryFactory(VTReaderCoreModule module,
      Provider<VTBookDatabase> dbProvider, Provider<PreferenceManager> preferencesProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReaderRepository get() {
    // Both providers are invoked per call; any caching is up to how those providers are built.
    return provideRepository(module, dbProvider.get(), preferencesProvider.get());
  }

  public static VTReaderCoreModule_ProvideRepositoryFactory create(VTReaderCoreModule module,
      Provider<VTBookDatabase> dbProvider, Provider<PreferenceManager> preferencesProvider) {
    return new VTReaderCoreModule_ProvideRepositoryFactory(module, dbProvider, preferencesProvider);
  }

  public static ReaderRepository provideRepository(VTReaderCoreModule instance, VTBookDatabase db,
      PreferenceManager preferences) {
    // A module method returning null fails here instead of spreading a null repository.
    return Preconditions.checkNotNull(instance.provideRepository(db, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
