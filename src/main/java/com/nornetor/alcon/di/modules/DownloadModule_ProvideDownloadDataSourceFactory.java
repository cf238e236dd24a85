/*
 * Creates a DownloadDataSource on top of a DataBaseManager by passing the Provider's database to
 * DownloadModule.provideDownloadDataSource. DownloadDataSource is one of the inputs that the
 * download manager and download repository factories take.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.content.download.DownloadDataSource;
import com.nornetor.alcon.data.persistent.DataBaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadDataSourceFactory implements Factory<DownloadDataSource> {
  private final DownloadModule module;

  private final Provider<DataBaseManager> dbProvider;

  public DownloadModule_ProvideDownloadDataSourceFactory(DownloadModule module,
      Provider<DataBaseManager> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadDataSource get() {
    // The DataBaseManager is fetched at get() time, not when the factory is made, and it is
    // fetched again on every call.
    return provideDownloadDataSource(module, dbProvider.get());
  }

  public static DownloadModule_ProvideDownloadDataSourceFactory create(DownloadModule module,
      Provider<DataBaseManager> dbProvider) {
    return new DownloadModule_ProvideDownloadDataSourceFactory(module, dbProvider);
  }

  public static DownloadDataSource provideDownloadDataSource(DownloadModule instance,
      DataBaseManager db) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadDataSource(db));
  }
}
