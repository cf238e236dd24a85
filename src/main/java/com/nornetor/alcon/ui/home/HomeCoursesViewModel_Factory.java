/*
 * Builds HomeCoursesViewModel instances for Dagger from four providers kept in final fields.
 * Construction only stores the providers. Each get() pulls an AppProfile, a CoroutineScope, a
 * DownloadRepository and a ContentRepository, then passes them to newInstance in constructor
 * order.
 */
package com.nornetor.alcon.ui.home;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HomeCoursesViewModel_Factory implements Factory<HomeCoursesViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  /**
   * Provides the coroutine scope the view model receives as downloadScope. Whether every view
   * model gets the same scope depends on how this provider is bound.
   */
  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public HomeCoursesViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public HomeCoursesViewModel get() {
    // Resolves all four providers on every call, in parameter order, so a provider that throws
    // stops creation before the constructor runs.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static HomeCoursesViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    // Stores the providers only, and a new factory is returned on every call.
    return new HomeCoursesViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider);
  }

  public static HomeCoursesViewModel newInstance(AppProfile appProfile,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository) {
    // Static, so callers holding the four dependencies can build the view model directly.
    return new HomeCoursesViewModel(appProfile, downloadScope, downloadRepository, contentRepository);
  }
}
