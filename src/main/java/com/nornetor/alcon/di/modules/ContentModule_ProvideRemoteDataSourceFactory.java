/*
 * Supplies a ContentRemoteDataSource by resolving an NxApiService, an AlconApiService and a
 * MutableSharedFlow of NetworkError, then handing construction to
 * ContentModule.provideRemoteDataSource. The flow is passed through unchanged, so the data source
 * gets whatever instance that Provider returns. Nothing is cached here: each get() repeats the
 * lookups and the module call.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.content.ContentRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.remote.NxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ContentModule_ProvideRemoteDataSourceFactory implements Factory<ContentRemoteDataSource> {
  private final ContentModule module;

  private final Provider<NxApiService> nxApiServiceProvider;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * Held as a Provider rather than a flow, so the flow is looked up only when get() runs and not
   * when the factory is built.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public ContentModule_ProvideRemoteDataSourceFactory(ContentModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.nxApiServiceProvider = nxApiServiceProvider;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public ContentRemoteDataSource get() {
    // Both services are fetched before the flow. A failure in either one stops the module method
    // from running.
    return provideRemoteDataSource(module, nxApiServiceProvider.get(), alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static ContentModule_ProvideRemoteDataSourceFactory create(ContentModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new ContentModule_ProvideRemoteDataSourceFactory(module, nxApiServiceProvider, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static ContentRemoteDataSource provideRemoteDataSource(ContentModule instance,
      NxApiService nxApiService, AlconApiService alconApiService,
      MutableSharedFlow<NetworkError> networkErrorFlow) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(nxApiService, alconApiService, networkErrorFlow));
  }
}
