/*
 * Fills the connectivityLiveData field of a FocusOnFragment with a ConnectionStateManager.
 * injectMembers takes a fresh value from the stored provider on each call and hands it to the
 * static setter. A caller that already holds a manager can call the static setter directly, with
 * no provider involved.
 */
package com.nornetor.alcon.ui.focus;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FocusOnFragment_MembersInjector implements MembersInjector<FocusOnFragment> {
  private final Provider<ConnectionStateManager> connectivityLiveDataProvider;

  public FocusOnFragment_MembersInjector(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  public static MembersInjector<FocusOnFragment> create(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    return new FocusOnFragment_MembersInjector(connectivityLiveDataProvider);
  }

  @Override
  public void injectMembers(FocusOnFragment instance) {
    injectConnectivityLiveData(instance, connectivityLiveDataProvider.get());
  }

  public static void injectConnectivityLiveData(FocusOnFragment instance,
      ConnectionStateManager connectivityLiveData) {
    // This writes the field directly, so the field in FocusOnFragment must not be private, and
    // this class has to stay in the same package.
    instance.connectivityLiveData = connectivityLiveData;
  }
}
