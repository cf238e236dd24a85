/*
 * Provides a TrendFavouritesRemoteDataSource by calling
 * FavouritesModule.provideFavouritesRemoteDataSource with an AlconApiService and a
 * MutableSharedFlow of NetworkError. Each get() resolves both Providers and calls the module
 * again; no built data source is kept. The error flow is passed through exactly as its Provider
 * returns it.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.home.TrendFavouritesRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FavouritesModule_ProvideFavouritesRemoteDataSourceFactory implements Factory<TrendFavouritesRemoteDataSource> {
  private final FavouritesModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * The same flow type that the content and download remote data source factories take.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public FavouritesModule_ProvideFavouritesRemoteDataSourceFactory(FavouritesModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public TrendFavouritesRemoteDataSource get() {
    // The service comes first, then the flow. If the service Provider throws, the flow is never
    // fetched.
    return provideFavouritesRemoteDataSource(module, alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static FavouritesModule_ProvideFavouritesRemoteDataSourceFactory create(FavouritesModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new FavouritesModule_ProvideFavouritesRemoteDataSourceFactory(module, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static TrendFavouritesRemoteDataSource provideFavouritesRemoteDataSource(FavouritesModule instance,
      AlconApiService alconApiService, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesRemoteDataSource(alconApiService, networkErrorFlow));
  }
}
