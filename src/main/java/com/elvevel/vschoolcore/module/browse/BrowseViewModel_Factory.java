/*
 * Creates a BrowseViewModel from a Context and a BrowseRepository taken from two providers,
 * calling the constructor on each get call.
 */
package com.elvevel.vschoolcore.module.browse;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseViewModel_Factory implements Factory<BrowseViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BrowseRepository> repoProvider;

  public BrowseViewModel_Factory(Provider<Context> contextProvider,
      Provider<BrowseRepository> repoProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public BrowseViewModel get() {
    // Every call asks both providers afresh and builds a new BrowseViewModel around whatever they
    // return.
    return newInstance(contextProvider.get(), repoProvider.get());
  }

  public static BrowseViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BrowseRepository> repoProvider) {
    return new BrowseViewModel_Factory(contextProvider, repoProvider);
  }

  public static BrowseViewModel newInstance(Context context, BrowseRepository repo) {
    return new BrowseViewModel(context, repo);
  }
}
