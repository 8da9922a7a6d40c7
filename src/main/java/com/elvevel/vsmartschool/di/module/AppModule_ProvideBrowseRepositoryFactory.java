/*
 * Produces a BrowseRepository from a Context and an AppPreference, both taken from their providers
 * when get is called and passed to AppModule.provideBrowseRepository. The constructor and create
 * do the same wiring. The static method builds the repository directly from ready values and
 * applies the same null check.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.module.browse.BrowseRepository;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBrowseRepositoryFactory implements Factory<BrowseRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public AppModule_ProvideBrowseRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<AppPreference> appPreferenceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public BrowseRepository get() {
    // Neither provider is touched before this call. Context is requested before AppPreference
    // because arguments are evaluated left to right.
    return provideBrowseRepository(module, contextProvider.get(), appPreferenceProvider.get());
  }

  public static AppModule_ProvideBrowseRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AppPreference> appPreferenceProvider) {
    return new AppModule_ProvideBrowseRepositoryFactory(module, contextProvider, appPreferenceProvider);
  }

  public static BrowseRepository provideBrowseRepository(AppModule instance, Context context,
      AppPreference appPreference) {
    // If the module returns null, this throws a NullPointerException with the given message rather
    // than passing null on.
    return Preconditions.checkNotNull(instance.provideBrowseRepository(context, appPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
