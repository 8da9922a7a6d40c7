/*
 * Supplies a DownloadRepository by handing a ShelfRepository and a ConnectionUtility to
 * RepositoryModule.provideDownloadRepository. Both are read from providers when get() runs. This
 * repository depends on another repository, so requesting it first obtains a ShelfRepository
 * through that provider. It also obtains a ConnectionUtility, the type that NetworkModule's
 * connection factory produces.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vschoolcore.module.download.DownloadRepository;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDownloadRepositoryFactory implements Factory<DownloadRepository> {
  private final RepositoryModule module;

  /**
   * A Provider field defers getting the ShelfRepository until get() runs, so constructing this
   * factory does not require one.
   */
  private final Provider<ShelfRepository> shelfRepositoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public RepositoryModule_ProvideDownloadRepositoryFactory(RepositoryModule module,
      Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.module = module;
    this.shelfRepositoryProvider = shelfRepositoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public DownloadRepository get() {
    return provideDownloadRepository(module, shelfRepositoryProvider.get(), connectionUtilityProvider.get());
  }

  public static RepositoryModule_ProvideDownloadRepositoryFactory create(RepositoryModule module,
      Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new RepositoryModule_ProvideDownloadRepositoryFactory(module, shelfRepositoryProvider, connectionUtilityProvider);
  }

  public static DownloadRepository provideDownloadRepository(RepositoryModule instance,
      ShelfRepository shelfRepository, ConnectionUtility connectionUtility) {
    // A null DownloadRepository from the module throws a NullPointerException with the shown
    // message instead of being returned.
    return Preconditions.checkNotNull(instance.provideDownloadRepository(shelfRepository, connectionUtility), "Cannot return null from a non-@Nullable @Provides method");
  }
}
