/*
 * Supplies the folder path string from AppModule.provideMainFolder. Each get call invokes the
 * module method again, because this class keeps no cached value.
 */
package com.elvevel.vsmartschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainFolderFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideMainFolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMainFolder(module);
  }

  public static AppModule_ProvideMainFolderFactory create(AppModule module) {
    return new AppModule_ProvideMainFolderFactory(module);
  }

  public static String provideMainFolder(AppModule instance) {
    // A null path fails immediately with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMainFolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
