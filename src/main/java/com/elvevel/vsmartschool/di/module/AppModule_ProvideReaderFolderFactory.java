/*
 * Supplies the reader folder string from AppModule.provideReaderFolder. The factory holds only the
 * module and needs no other providers.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideReaderFolderFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideReaderFolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideReaderFolder(module);
  }

  public static AppModule_ProvideReaderFolderFactory create(AppModule module) {
    return new AppModule_ProvideReaderFolderFactory(module);
  }

  public static String provideReaderFolder(AppModule instance) {
    // A null return throws a NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(instance.provideReaderFolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
