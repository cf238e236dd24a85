/*
 * Builds a CreateTopicViewModel from a GroupsRepository. get() pulls the repository from the
 * stored provider on every call and gives it to newInstance, which calls the constructor.
 */
package com.nornetor.alcon.ui.groups.details;

import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTopicViewModel_Factory implements Factory<CreateTopicViewModel> {
  private final Provider<GroupsRepository> repoProvider;

  public CreateTopicViewModel_Factory(Provider<GroupsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CreateTopicViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static CreateTopicViewModel_Factory create(Provider<GroupsRepository> repoProvider) {
    return new CreateTopicViewModel_Factory(repoProvider);
  }

  /**
   * This is static, so a view model can be built directly from a repository in hand, with no
   * provider.
   */
  public static CreateTopicViewModel newInstance(GroupsRepository repo) {
    return new CreateTopicViewModel(repo);
  }
}
