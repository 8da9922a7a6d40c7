/*
 * A Dagger factory that holds only the module and a Context provider. get() asks the provider for
 * a Context on every call and passes it, with the module, to the static providePreferenceManager,
 * so each get() yields whatever the module method returns for that Context.
 */
package com.elvevel.vschoolcore.di.module;

import android.content.Context;

import com.elvevel.vtreader.core.manager.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the reader's PreferenceManager through ReaderCoreModule.providePreferenceManager.
 */
public final class ReaderCoreModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final ReaderCoreModule module;

  private final Provider<Context> contextProvider;

  public ReaderCoreModule_ProvidePreferenceManagerFactory(ReaderCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManager get() {
    return providePreferenceManager(module, contextProvider.get());
  }

  public static ReaderCoreModule_ProvidePreferenceManagerFactory create(ReaderCoreModule module,
      Provider<Context> contextProvider) {
    return new ReaderCoreModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }

  public static PreferenceManager providePreferenceManager(ReaderCoreModule instance,
      Context context) {
    // A null from the module method throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.providePreferenceManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
