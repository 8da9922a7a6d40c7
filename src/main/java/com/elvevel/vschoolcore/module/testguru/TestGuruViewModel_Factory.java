/*
 * Builds TestGuruViewModel instances for the injection graph. The factory holds one provider for
 * each constructor dependency. Each get() call asks both providers for a value and passes them to
 * newInstance, which calls the constructor directly. create() only wraps a pair of providers, so
 * no dependency is fetched until get() runs.
 */
package com.elvevel.vschoolcore.module.testguru;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestGuruViewModel_Factory implements Factory<TestGuruViewModel> {
  private final Provider<TestGuruRepository> repositoryProvider;

  private final Provider<TestGuruPlayerRepository> playerRepositoryProvider;

  public TestGuruViewModel_Factory(Provider<TestGuruRepository> repositoryProvider,
      Provider<TestGuruPlayerRepository> playerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  @Override
  public TestGuruViewModel get() {
    return newInstance(repositoryProvider.get(), playerRepositoryProvider.get());
  }

  public static TestGuruViewModel_Factory create(
      Provider<TestGuruRepository> repositoryProvider,
      Provider<TestGuruPlayerRepository> playerRepositoryProvider) {
    return new TestGuruViewModel_Factory(repositoryProvider, playerRepositoryProvider);
  }

  public static TestGuruViewModel newInstance(TestGuruRepository repository,
      TestGuruPlayerRepository playerRepository) {
    return new TestGuruViewModel(repository, playerRepository);
  }
}
