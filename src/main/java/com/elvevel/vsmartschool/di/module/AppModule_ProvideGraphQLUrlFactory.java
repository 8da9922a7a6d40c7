/*
 * Supplies the GraphQL URL string returned by AppModule.provideGraphQLUrl, which takes no inputs,
 * and rejects a null value with a NullPointerException. Each get call asks the module again.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGraphQLUrlFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideGraphQLUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideGraphQLUrl(module);
  }

  public static AppModule_ProvideGraphQLUrlFactory create(AppModule module) {
    return new AppModule_ProvideGraphQLUrlFactory(module);
  }

  /**
   * Lets a caller that holds the module read the URL without building a factory, with the same
   * null check as get.
   */
  public static String provideGraphQLUrl(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGraphQLUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
