/*
 * Assembles TrendingViewModel from five dependencies: an AppProfile, a CoroutineScope for
 * downloads, and the download, content and trend-favourites repositories. Each is stored as a
 * Provider and resolved only when get() runs, so building the factory does not create any of them.
 * newInstance lets callers that already hold the five objects build the view model without
 * providers. Every path ends in a direct constructor call, so each request yields a new
 * TrendingViewModel.
 */
package com.nornetor.alcon.ui.trending;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TrendingViewModel_Factory implements Factory<TrendingViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  /**
   * Typed only as CoroutineScope with no qualifier on this field, so which scope arrives depends
   * on the binding behind this provider.
   */
  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Supplies the TrendFavouritesRepository, passed as the constructor's last argument.
   */
  private final Provider<TrendFavouritesRepository> trendRepoProvider;

  public TrendingViewModel_Factory(Provider<AppProfile> appProfileProvider,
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
  public TrendingViewModel get() {
    // Resolves all five providers from left to right on every call and passes them in the
    // constructor's parameter order. Each slot has a distinct type, so a reordering mistake here
    // or in newInstance shows up as a compile error.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), trendRepoProvider.get());
  }

  public static TrendingViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider) {
    // Holds the providers without calling any of them; lookups wait until get().
    return new TrendingViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, trendRepoProvider);
  }

  public static TrendingViewModel newInstance(AppProfile appProfile, CoroutineScope downloadScope,
      DownloadRepository downloadRepository, ContentRepository contentRepository,
      TrendFavouritesRepository trendRepo) {
    // Plain constructor call with no null checks, so a null argument reaches TrendingViewModel
    // unchanged.
    return new TrendingViewModel(appProfile, downloadScope, downloadRepository, contentRepository, trendRepo);
  }
}
