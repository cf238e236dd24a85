/*
 * Builds a GroupsViewModel from one GroupsRepository. get() takes the repository from the stored
 * provider on each call and passes it to newInstance, which runs the constructor.
 */
package com.nornetor.alcon.ui.groups;

import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsViewModel_Factory implements Factory<GroupsViewModel> {
  private final Provider<GroupsRepository> repoProvider;

  public GroupsViewModel_Factory(Provider<GroupsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GroupsViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static GroupsViewModel_Factory create(Provider<GroupsRepository> repoProvider) {
    return new GroupsViewModel_Factory(repoProvider);
  }

  /**
   * This can be used directly when a repository is already at hand, which skips the provider.
   */
  public static GroupsViewModel newInstance(GroupsRepository repo) {
    return new GroupsViewModel(repo);
  }
}
