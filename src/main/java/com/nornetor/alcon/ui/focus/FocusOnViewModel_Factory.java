/*
 * Builds FocusOnViewModel instances from five dependencies: an AppProfile, a CoroutineScope, and
 * the download, content and trend-favourites repositories. The factory keeps one provider per
 * dependency. get() asks each provider for a value and passes all five to newInstance, which calls
 * the constructor. create and the public constructor are two equal ways to obtain a factory, and
 * neither does any checks.
 */
package com.nornetor.alcon.ui.focus;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FocusOnViewModel_Factory implements Factory<FocusOnViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<TrendFavouritesRepository> trendRepoProvider;

  public FocusOnViewModel_Factory(Provider<AppProfile> appProfileProvider,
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
  public FocusOnViewModel get() {
    // The argument order here must match the FocusOnViewModel constructor. Each get() calls every
    // provider again, so whether two view models share a dependency object depends only on what
    // that provider returns.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), trendRepoProvider.get());
  }

  /**
   * This only wraps the given providers; none is called until get() runs.
   */
  public static FocusOnViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider) {
    return new FocusOnViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, trendRepoProvider);
  }

  /**
   * This is static, so a caller already holding all five values can build the view model without
   * any providers.
   */
  public static FocusOnViewModel newInstance(AppProfile appProfile, CoroutineScope downloadScope,
      DownloadRepository downloadRepository, ContentRepository contentRepository,
      TrendFavouritesRepository trendRepo) {
    return new FocusOnViewModel(appProfile, downloadScope, downloadRepository, contentRepository, trendRepo);
  }
}
