/*
 * Builds BrowseRepository objects for injection by taking a Context and an AppPreference from two
 * providers and passing them to the BrowseRepository constructor. No module method is involved.
 */
package com.elvevel.vschoolcore.module.browse;

import android.content.Context;

import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseRepository_Factory implements Factory<BrowseRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public BrowseRepository_Factory(Provider<Context> contextProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public BrowseRepository get() {
    // Both providers are asked on every get call, so each call constructs a new BrowseRepository.
    return newInstance(contextProvider.get(), appPreferenceProvider.get());
  }

  public static BrowseRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new BrowseRepository_Factory(contextProvider, appPreferenceProvider);
  }

  /**
   * Since this calls the constructor directly, the result cannot be null and no check is done.
   */
  public static BrowseRepository newInstance(Context context, AppPreference appPreference) {
    return new BrowseRepository(context, appPreference);
  }
}
