/*
 * Supplies the login URL string from AppModule.provideLoginUrl to Dagger and needs nothing beyond
 * the module itself.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideLoginUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLoginUrl(module);
  }

  public static AppModule_ProvideLoginUrlFactory create(AppModule module) {
    return new AppModule_ProvideLoginUrlFactory(module);
  }

  public static String provideLoginUrl(AppModule instance) {
    // A null URL from the module stops here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideLoginUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
