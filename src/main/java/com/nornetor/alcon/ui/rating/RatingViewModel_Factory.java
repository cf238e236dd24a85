/*
 * Builds RatingViewModel instances for Dagger, taking a ContentRepository from the injected
 * provider on each get() call and passing it to the view model's constructor.
 */
package com.nornetor.alcon.ui.rating;

import com.nornetor.alcon.data.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public RatingViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public RatingViewModel get() {
    // The repository is fetched here rather than in the constructor, so the provider decides per
    // call whether instances are shared or new.
    return newInstance(contentRepositoryProvider.get());
  }

  public static RatingViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new RatingViewModel_Factory(contentRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without a provider.
   */
  public static RatingViewModel newInstance(ContentRepository contentRepository) {
    return new RatingViewModel(contentRepository);
  }
}
