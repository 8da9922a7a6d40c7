/*
 * Produces AppPreference from an AppModule instance. get pulls a Context from contextProvider each
 * time and delegates to the static provideAppPreference, which calls the module method and rejects
 * a null result.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppPreference through AppModule.provideAppPreference, passing the Context from contextProvider.
 */
public final class AppModule_ProvideAppPreferenceFactory implements Factory<AppPreference> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppPreferenceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreference get() {
    return provideAppPreference(module, contextProvider.get());
  }

  public static AppModule_ProvideAppPreferenceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppPreferenceFactory(module, contextProvider);
  }

  public static AppPreference provideAppPreference(AppModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive a null AppPreference.
    return Preconditions.checkNotNull(instance.provideAppPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
