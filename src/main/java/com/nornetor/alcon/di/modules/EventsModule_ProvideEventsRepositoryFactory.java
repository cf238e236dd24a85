/*
 * Creates an EventsRepository from the AppProfile, an EventsRemoteDataSource and a
 * ContentRepository by passing them to EventsModule.provideEventsRepository. The events remote
 * data source factory in this package produces that remote data source type, so that object sits
 * one step before the repository. Each get() resolves the three Providers again and builds a new
 * repository through the module.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.events.EventsRemoteDataSource;
import com.nornetor.alcon.data.events.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsRepositoryFactory implements Factory<EventsRepository> {
  private final EventsModule module;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;

  /**
   * ContentRepository is injected lazily through its Provider, so the events graph reaches into
   * content data only when get() runs.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  public EventsModule_ProvideEventsRepositoryFactory(EventsModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.module = module;
    this.appProfileProvider = appProfileProvider;
    this.eventsRemoteDataSourceProvider = eventsRemoteDataSourceProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public EventsRepository get() {
    // AppProfile is fetched first, then the remote data source, then the content repository. A
    // throw in one of them skips the rest.
    return provideEventsRepository(module, appProfileProvider.get(), eventsRemoteDataSourceProvider.get(), contentRepositoryProvider.get());
  }

  public static EventsModule_ProvideEventsRepositoryFactory create(EventsModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new EventsModule_ProvideEventsRepositoryFactory(module, appProfileProvider, eventsRemoteDataSourceProvider, contentRepositoryProvider);
  }

  public static EventsRepository provideEventsRepository(EventsModule instance,
      AppProfile appProfile, EventsRemoteDataSource eventsRemoteDataSource,
      ContentRepository contentRepository) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRepository(appProfile, eventsRemoteDataSource, contentRepository));
  }
}
