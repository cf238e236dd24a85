/*
 * Builds HomeViewModel instances for Dagger from a single AppProfile provider. Each get() resolves
 * the provider anew and passes the result to the static newInstance, which calls the constructor.
 */
package com.nornetor.alcon.ui.home;

import com.nornetor.alcon.data.appprofile.AppProfile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AppProfile> appProfileProvider;

  public HomeViewModel_Factory(Provider<AppProfile> appProfileProvider) {
    this.appProfileProvider = appProfileProvider;
  }

  @Override
  public HomeViewModel get() {
    // The provider is asked on every call, so whether view models share one AppProfile depends on
    // how it is scoped.
    return newInstance(appProfileProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AppProfile> appProfileProvider) {
    // Stores the provider only, and a new factory is returned on every call.
    return new HomeViewModel_Factory(appProfileProvider);
  }

  public static HomeViewModel newInstance(AppProfile appProfile) {
    return new HomeViewModel(appProfile);
  }
}
