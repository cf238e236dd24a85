/*
 * Builds TopicDetailsViewModel instances for Dagger from four providers kept in final fields.
 * create() and the constructor only store the providers, so no dependency is resolved then. Each
 * get() call pulls one value from every provider and passes them to newInstance in constructor
 * order.
 */
package com.nornetor.alcon.ui.groups.details.topic;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDetailsViewModel_Factory implements Factory<TopicDetailsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<GroupsRepository> repoProvider;

  public TopicDetailsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<GroupsRepository> repoProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TopicDetailsViewModel get() {
    // Every call asks each provider again, so whether two view models share a repository depends
    // on how those providers are scoped.
    return newInstance(appProfileProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), repoProvider.get());
  }

  public static TopicDetailsViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<GroupsRepository> repoProvider) {
    // Stores the providers without calling them, so a provider that would fail only fails later,
    // when get() runs.
    return new TopicDetailsViewModel_Factory(appProfileProvider, downloadRepositoryProvider, contentRepositoryProvider, repoProvider);
  }

  public static TopicDetailsViewModel newInstance(AppProfile appProfile,
      DownloadRepository downloadRepository, ContentRepository contentRepository,
      GroupsRepository repo) {
    // Static, so code that already holds the four dependencies can build the view model without a
    // factory instance.
    return new TopicDetailsViewModel(appProfile, downloadRepository, contentRepository, repo);
  }
}
