/*
 * Dagger factory for SearchRemoteDataSource: get fetches an AlconApiService and a
 * MutableSharedFlow of NetworkError and passes both to SearchModule.provideSearchRemoteDataSource.
 * The flow has the same type the tracking remote factory receives, so if the component binds one
 * flow instance, errors from both sources reach the same collectors.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.search.SearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SearchModule_ProvideSearchRemoteDataSourceFactory implements Factory<SearchRemoteDataSource> {
  private final SearchModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * Provider of the shared flow of NetworkError; being mutable, the flow can be emitted into by
   * whatever receives it.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public SearchModule_ProvideSearchRemoteDataSourceFactory(SearchModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public SearchRemoteDataSource get() {
    // Both dependencies are pulled afresh on each get, API service first.
    return provideSearchRemoteDataSource(module, alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static SearchModule_ProvideSearchRemoteDataSourceFactory create(SearchModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new SearchModule_ProvideSearchRemoteDataSourceFactory(module, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static SearchRemoteDataSource provideSearchRemoteDataSource(SearchModule instance,
      AlconApiService alconApiService, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // Throws on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRemoteDataSource(alconApiService, networkErrorFlow));
  }
}
