/*
 * Supplies a TrendFavouritesRepository by delegating to
 * FavouritesModule.provideFavouritesRepository. The four dependency providers are stored until
 * get() is called. Each call then resolves every provider once, in declaration order, and passes
 * the results with the module to the static helper. The helper rejects a null result. Nothing is
 * cached here, so every get() builds a fresh repository unless the supplied providers or the
 * module return shared instances.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.events.EventsRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRemoteDataSource;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouritesModule_ProvideFavouritesRepositoryFactory implements Factory<TrendFavouritesRepository> {
  /**
   * Module whose provideFavouritesRepository method does the construction; the same instance is
   * reused on every get() call.
   */
  private final FavouritesModule module;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<TrendFavouritesRemoteDataSource> favouritesRemoteProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public FavouritesModule_ProvideFavouritesRepositoryFactory(FavouritesModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<TrendFavouritesRemoteDataSource> favouritesRemoteProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.module = module;
    this.appProfileProvider = appProfileProvider;
    this.favouritesRemoteProvider = favouritesRemoteProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public TrendFavouritesRepository get() {
    // Java evaluates arguments left to right, so the profile, remote source, content and events
    // providers are queried in that order before the module method runs. An exception from one of
    // them aborts the call before the later ones are touched.
    return provideFavouritesRepository(module, appProfileProvider.get(), favouritesRemoteProvider.get(), contentRepositoryProvider.get(), eventsRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor. It stores the arguments unchecked, so a null provider
   * only shows up when get() dereferences it.
   */
  public static FavouritesModule_ProvideFavouritesRepositoryFactory create(FavouritesModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<TrendFavouritesRemoteDataSource> favouritesRemoteProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new FavouritesModule_ProvideFavouritesRepositoryFactory(module, appProfileProvider, favouritesRemoteProvider, contentRepositoryProvider, eventsRepositoryProvider);
  }

  /**
   * Callable directly with already-built dependencies, bypassing the providers.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers get either a non-null repository or an exception.
   */
  public static TrendFavouritesRepository provideFavouritesRepository(FavouritesModule instance,
      AppProfile appProfile, TrendFavouritesRemoteDataSource favouritesRemote,
      ContentRepository contentRepository, EventsRepository eventsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesRepository(appProfile, favouritesRemote, contentRepository, eventsRepository));
  }
}
