/*
 * Supplies a DownloadApiService that RemotePersistentModule.provideDownloadRetrofitServiceExternal
 * builds from an OkHttpClient. get() resolves the client and passes it through the static helper,
 * which rejects a null service.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.DownloadApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory implements Factory<DownloadApiService> {
  private final RemotePersistentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DownloadApiService get() {
    // The output has the same type as the Local variant's; the two differ only in which module
    // method builds them and how each is bound.
    return provideDownloadRetrofitServiceExternal(module, okHttpClientProvider.get());
  }

  public static RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory create(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory(module, okHttpClientProvider);
  }

  public static DownloadApiService provideDownloadRetrofitServiceExternal(RemotePersistentModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadRetrofitServiceExternal(okHttpClient));
  }
}
