/*
 * Puts together a DownloadRepository from nine dependencies: the Application, DownloadManager,
 * DownloadRemoteDataSource, AppProfile, ContentRemoteDataSource, ContentDataSource,
 * TinCanManagerModel, AppExecutors and DownloadDataSource. Each get() resolves all nine Providers
 * in that order and passes them to DownloadModule.provideDownloadRepository. The types made by the
 * download manager, remote data source and download data source factories here all feed into this
 * one object. No instance is cached in the factory.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentDataSource;
import com.nornetor.alcon.data.content.ContentRemoteDataSource;
import com.nornetor.alcon.data.content.download.DownloadDataSource;
import com.nornetor.alcon.data.content.download.DownloadManager;
import com.nornetor.alcon.data.content.download.DownloadRemoteDataSource;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadRepositoryFactory implements Factory<DownloadRepository> {
  private final DownloadModule module;

  private final Provider<Application> appProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Provider for the remote download data source. It is distinct from dataSourceProvider, which
   * yields a DownloadDataSource instead.
   */
  private final Provider<DownloadRemoteDataSource> sourceProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<ContentRemoteDataSource> contentRemoteDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<TinCanManagerModel> tinCanManagerModelProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Comes last in every parameter list. The DownloadManager resolved earlier in get() obtains its
   * own DownloadDataSource through its own Provider, so whether both see the same instance depends
   * on that binding.
   */
  private final Provider<DownloadDataSource> dataSourceProvider;

  /**
   * Stores all ten references without checks or Provider calls. The order here must match create
   * and the module method.
   */
  public DownloadModule_ProvideDownloadRepositoryFactory(DownloadModule module,
      Provider<Application> appProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadRemoteDataSource> sourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<ContentRemoteDataSource> contentRemoteDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<TinCanManagerModel> tinCanManagerModelProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<DownloadDataSource> dataSourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.sourceProvider = sourceProvider;
    this.appProfileProvider = appProfileProvider;
    this.contentRemoteDataSourceProvider = contentRemoteDataSourceProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.tinCanManagerModelProvider = tinCanManagerModelProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DownloadRepository get() {
    // Nine Provider calls run left to right before the module method, and an exception from any
    // one stops the rest, so the repository is not built. Because DownloadManager is fetched
    // second, any work its Provider does happens before the remote data sources are looked up.
    return provideDownloadRepository(module, appProvider.get(), downloadManagerProvider.get(), sourceProvider.get(), appProfileProvider.get(), contentRemoteDataSourceProvider.get(), contentDataSourceProvider.get(), tinCanManagerModelProvider.get(), appExecutorsProvider.get(), dataSourceProvider.get());
  }

  public static DownloadModule_ProvideDownloadRepositoryFactory create(DownloadModule module,
      Provider<Application> appProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadRemoteDataSource> sourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<ContentRemoteDataSource> contentRemoteDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<TinCanManagerModel> tinCanManagerModelProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<DownloadDataSource> dataSourceProvider) {
    return new DownloadModule_ProvideDownloadRepositoryFactory(module, appProvider, downloadManagerProvider, sourceProvider, appProfileProvider, contentRemoteDataSourceProvider, contentDataSourceProvider, tinCanManagerModelProvider, appExecutorsProvider, dataSourceProvider);
  }

  /**
   * Static form that takes resolved instances, for callers that bypass the Providers. The null
   * check on the result still applies.
   */
  public static DownloadRepository provideDownloadRepository(DownloadModule instance,
      Application app, DownloadManager downloadManager, DownloadRemoteDataSource source,
      AppProfile appProfile, ContentRemoteDataSource contentRemoteDataSource,
      ContentDataSource contentDataSource, TinCanManagerModel tinCanManagerModel,
      AppExecutors appExecutors, DownloadDataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadRepository(app, downloadManager, source, appProfile, contentRemoteDataSource, contentDataSource, tinCanManagerModel, appExecutors, dataSource));
  }
}
