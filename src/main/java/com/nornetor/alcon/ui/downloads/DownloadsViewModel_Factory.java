/*
 * Builds DownloadsViewModel instances for Dagger from four stored providers: app profile, download
 * CoroutineScope, download repository and content repository. get() resolves all four and passes
 * them to newInstance, which calls the constructor in that order. create wraps the providers
 * without resolving any of them, and newInstance lets code holding the four objects build the view
 * model directly.
 */
package com.nornetor.alcon.ui.downloads;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Keeps the providers as given; nothing is checked or resolved until get() runs.
   */
  public DownloadsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // Every call resolves all four providers again, in constructor order; sharing of the resulting
    // objects is set by their bindings, not by this factory.
    return newInstance(appProfileProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static DownloadsViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new DownloadsViewModel_Factory(appProfileProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider);
  }

  /**
   * The parameter order mirrors the DownloadsViewModel constructor and must change along with it.
   */
  public static DownloadsViewModel newInstance(AppProfile appProfile,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository) {
    return new DownloadsViewModel(appProfile, downloadScope, downloadRepository, contentRepository);
  }
}
