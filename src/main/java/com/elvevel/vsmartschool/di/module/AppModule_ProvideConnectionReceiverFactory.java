/*
 * Hands out the ConnectionReceiver made by AppModule.provideConnectionReceiver, which takes no
 * inputs, so the factory holds only the module. Every get call goes back to the module, and a null
 * result is turned into a NullPointerException.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vsmartschool.util.ConnectionReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectionReceiverFactory implements Factory<ConnectionReceiver> {
  private final AppModule module;

  public AppModule_ProvideConnectionReceiverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConnectionReceiver get() {
    return provideConnectionReceiver(module);
  }

  public static AppModule_ProvideConnectionReceiverFactory create(AppModule module) {
    return new AppModule_ProvideConnectionReceiverFactory(module);
  }

  /**
   * This static entry point needs no factory object and performs the same null check that get
   * relies on.
   */
  public static ConnectionReceiver provideConnectionReceiver(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConnectionReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
