/*
 * Supplies an EpubServer by calling VTReaderCoreModule.provideEpubServer. The factory has no
 * dependencies beyond the module. A null return is turned into a NullPointerException.
 */
package com.elvevel.vtreader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.readium.r2_streamer.server.EpubServer;

public final class VTReaderCoreModule_ProvideEpubServerFactory implements Factory<EpubServer> {
  private final VTReaderCoreModule module;

  public VTReaderCoreModule_ProvideEpubServerFactory(VTReaderCoreModule module) {
    this.module = module;
  }

  @Override
  public EpubServer get() {
    return provideEpubServer(module);
  }

  public static VTReaderCoreModule_ProvideEpubServerFactory create(VTReaderCoreModule module) {
    return new VTReaderCoreModule_ProvideEpubServerFactory(module);
  }

  /**
   * The static form lets callers that already hold the module skip creating a factory.
   */
  public static EpubServer provideEpubServer(VTReaderCoreModule instance) {
    return Preconditions.checkNotNull(instance.provideEpubServer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
