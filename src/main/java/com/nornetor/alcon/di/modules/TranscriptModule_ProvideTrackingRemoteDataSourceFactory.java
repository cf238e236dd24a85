/*
 * Dagger factory that builds the TrackingRemoteDataSource: get fetches an AlconApiService and the
 * MutableSharedFlow of NetworkError and passes both to
 * TranscriptModule.provideTrackingRemoteDataSource. It takes the same two inputs as the search
 * remote source factory, so the same API service and error flow can serve both when the component
 * binds them once.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.userprofile.TrackingRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class TranscriptModule_ProvideTrackingRemoteDataSourceFactory implements Factory<TrackingRemoteDataSource> {
  private final TranscriptModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * The error flow comes from the component, so its lifetime and sharing are decided there, not in
   * this factory.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public TranscriptModule_ProvideTrackingRemoteDataSourceFactory(TranscriptModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public TrackingRemoteDataSource get() {
    // Dependencies are resolved on each get in parameter order.
    return provideTrackingRemoteDataSource(module, alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static TranscriptModule_ProvideTrackingRemoteDataSourceFactory create(TranscriptModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new TranscriptModule_ProvideTrackingRemoteDataSourceFactory(module, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static TrackingRemoteDataSource provideTrackingRemoteDataSource(TranscriptModule instance,
      AlconApiService alconApiService, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingRemoteDataSource(alconApiService, networkErrorFlow));
  }
}
