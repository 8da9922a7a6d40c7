/*
 * Builds DownloadRepository instances for Dagger. The factory holds one Provider for each
 * constructor dependency. Each get() call pulls a value from both providers and hands them to
 * newInstance, which calls the constructor. create() and the public constructor are two equal ways
 * to build the factory itself.
 */
package com.elvevel.vschoolcore.module.download;

import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  private final Provider<ShelfRepository> shelfRepositoryProvider;

  private final Provider<ConnectionUtility> connectionUtilityProvider;

  public DownloadRepository_Factory(Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    this.shelfRepositoryProvider = shelfRepositoryProvider;
    this.connectionUtilityProvider = connectionUtilityProvider;
  }

  @Override
  public DownloadRepository get() {
    // Providers are queried in constructor-argument order, shelf repository first. Whether each
    // Provider.get() returns a shared or a new object depends on how that provider was bound.
    return newInstance(shelfRepositoryProvider.get(), connectionUtilityProvider.get());
  }

  public static DownloadRepository_Factory create(
      Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<ConnectionUtility> connectionUtilityProvider) {
    return new DownloadRepository_Factory(shelfRepositoryProvider, connectionUtilityProvider);
  }

  public static DownloadRepository newInstance(ShelfRepository shelfRepository,
      ConnectionUtility connectionUtility) {
    return new DownloadRepository(shelfRepository, connectionUtility);
  }
}
