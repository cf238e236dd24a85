/*
 * Builds CollectionDetailsViewModel instances for Dagger from five stored providers: app profile,
 * download CoroutineScope, download repository, content repository and trend favourites
 * repository. get() resolves all five and passes them to newInstance, which calls the constructor
 * in that order. create builds a factory without resolving anything, so the dependencies are
 * looked up only when a view model is requested. newInstance also lets code that already holds the
 * five objects build the view model without providers.
 */
package com.nornetor.alcon.ui.details;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CollectionDetailsViewModel_Factory implements Factory<CollectionDetailsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<TrendFavouritesRepository> trendRepoProvider;

  /**
   * Stores the providers unchanged; a null provider is not caught here and would only fail when
   * get() calls it.
   */
  public CollectionDetailsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.trendRepoProvider = trendRepoProvider;
  }

  @Override
  public CollectionDetailsViewModel get() {
    // Each call pulls a value from every provider afresh, in constructor order; whether those
    // values are shared or new objects depends on how each one is bound.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), trendRepoProvider.get());
  }

  /**
   * Only wraps the providers, so the factory can exist before any dependency can be built.
   */
  public static CollectionDetailsViewModel_Factory create(
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider) {
    return new CollectionDetailsViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, trendRepoProvider);
  }

  /**
   * The argument order must match the view model constructor; swapping the two repository
   * parameters of different types would not compile, but the order is still fixed by it.
   */
  public static CollectionDetailsViewModel newInstance(AppProfile appProfile,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository, TrendFavouritesRepository trendRepo) {
    return new CollectionDetailsViewModel(appProfile, downloadScope, downloadRepository, contentRepository, trendRepo);
  }
}
