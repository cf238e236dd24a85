/*
 * Dagger factory that turns a DataBaseManager from dbProvider into a SearchLocalDataSource through
 * SearchModule.provideSearchLocalDataSource.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.persistent.DataBaseManager;
import com.nornetor.alcon.data.search.SearchLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchLocalDataSourceFactory implements Factory<SearchLocalDataSource> {
  private final SearchModule module;

  private final Provider<DataBaseManager> dbProvider;

  public SearchModule_ProvideSearchLocalDataSourceFactory(SearchModule module,
      Provider<DataBaseManager> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchLocalDataSource get() {
    // The database manager is requested again on every get; this class keeps no instance of its
    // own.
    return provideSearchLocalDataSource(module, dbProvider.get());
  }

  public static SearchModule_ProvideSearchLocalDataSourceFactory create(SearchModule module,
      Provider<DataBaseManager> dbProvider) {
    return new SearchModule_ProvideSearchLocalDataSourceFactory(module, dbProvider);
  }

  public static SearchLocalDataSource provideSearchLocalDataSource(SearchModule instance,
      DataBaseManager db) {
    // Static so a component can call the module without a factory object; a null result from the
    // module raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchLocalDataSource(db));
  }
}
