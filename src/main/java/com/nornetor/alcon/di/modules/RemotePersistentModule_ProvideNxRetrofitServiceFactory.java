/*
 * Supplies the NxApiService that RemotePersistentModule.provideNxRetrofitService creates from an
 * OkHttpClient. get() resolves the client and calls the static helper, which throws
 * NullPointerException if the module returns null.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.NxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideNxRetrofitServiceFactory implements Factory<NxApiService> {
  private final RemotePersistentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemotePersistentModule_ProvideNxRetrofitServiceFactory(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NxApiService get() {
    // The service produced here has the type of the first argument the remote login data source
    // factory requests.
    return provideNxRetrofitService(module, okHttpClientProvider.get());
  }

  public static RemotePersistentModule_ProvideNxRetrofitServiceFactory create(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RemotePersistentModule_ProvideNxRetrofitServiceFactory(module, okHttpClientProvider);
  }

  public static NxApiService provideNxRetrofitService(RemotePersistentModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideNxRetrofitService(okHttpClient));
  }
}
