/*
 * Supplies an ApolloClient to Dagger's object graph. It takes an OkHttpClient and a URL string
 * from their providers and hands both to NetworkModule.provideApolloClient. The instance get()
 * path and the static provideApolloClient path end in the same null-checked module call. So a null
 * client fails at once with a NullPointerException instead of reaching callers.
 */
package com.elvevel.vschoolcore.di.module;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> urlProvider;

  public NetworkModule_ProvideApolloClientFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ApolloClient get() {
    // Each call resolves both providers again and calls the module again; this factory keeps no
    // result between calls.
    return provideApolloClient(module, okHttpClientProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideApolloClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    return new NetworkModule_ProvideApolloClientFactory(module, okHttpClientProvider, urlProvider);
  }

  public static ApolloClient provideApolloClient(NetworkModule instance,
      OkHttpClient okHttpClient, String url) {
    return Preconditions.checkNotNull(instance.provideApolloClient(okHttpClient, url), "Cannot return null from a non-@Nullable @Provides method");
  }
}
