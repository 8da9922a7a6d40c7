/*
 * Supplies the string returned by AppModule.provideLoginUrlSum. This binding is separate from
 * provideLoginUrl, so the two String values need distinct keys in the graph.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginUrlSumFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideLoginUrlSumFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLoginUrlSum(module);
  }

  public static AppModule_ProvideLoginUrlSumFactory create(AppModule module) {
    return new AppModule_ProvideLoginUrlSumFactory(module);
  }

  public static String provideLoginUrlSum(AppModule instance) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginUrlSum(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
