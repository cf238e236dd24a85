/*
 * Supplies ContentRepository to the Dagger graph by forwarding nine provided dependencies to
 * ContentModule.provideContentRepository. create stores the module and the providers without
 * resolving any of them. Each get() call pulls a value from every provider and builds the
 * repository from them, so whether the repository is shared depends on how this factory is scoped
 * and wrapped. The static provideContentRepository performs the null check and can also be called
 * with plain instances.
 */
package com.nornetor.alcon.di.modules;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentDataSource;
import com.nornetor.alcon.data.content.ContentRemoteDataSource;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadDataSource;
import com.nornetor.alcon.data.content.download.DownloadManager;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ContentModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  /**
   * Held because provideContentRepository is an instance method of the module; a null module makes
   * get() fail with NullPointerException.
   */
  private final ContentModule module;

  private final Provider<ContentDataSource> dataSourceProvider;

  private final Provider<ContentRemoteDataSource> remoteProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<TinCanManagerModel> tinCanProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * A CoroutineScope provided from the graph, passed through unchanged to the module method.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DownloadDataSource> sourceProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<PodcastsRemoteDataSource> podcastSourceProvider;

  public ContentModule_ProvideContentRepositoryFactory(ContentModule module,
      Provider<ContentDataSource> dataSourceProvider,
      Provider<ContentRemoteDataSource> remoteProvider, Provider<AppProfile> appProfileProvider,
      Provider<TinCanManagerModel> tinCanProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DownloadDataSource> sourceProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PodcastsRemoteDataSource> podcastSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.remoteProvider = remoteProvider;
    this.appProfileProvider = appProfileProvider;
    this.tinCanProvider = tinCanProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.scopeProvider = scopeProvider;
    this.sourceProvider = sourceProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.podcastSourceProvider = podcastSourceProvider;
  }

  @Override
  public ContentRepository get() {
    // The providers are called left to right, in parameter order, at this point and not at
    // construction, so a failing dependency surfaces on the first get().
    return provideContentRepository(module, dataSourceProvider.get(), remoteProvider.get(), appProfileProvider.get(), tinCanProvider.get(), downloadManagerProvider.get(), scopeProvider.get(), sourceProvider.get(), downloadRepositoryProvider.get(), podcastSourceProvider.get());
  }

  /**
   * Only wraps its arguments; no dependency is created until get() is called.
   */
  public static ContentModule_ProvideContentRepositoryFactory create(ContentModule module,
      Provider<ContentDataSource> dataSourceProvider,
      Provider<ContentRemoteDataSource> remoteProvider, Provider<AppProfile> appProfileProvider,
      Provider<TinCanManagerModel> tinCanProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DownloadDataSource> sourceProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PodcastsRemoteDataSource> podcastSourceProvider) {
    return new ContentModule_ProvideContentRepositoryFactory(module, dataSourceProvider, remoteProvider, appProfileProvider, tinCanProvider, downloadManagerProvider, scopeProvider, sourceProvider, downloadRepositoryProvider, podcastSourceProvider);
  }

  public static ContentRepository provideContentRepository(ContentModule instance,
      ContentDataSource dataSource, ContentRemoteDataSource remote, AppProfile appProfile,
      TinCanManagerModel tinCan, DownloadManager downloadManager, CoroutineScope scope,
      DownloadDataSource source, DownloadRepository downloadRepository,
      PodcastsRemoteDataSource podcastSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository is never handed out from here.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository(dataSource, remote, appProfile, tinCan, downloadManager, scope, source, downloadRepository, podcastSource));
  }
}
