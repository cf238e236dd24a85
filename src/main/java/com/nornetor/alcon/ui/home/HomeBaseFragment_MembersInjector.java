/*
 * Injects a ConnectionStateManager into the connectivityLiveData field of a HomeBaseFragment,
 * whatever its view-model type T is. injectMembers fetches a value from the provider on each call
 * and hands it to the static setter. The setter writes the field directly from this class, so the
 * field must be visible within the package.
 */
package com.nornetor.alcon.ui.home;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBaseFragment_MembersInjector<T extends HomeBaseViewModel> implements MembersInjector<HomeBaseFragment<T>> {
  private final Provider<ConnectionStateManager> connectivityLiveDataProvider;

  public HomeBaseFragment_MembersInjector(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  /**
   * One generic factory method serves every HomeBaseFragment subtype, because T only fixes the
   * fragment's view-model type.
   */
  public static <T extends HomeBaseViewModel> MembersInjector<HomeBaseFragment<T>> create(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    return new HomeBaseFragment_MembersInjector<T>(connectivityLiveDataProvider);
  }

  @Override
  public void injectMembers(HomeBaseFragment<T> instance) {
    // The field is set only when this runs, so fragment code that reads it earlier still sees its
    // previous value.
    injectConnectivityLiveData(instance, connectivityLiveDataProvider.get());
  }

  public static <T extends HomeBaseViewModel> void injectConnectivityLiveData(
      HomeBaseFragment<T> instance, ConnectionStateManager connectivityLiveData) {
    // Overwrites any existing value without a check, so injecting twice replaces the first
    // manager.
    instance.connectivityLiveData = connectivityLiveData;
  }
}
