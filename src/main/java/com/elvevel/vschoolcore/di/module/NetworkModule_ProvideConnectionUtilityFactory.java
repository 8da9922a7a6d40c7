/*
 * Supplies a ConnectionUtility to the graph by taking a Context from its provider and passing it
 * to NetworkModule.provideConnectionUtility, with a null check on the result.
 */
package com.elvevel.vschoolcore.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectionUtilityFactory implements Factory<ConnectionUtility> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectionUtilityFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionUtility get() {
    // The Context is fetched only when get() runs, so building the factory itself needs no
    // Context.
    return provideConnectionUtility(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectionUtilityFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionUtilityFactory(module, contextProvider);
  }

  public static ConnectionUtility provideConnectionUtility(NetworkModule instance,
      Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideConnectionUtility(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
