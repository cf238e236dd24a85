/*
 * Dagger factory for SearchRepository, the widest of the search bindings here: get gathers five
 * dependencies (the search remote source, the app profile, the search local source, a
 * DownloadManager and a ContentRemoteDataSource) and passes them to
 * SearchModule.provideSearchRepository. It shares its first three inputs with the filters
 * repository factory, so both repositories can be built over the same data sources when the
 * component supplies the same instances.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRemoteDataSource;
import com.nornetor.alcon.data.content.download.DownloadManager;
import com.nornetor.alcon.data.search.SearchLocalDataSource;
import com.nornetor.alcon.data.search.SearchRemoteDataSource;
import com.nornetor.alcon.data.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final SearchModule module;

  private final Provider<SearchRemoteDataSource> dataSourceProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<SearchLocalDataSource> localSourceProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Content data source, distinct from dataSourceProvider's search source; both are remote sources
   * passed side by side, so keep their positions straight when editing calls.
   */
  private final Provider<ContentRemoteDataSource> remoteProvider;

  public SearchModule_ProvideSearchRepositoryFactory(SearchModule module,
      Provider<SearchRemoteDataSource> dataSourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<SearchLocalDataSource> localSourceProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ContentRemoteDataSource> remoteProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.appProfileProvider = appProfileProvider;
    this.localSourceProvider = localSourceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SearchRepository get() {
    // Providers are resolved in parameter order on each get, so five lookups happen per call;
    // nothing is cached here.
    return provideSearchRepository(module, dataSourceProvider.get(), appProfileProvider.get(), localSourceProvider.get(), downloadManagerProvider.get(), remoteProvider.get());
  }

  public static SearchModule_ProvideSearchRepositoryFactory create(SearchModule module,
      Provider<SearchRemoteDataSource> dataSourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<SearchLocalDataSource> localSourceProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ContentRemoteDataSource> remoteProvider) {
    return new SearchModule_ProvideSearchRepositoryFactory(module, dataSourceProvider, appProfileProvider, localSourceProvider, downloadManagerProvider, remoteProvider);
  }

  public static SearchRepository provideSearchRepository(SearchModule instance,
      SearchRemoteDataSource dataSource, AppProfile appProfile, SearchLocalDataSource localSource,
      DownloadManager downloadManager, ContentRemoteDataSource remote) {
    // A null repository from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(dataSource, appProfile, localSource, downloadManager, remote));
  }
}
