/*
 * Builds a DownloadRemoteDataSource from an NxApiService, two DownloadApiService instances and a
 * MutableSharedFlow of NetworkError, handing all four to
 * DownloadModule.provideDownloadRemoteDataSource. Each get() asks every Provider again and calls
 * the module method anew. The two DownloadApiService inputs share a type, so only their position
 * tells them apart.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.content.download.DownloadRemoteDataSource;
import com.nornetor.alcon.data.remote.DownloadApiService;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.remote.NxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DownloadModule_ProvideDownloadRemoteDataSourceFactory implements Factory<DownloadRemoteDataSource> {
  private final DownloadModule module;

  private final Provider<NxApiService> nxApiServiceProvider;

  /**
   * Has the same type as downloadExternalProvider. The constructor and create take this one first,
   * and the compiler cannot catch the two being swapped.
   */
  private final Provider<DownloadApiService> downloadLocalProvider;

  /**
   * The second DownloadApiService, passed to the module as the downloadExternal argument.
   */
  private final Provider<DownloadApiService> downloadExternalProvider;

  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public DownloadModule_ProvideDownloadRemoteDataSourceFactory(DownloadModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<DownloadApiService> downloadLocalProvider,
      Provider<DownloadApiService> downloadExternalProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.nxApiServiceProvider = nxApiServiceProvider;
    this.downloadLocalProvider = downloadLocalProvider;
    this.downloadExternalProvider = downloadExternalProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public DownloadRemoteDataSource get() {
    // The Providers are asked left to right: NxApiService, local, external, then the error flow.
    return provideDownloadRemoteDataSource(module, nxApiServiceProvider.get(), downloadLocalProvider.get(), downloadExternalProvider.get(), networkErrorFlowProvider.get());
  }

  /**
   * Takes the Providers in exactly the constructor's order, so call sites must keep local before
   * external.
   */
  public static DownloadModule_ProvideDownloadRemoteDataSourceFactory create(DownloadModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<DownloadApiService> downloadLocalProvider,
      Provider<DownloadApiService> downloadExternalProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new DownloadModule_ProvideDownloadRemoteDataSourceFactory(module, nxApiServiceProvider, downloadLocalProvider, downloadExternalProvider, networkErrorFlowProvider);
  }

  public static DownloadRemoteDataSource provideDownloadRemoteDataSource(DownloadModule instance,
      NxApiService nxApiService, DownloadApiService downloadLocal,
      DownloadApiService downloadExternal, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // A null result throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadRemoteDataSource(nxApiService, downloadLocal, downloadExternal, networkErrorFlow));
  }
}
