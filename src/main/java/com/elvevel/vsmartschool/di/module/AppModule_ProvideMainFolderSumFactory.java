/*
 * Supplies the string from AppModule.provideMainFolderSum. It is one of several String bindings in
 * this module, and because they share a type, Dagger must keep them apart by qualifier.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainFolderSumFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideMainFolderSumFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMainFolderSum(module);
  }

  public static AppModule_ProvideMainFolderSumFactory create(AppModule module) {
    return new AppModule_ProvideMainFolderSumFactory(module);
  }

  public static String provideMainFolderSum(AppModule instance) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideMainFolderSum(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
