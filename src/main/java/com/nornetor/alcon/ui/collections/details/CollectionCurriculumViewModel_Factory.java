/*
 * Builds CollectionCurriculumViewModel instances for Dagger from one stored provider of
 * TrendFavouritesRepository. Each get() asks that provider for a repository and hands it to
 * newInstance, which calls the constructor; create only wraps a provider in a new factory.
 */
package com.nornetor.alcon.ui.collections.details;

import com.nornetor.alcon.data.home.TrendFavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionCurriculumViewModel_Factory implements Factory<CollectionCurriculumViewModel> {
  private final Provider<TrendFavouritesRepository> repoProvider;

  public CollectionCurriculumViewModel_Factory(Provider<TrendFavouritesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CollectionCurriculumViewModel get() {
    // The provider is queried on every call, so whether the repository is shared or new is decided
    // by its binding, not here.
    return newInstance(repoProvider.get());
  }

  public static CollectionCurriculumViewModel_Factory create(
      Provider<TrendFavouritesRepository> repoProvider) {
    return new CollectionCurriculumViewModel_Factory(repoProvider);
  }

  public static CollectionCurriculumViewModel newInstance(TrendFavouritesRepository repo) {
    return new CollectionCurriculumViewModel(repo);
  }
}
