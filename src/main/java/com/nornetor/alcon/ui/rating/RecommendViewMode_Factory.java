/*
 * Builds RecommendViewMode objects: get() pulls a ContentRepository from the stored provider and
 * hands it to newInstance, which calls the constructor directly.
 */
package com.nornetor.alcon.ui.rating;

import com.nornetor.alcon.data.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendViewMode_Factory implements Factory<RecommendViewMode> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public RecommendViewMode_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public RecommendViewMode get() {
    // newInstance always calls the constructor, so each get() builds a new view model; the
    // repository is looked up from the provider again on every call.
    return newInstance(contentRepositoryProvider.get());
  }

  public static RecommendViewMode_Factory create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new RecommendViewMode_Factory(contentRepositoryProvider);
  }

  public static RecommendViewMode newInstance(ContentRepository contentRepository) {
    return new RecommendViewMode(contentRepository);
  }
}
