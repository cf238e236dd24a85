/*
 * Builds an AddMessageDialogViewModel around a GroupsRepository. get() reads the repository from
 * the stored provider on each call and hands it to newInstance, which runs the constructor.
 */
package com.nornetor.alcon.ui.groups.details;

import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMessageDialogViewModel_Factory implements Factory<AddMessageDialogViewModel> {
  private final Provider<GroupsRepository> repoProvider;

  public AddMessageDialogViewModel_Factory(Provider<GroupsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AddMessageDialogViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static AddMessageDialogViewModel_Factory create(Provider<GroupsRepository> repoProvider) {
    return new AddMessageDialogViewModel_Factory(repoProvider);
  }

  /**
   * This is static, so a caller that already has the repository can build the view model without a
   * provider.
   */
  public static AddMessageDialogViewModel newInstance(GroupsRepository repo) {
    return new AddMessageDialogViewModel(repo);
  }
}
