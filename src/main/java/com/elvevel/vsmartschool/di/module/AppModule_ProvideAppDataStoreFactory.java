/*
 * Supplies an AppDataStore on demand by taking a Context from the context provider and passing it
 * to the AppModule's provideAppDataStore method. The constructor and create only store the module
 * and provider, so the Context is fetched again on every get call, and a null result from the
 * module is rejected.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.pref.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDataStoreFactory implements Factory<AppDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDataStoreFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataStore get() {
    return provideAppDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvideAppDataStoreFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDataStoreFactory(module, contextProvider);
  }

  public static AppDataStore provideAppDataStore(AppModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideAppDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
