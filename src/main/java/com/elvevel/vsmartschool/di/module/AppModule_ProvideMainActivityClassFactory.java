/*
 * Hands Dagger the Class<Object> returned by AppModule.provideMainActivityClass. This is the same
 * type that AppModule_ProvideModuleDownloadManagerFactory takes as its mainActivityClass argument.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainActivityClassFactory implements Factory<Class<Object>> {
  private final AppModule module;

  public AppModule_ProvideMainActivityClassFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Class<Object> get() {
    return provideMainActivityClass(module);
  }

  public static AppModule_ProvideMainActivityClassFactory create(AppModule module) {
    return new AppModule_ProvideMainActivityClassFactory(module);
  }

  public static Class<Object> provideMainActivityClass(AppModule instance) {
    // A null Class reference is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMainActivityClass(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
