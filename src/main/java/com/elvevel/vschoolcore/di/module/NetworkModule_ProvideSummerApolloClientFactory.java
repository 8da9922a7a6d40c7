/*
 * Supplies a second ApolloClient binding, made by NetworkModule.provideSummerApolloClient rather
 * than provideApolloClient, from an OkHttpClient and a URL string. It has the same shape as the
 * other ApolloClient factory. Providers are read on get(), the static method delegates to the
 * module, and a null result is rejected.
 */
package com.elvevel.vschoolcore.di.module;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideSummerApolloClientFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Which URL string this provider yields depends on the binding the component wires in; the
   * factory passes it on unchanged.
   */
  private final Provider<String> urlProvider;

  public NetworkModule_ProvideSummerApolloClientFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ApolloClient get() {
    return provideSummerApolloClient(module, okHttpClientProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideSummerApolloClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    return new NetworkModule_ProvideSummerApolloClientFactory(module, okHttpClientProvider, urlProvider);
  }

  public static ApolloClient provideSummerApolloClient(NetworkModule instance,
      OkHttpClient okHttpClient, String url) {
    return Preconditions.checkNotNull(instance.provideSummerApolloClient(okHttpClient, url), "Cannot return null from a non-@Nullable @Provides method");
  }
}
