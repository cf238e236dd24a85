/*
 * Supplies a GroupsRemoteDataSource built from the API service and a MutableSharedFlow of
 * NetworkError values, by delegating to GroupsModule.provideEventsRemoteDataSource. On every call
 * get() resolves both providers in order and passes them, with the module, to the static helper,
 * which enforces a non-null result.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.groups.GroupsRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NetworkError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class GroupsModule_ProvideEventsRemoteDataSourceFactory implements Factory<GroupsRemoteDataSource> {
  private final GroupsModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  /**
   * Flow passed to the built data source for network errors; whether all consumers see the same
   * flow depends on how this provider is bound.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  public GroupsModule_ProvideEventsRemoteDataSourceFactory(GroupsModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public GroupsRemoteDataSource get() {
    // Both providers are resolved again on each call, so a new data source is produced per call
    // unless the module method returns a shared one.
    return provideEventsRemoteDataSource(module, alconApiServiceProvider.get(), networkErrorFlowProvider.get());
  }

  public static GroupsModule_ProvideEventsRemoteDataSourceFactory create(GroupsModule module,
      Provider<AlconApiService> alconApiServiceProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new GroupsModule_ProvideEventsRemoteDataSourceFactory(module, alconApiServiceProvider, networkErrorFlowProvider);
  }

  public static GroupsRemoteDataSource provideEventsRemoteDataSource(GroupsModule instance,
      AlconApiService alconApiService, MutableSharedFlow<NetworkError> networkErrorFlow) {
    // Throws NullPointerException if the module returns null, so a null data source never reaches
    // callers of this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRemoteDataSource(alconApiService, networkErrorFlow));
  }
}
