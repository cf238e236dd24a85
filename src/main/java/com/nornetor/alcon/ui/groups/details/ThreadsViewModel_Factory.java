/*
 * Builds a ThreadsViewModel from one GroupsRepository. get() takes the repository from the stored
 * provider on each call and hands it to newInstance, which runs the constructor.
 */
package com.nornetor.alcon.ui.groups.details;

import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadsViewModel_Factory implements Factory<ThreadsViewModel> {
  private final Provider<GroupsRepository> repoProvider;

  public ThreadsViewModel_Factory(Provider<GroupsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ThreadsViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ThreadsViewModel_Factory create(Provider<GroupsRepository> repoProvider) {
    return new ThreadsViewModel_Factory(repoProvider);
  }

  /**
   * This is static, so a caller already holding a repository can create the view model without a
   * provider.
   */
  public static ThreadsViewModel newInstance(GroupsRepository repo) {
    return new ThreadsViewModel(repo);
  }
}
