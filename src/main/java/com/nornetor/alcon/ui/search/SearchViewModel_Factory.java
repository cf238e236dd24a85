/*
 * Constructs SearchViewModel from two dependencies, a ContentRepository and a FiltersRepository,
 * each held as a Provider. Callers either build a factory with create() and call get(), or skip
 * the providers and pass ready instances to newInstance.
 */
package com.nornetor.alcon.ui.search;

import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.search.FiltersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public SearchViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Both providers are queried on each call, content first, then filters. The results go to
    // newInstance in constructor order, so each get() builds a new view model from whatever the
    // bindings supply at that moment.
    return newInstance(contentRepositoryProvider.get(), filtersRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new SearchViewModel_Factory(contentRepositoryProvider, filtersRepositoryProvider);
  }

  public static SearchViewModel newInstance(ContentRepository contentRepository,
      FiltersRepository filtersRepository) {
    // Plain constructor call with no null checks, so any null argument reaches SearchViewModel
    // unchanged.
    return new SearchViewModel(contentRepository, filtersRepository);
  }
}
