/*
 * Creates a BulletinViewModel by taking a BulletinRepository from one provider and passing it to
 * the constructor.
 */
package com.elvevel.vschoolcore.module.bulletin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinViewModel_Factory implements Factory<BulletinViewModel> {
  private final Provider<BulletinRepository> repositoryProvider;

  public BulletinViewModel_Factory(Provider<BulletinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BulletinViewModel get() {
    // Each get call resolves the repository provider and builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static BulletinViewModel_Factory create(
      Provider<BulletinRepository> repositoryProvider) {
    return new BulletinViewModel_Factory(repositoryProvider);
  }

  public static BulletinViewModel newInstance(BulletinRepository repository) {
    return new BulletinViewModel(repository);
  }
}
