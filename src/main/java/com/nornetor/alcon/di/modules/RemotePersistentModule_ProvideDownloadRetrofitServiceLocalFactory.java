/*
 * Supplies a DownloadApiService from RemotePersistentModule.provideDownloadRetrofitServiceLocal,
 * which takes an OkHttpClient. get() resolves the client and hands it to the static helper, which
 * throws if the module returns null.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.DownloadApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory implements Factory<DownloadApiService> {
  private final RemotePersistentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DownloadApiService get() {
    return provideDownloadRetrofitServiceLocal(module, okHttpClientProvider.get());
  }

  public static RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory create(RemotePersistentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory(module, okHttpClientProvider);
  }

  public static DownloadApiService provideDownloadRetrofitServiceLocal(RemotePersistentModule instance,
      OkHttpClient okHttpClient) {
    // Differs from the External factory only in the module method it calls; the client lookup and
    // the null check are the same.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadRetrofitServiceLocal(okHttpClient));
  }
}
