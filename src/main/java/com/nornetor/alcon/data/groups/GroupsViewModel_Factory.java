/*
 * Supplies GroupsViewModel objects. get asks the repository provider for a value on every call and
 * passes it to newInstance, which calls the constructor, so each get returns a new view model.
 */
package com.nornetor.alcon.data.groups;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  public static GroupsViewModel newInstance(GroupsRepository repo) {
    return new GroupsViewModel(repo);
  }
}
