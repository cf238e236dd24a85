/*
 * Supplies a PodcastsRemoteDataSource built from the AlconApiService and the MutableSharedFlow of
 * NetworkError by PodcastPlayerModule.providePodcastRemoteDataSource. It follows the same shape as
 * the groups data source factory. get() resolves the service and then the flow, and the static
 * helper calls the module and refuses null. RemotePersistentModule_ProvideNetworkErrorFlowFactory
 * produces the flow type requested here.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory implements Factory<PodcastsRemoteDataSource> {
  private final PodcastPlayerModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * Error flow passed to the data source. If it is bound once for the graph, errors from podcast
   * calls land in the same flow as those from other remote sources that take this type.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory(PodcastPlayerModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public PodcastsRemoteDataSource get() {
    return providePodcastRemoteDataSource(module, alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory create(PodcastPlayerModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory(module, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static PodcastsRemoteDataSource providePodcastRemoteDataSource(PodcastPlayerModule instance,
      AlconApiService alconApiService, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // Only the returned data source is null-checked; a null service or flow reaching the module is
    // not caught here.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastRemoteDataSource(alconApiService, networkErrorFlow));
  }
}
