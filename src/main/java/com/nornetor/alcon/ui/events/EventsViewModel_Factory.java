/*
 * Builds EventsViewModel instances for Dagger from three providers that are stored once, when the
 * factory is constructed. Each get() call pulls one value from every provider, in the same order
 * as the constructor's parameters, and passes them to newInstance. The static create and
 * newInstance methods let a caller build either the factory or a view model directly.
 */
package com.nornetor.alcon.ui.events;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.events.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<EventsRepository> repoProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public EventsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<EventsRepository> repoProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.appProfileProvider = appProfileProvider;
    this.repoProvider = repoProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public EventsViewModel get() {
    // All three providers are read again on every call, so each call builds a new view model from
    // whatever those providers return at that moment.
    return newInstance(appProfileProvider.get(), repoProvider.get(), contentRepositoryProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<EventsRepository> repoProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new EventsViewModel_Factory(appProfileProvider, repoProvider, contentRepositoryProvider);
  }

  /**
   * Skips the providers: the arguments go straight to the EventsViewModel constructor in the same
   * order.
   */
  public static EventsViewModel newInstance(AppProfile appProfile, EventsRepository repo,
      ContentRepository contentRepository) {
    return new EventsViewModel(appProfile, repo, contentRepository);
  }
}
