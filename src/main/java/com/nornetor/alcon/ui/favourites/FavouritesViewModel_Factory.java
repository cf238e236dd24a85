/*
 * Builds FavouritesViewModel instances for Dagger from five providers that are stored once, when
 * the factory is constructed. Each get() call reads every provider once and forwards the results
 * to newInstance in this order: app profile, download scope, download repository, content
 * repository, and the trend favourites repository. The static create builds the factory itself,
 * while newInstance builds a view model from values already in hand. The argument order must match
 * across the constructor, create, newInstance and the FavouritesViewModel constructor.
 */
package com.nornetor.alcon.ui.favourites;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  /**
   * Supplies the CoroutineScope that the view model receives as its download scope.
   */
  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Unlike the events factories, this repository provider is typed as TrendFavouritesRepository.
   */
  private final Provider<TrendFavouritesRepository> repoProvider;

  public FavouritesViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> repoProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Each call asks all five providers again, so a new view model is produced per call.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), repoProvider.get());
  }

  public static FavouritesViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> repoProvider) {
    return new FavouritesViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, repoProvider);
  }

  /**
   * Ignores the providers and passes its arguments unchanged to the FavouritesViewModel
   * constructor.
   */
  public static FavouritesViewModel newInstance(AppProfile appProfile,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository, TrendFavouritesRepository repo) {
    return new FavouritesViewModel(appProfile, downloadScope, downloadRepository, contentRepository, repo);
  }
}
