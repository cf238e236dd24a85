/*
 * Builds a new CollectionsViewModel on each get by resolving its one dependency, the
 * TrendFavouritesRepository provider, and passing it to newInstance; create only wraps the
 * provider and resolves nothing.
 */
package com.nornetor.alcon.ui.collections;

import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionsViewModel_Factory implements Factory<CollectionsViewModel> {
  private final Provider<TrendFavouritesRepository> repoProvider;

  public CollectionsViewModel_Factory(Provider<TrendFavouritesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CollectionsViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static CollectionsViewModel_Factory create(
      Provider<TrendFavouritesRepository> repoProvider) {
    return new CollectionsViewModel_Factory(repoProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold a repository.
   */
  public static CollectionsViewModel newInstance(TrendFavouritesRepository repo) {
    return new CollectionsViewModel(repo);
  }
}
