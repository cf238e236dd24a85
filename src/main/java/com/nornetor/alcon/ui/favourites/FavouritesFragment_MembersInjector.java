/*
 * Fills the connectivityLiveData field of a FavouritesFragment after the fragment has been
 * constructed. The provider is stored when this injector is built, and each injectMembers call
 * reads it once and hands the value to the static setter. Callers that already hold a
 * ConnectionStateManager can call the setter directly.
 */
package com.nornetor.alcon.ui.favourites;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<ConnectionStateManager> connectivityLiveDataProvider;

  public FavouritesFragment_MembersInjector(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    this.connectivityLiveDataProvider = connectivityLiveDataProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<ConnectionStateManager> connectivityLiveDataProvider) {
    return new FavouritesFragment_MembersInjector(connectivityLiveDataProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    injectConnectivityLiveData(instance, connectivityLiveDataProvider.get());
  }

  public static void injectConnectivityLiveData(FavouritesFragment instance,
      ConnectionStateManager connectivityLiveData) {
    // Assigns straight to the fragment's field, so that field must be visible from this package
    // and is overwritten on every injection.
    instance.connectivityLiveData = connectivityLiveData;
  }
}
