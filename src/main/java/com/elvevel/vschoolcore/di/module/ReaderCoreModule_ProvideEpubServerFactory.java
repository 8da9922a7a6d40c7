/*
 * Supplies an EpubServer from ReaderCoreModule.provideEpubServer, which takes no inputs, so this
 * factory holds only the module.
 */
package com.elvevel.vschoolcore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.readium.r2_streamer.server.EpubServer;

public final class ReaderCoreModule_ProvideEpubServerFactory implements Factory<EpubServer> {
  private final ReaderCoreModule module;

  public ReaderCoreModule_ProvideEpubServerFactory(ReaderCoreModule module) {
    this.module = module;
  }

  @Override
  public EpubServer get() {
    return provideEpubServer(module);
  }

  public static ReaderCoreModule_ProvideEpubServerFactory create(ReaderCoreModule module) {
    return new ReaderCoreModule_ProvideEpubServerFactory(module);
  }

  public static EpubServer provideEpubServer(ReaderCoreModule instance) {
    // A null server from the module raises a NullPointerException here rather than later in
    // whatever receives it.
    return Preconditions.checkNotNull(instance.provideEpubServer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
