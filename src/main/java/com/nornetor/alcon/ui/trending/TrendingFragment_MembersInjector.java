/*
 * Sets TrendingFragment's connectivityLiveData field once the fragment already exists.
 * injectMembers reads a ConnectionStateManager from the provider and passes it to the static
 * setter. That setter can also be called alone to supply a specific instance.
 */
package com.nornetor.alcon.ui.trending;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendingFragment_MembersInjector implements MembersInjector<TrendingFragment> {
  private final Provider<ConnectionStateManager> connectivityLiveDataProvider;

  public TrendingFragment_MembersInjector(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  public static MembersInjector<TrendingFragment> create(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    return new TrendingFragment_MembersInjector(connectivityLiveDataProvider);
  }

  @Override
  public void injectMembers(TrendingFragment instance) {
    // The provider is queried on every injection, so two fragments get whatever instance the
    // binding yields for each call.
    injectConnectivityLiveData(instance, connectivityLiveDataProvider.get());
  }

  public static void injectConnectivityLiveData(TrendingFragment instance,
      ConnectionStateManager connectivityLiveData) {
    // The field is written directly, so connectivityLiveData must stay visible from this package;
    // making it private would break this line.
    instance.connectivityLiveData = connectivityLiveData;
  }
}
