/*
 * Supplies the AlconApiService that RemotePersistentModule.provideAlconRetrofitService creates
 * from an OkHttpClient. get() resolves the client and passes it to the static helper, which throws
 * NullPointerException when the module returns null.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.AlconApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideAlconRetrofitServiceFactory implements Factory<AlconApiService> {
  private final RemotePersistentModule module;

  /**
   * Several factories in this package produce an OkHttpClient; which one feeds this provider is
   * decided where the factories are wired, not here.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemotePersistentModule_ProvideAlconRetrofitServiceFactory(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AlconApiService get() {
    return provideAlconRetrofitService(module, okHttpClientProvider.get());
  }

  public static RemotePersistentModule_ProvideAlconRetrofitServiceFactory create(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RemotePersistentModule_ProvideAlconRetrofitServiceFactory(module, okHttpClientProvider);
  }

  public static AlconApiService provideAlconRetrofitService(RemotePersistentModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlconRetrofitService(okHttpClient));
  }
}
