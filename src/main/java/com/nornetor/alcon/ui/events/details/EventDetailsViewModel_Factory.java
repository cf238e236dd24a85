/*
 * Builds EventDetailsViewModel instances for Dagger from five providers that are stored once, when
 * the factory is constructed. Each get() call reads every provider once and passes the values to
 * newInstance in a fixed order: app profile, download scope, download repository, content
 * repository, events repository. The static create builds the factory, and newInstance builds a
 * view model from values the caller already holds. The parameter order of the constructor, create,
 * newInstance and the view model's constructor must all agree, because several parameters share no
 * type checks beyond their declared types.
 */
package com.nornetor.alcon.ui.events.details;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.events.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EventDetailsViewModel_Factory implements Factory<EventDetailsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  /**
   * Supplies the CoroutineScope that is passed to the view model as its download scope.
   */
  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<EventsRepository> repoProvider;

  public EventDetailsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventsRepository> repoProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // The providers are read left to right on each call, so every call yields a new view model
    // built from freshly requested dependencies.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), repoProvider.get());
  }

  public static EventDetailsViewModel_Factory create(
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventsRepository> repoProvider) {
    return new EventDetailsViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, repoProvider);
  }

  /**
   * Does not touch the providers; its arguments are forwarded unchanged to the
   * EventDetailsViewModel constructor.
   */
  public static EventDetailsViewModel newInstance(AppProfile appProfile, CoroutineScope downloadScope,
      DownloadRepository downloadRepository, ContentRepository contentRepository,
      EventsRepository repo) {
    return new EventDetailsViewModel(appProfile, downloadScope, downloadRepository, contentRepository, repo);
  }
}
