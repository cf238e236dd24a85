/*
 * Supplies an EventsRemoteDataSource, built by EventsModule.provideEventsRemoteDataSource from a
 * single AlconApiService. Unlike the content and favourites remote data sources, it is given no
 * NetworkError flow. Each get() fetches the service again and calls the module method anew.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.events.EventsRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsRemoteDataSourceFactory implements Factory<EventsRemoteDataSource> {
  private final EventsModule module;

  private final Provider<AlconApiService> alconApiServiceProvider;

  public EventsModule_ProvideEventsRemoteDataSourceFactory(EventsModule module,
      Provider<AlconApiService> alconApiServiceProvider) {
    this.module = module;
    this.alconApiServiceProvider = alconApiServiceProvider;
  }

  @Override
  public EventsRemoteDataSource get() {
    // The service is looked up only here, at get() time.
    return provideEventsRemoteDataSource(module, alconApiServiceProvider.get());
  }

  public static EventsModule_ProvideEventsRemoteDataSourceFactory create(EventsModule module,
      Provider<AlconApiService> alconApiServiceProvider) {
    return new EventsModule_ProvideEventsRemoteDataSourceFactory(module, alconApiServiceProvider);
  }

  public static EventsRemoteDataSource provideEventsRemoteDataSource(EventsModule instance,
      AlconApiService alconApiService) {
    // A null data source raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRemoteDataSource(alconApiService));
  }
}
