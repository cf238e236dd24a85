/*
 * Fills the connectivityLiveData field of a SubGroupsFragment with a ConnectionStateManager.
 * injectMembers fetches a value from the stored provider on each call and forwards it to the
 * static setter. A caller holding a manager already can use that setter alone, without any
 * provider.
 */
package com.nornetor.alcon.ui.groups;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubGroupsFragment_MembersInjector implements MembersInjector<SubGroupsFragment> {
  private final Provider<ConnectionStateManager> connectivityLiveDataProvider;

  public SubGroupsFragment_MembersInjector(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  public static MembersInjector<SubGroupsFragment> create(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    return new SubGroupsFragment_MembersInjector(connectivityLiveDataProvider);
  }

  @Override
  public void injectMembers(SubGroupsFragment instance) {
    injectConnectivityLiveData(instance, connectivityLiveDataProvider.get());
  }

  public static void injectConnectivityLiveData(SubGroupsFragment instance,
      ConnectionStateManager connectivityLiveData) {
    // This is a plain field write, so the field in SubGroupsFragment must be visible to this
    // package and cannot be private.
    instance.connectivityLiveData = connectivityLiveData;
  }
}
