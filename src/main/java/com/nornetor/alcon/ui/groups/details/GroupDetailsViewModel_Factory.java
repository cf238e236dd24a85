/*
 * Builds GroupDetailsViewModel instances from four dependencies: an AppProfile and the download,
 * content and groups repositories. The factory stores one provider per dependency. get() asks each
 * provider for a value and passes the four values to newInstance, which calls the constructor.
 * create and the public constructor both just wrap the providers, with no checks.
 */
package com.nornetor.alcon.ui.groups.details;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailsViewModel_Factory implements Factory<GroupDetailsViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<GroupsRepository> repoProvider;

  public GroupDetailsViewModel_Factory(Provider<AppProfile> appProfileProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<GroupsRepository> repoProvider) {
    this.appProfileProvider = appProfileProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public GroupDetailsViewModel get() {
    // The argument order must match the GroupDetailsViewModel constructor. Every provider is
    // called again on each get(), so sharing of dependency objects between view models depends
    // only on what the providers return.
    return newInstance(appProfileProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), repoProvider.get());
  }

  /**
   * No provider is called here; values are only fetched later, in get().
   */
  public static GroupDetailsViewModel_Factory create(Provider<AppProfile> appProfileProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<GroupsRepository> repoProvider) {
    return new GroupDetailsViewModel_Factory(appProfileProvider, downloadRepositoryProvider, contentRepositoryProvider, repoProvider);
  }

  /**
   * This is static, so a caller holding all four values can build the view model without
   * providers.
   */
  public static GroupDetailsViewModel newInstance(AppProfile appProfile,
      DownloadRepository downloadRepository, ContentRepository contentRepository,
      GroupsRepository repo) {
    return new GroupDetailsViewModel(appProfile, downloadRepository, contentRepository, repo);
  }
}
