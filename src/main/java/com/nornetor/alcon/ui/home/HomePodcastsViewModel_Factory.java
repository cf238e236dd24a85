/*
 * Builds HomePodcastsViewModel instances for Dagger from five providers kept in final fields. The
 * constructor and create() only store them. Each get() resolves a SearchRepository, an AppProfile,
 * a CoroutineScope, a DownloadRepository and a ContentRepository, then hands them to newInstance
 * in that order. Nothing is cached between calls, so sharing depends entirely on how each provider
 * is bound.
 */
package com.nornetor.alcon.ui.home;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HomePodcastsViewModel_Factory implements Factory<HomePodcastsViewModel> {
  /**
   * Supplies the SearchRepository passed to the view model as its first argument, repo.
   */
  private final Provider<SearchRepository> repoProvider;

  private final Provider<AppProfile> appProfileProvider;

  /**
   * Supplies the scope passed as downloadScope. One scope is shared across view models only if
   * this provider returns the same object each time.
   */
  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public HomePodcastsViewModel_Factory(Provider<SearchRepository> repoProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public HomePodcastsViewModel get() {
    // Calls every provider on each request in constructor order, so a provider that throws stops
    // creation before the constructor runs.
    return newInstance(repoProvider.get(), appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static HomePodcastsViewModel_Factory create(Provider<SearchRepository> repoProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    // Stores the providers without resolving them, and every call returns a new factory.
    return new HomePodcastsViewModel_Factory(repoProvider, appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider);
  }

  public static HomePodcastsViewModel newInstance(SearchRepository repo, AppProfile appProfile,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository) {
    // Argument order must follow HomePodcastsViewModel's constructor. The three repository
    // parameters have distinct types, so a mismatch fails to compile.
    return new HomePodcastsViewModel(repo, appProfile, downloadScope, downloadRepository, contentRepository);
  }
}
