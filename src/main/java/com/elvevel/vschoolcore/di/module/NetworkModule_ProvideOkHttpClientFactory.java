/*
 * Supplies an OkHttpClient, the type the ApolloClient factories in this package take as input, by
 * passing a Context fetched on each get() to NetworkModule.provideOkHttpClient.
 */
package com.elvevel.vschoolcore.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // No result is kept here, so every get() returns whatever a fresh module call yields, which
    // may be a new client each time.
    return provideOkHttpClient(module, contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
