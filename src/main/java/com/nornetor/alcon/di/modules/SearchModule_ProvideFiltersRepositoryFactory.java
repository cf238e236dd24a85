/*
 * Dagger factory for FiltersRepository: get collects a SearchRemoteDataSource, an AppProfile and a
 * SearchLocalDataSource from three providers and passes them, in that order, to
 * SearchModule.provideFiltersRepository. create only stores the module and providers; nothing is
 * resolved until get runs.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.search.FiltersRepository;
import com.nornetor.alcon.data.search.SearchLocalDataSource;
import com.nornetor.alcon.data.search.SearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideFiltersRepositoryFactory implements Factory<FiltersRepository> {
  private final SearchModule module;

  private final Provider<SearchRemoteDataSource> dataSourceProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<SearchLocalDataSource> localSourceProvider;

  public SearchModule_ProvideFiltersRepositoryFactory(SearchModule module,
      Provider<SearchRemoteDataSource> dataSourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<SearchLocalDataSource> localSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.appProfileProvider = appProfileProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public FiltersRepository get() {
    // The three providers are called left to right on each get, so a change in the module's
    // parameter order must be mirrored in this call and in the static helper.
    return provideFiltersRepository(module, dataSourceProvider.get(), appProfileProvider.get(), localSourceProvider.get());
  }

  public static SearchModule_ProvideFiltersRepositoryFactory create(SearchModule module,
      Provider<SearchRemoteDataSource> dataSourceProvider, Provider<AppProfile> appProfileProvider,
      Provider<SearchLocalDataSource> localSourceProvider) {
    return new SearchModule_ProvideFiltersRepositoryFactory(module, dataSourceProvider, appProfileProvider, localSourceProvider);
  }

  public static FiltersRepository provideFiltersRepository(SearchModule instance,
      SearchRemoteDataSource dataSource, AppProfile appProfile, SearchLocalDataSource localSource) {
    // A null from the module is turned into an exception here, so the repository handed out is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersRepository(dataSource, appProfile, localSource));
  }
}
