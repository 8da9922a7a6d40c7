/*
 * Supplies the second GraphQL URL string, taken from AppModule.provideGraphQLUrlSum. It is kept
 * apart from the provideGraphQLUrl factory because both produce a plain String. Each get call asks
 * the module again, and a null value is rejected.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGraphQLUrlSumFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideGraphQLUrlSumFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideGraphQLUrlSum(module);
  }

  public static AppModule_ProvideGraphQLUrlSumFactory create(AppModule module) {
    return new AppModule_ProvideGraphQLUrlSumFactory(module);
  }

  /**
   * Reads the URL straight from the module. A null return becomes a NullPointerException with the
   * message below.
   */
  public static String provideGraphQLUrlSum(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGraphQLUrlSum(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
