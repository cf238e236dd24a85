/*
 * Builds LoginViewModel instances for Dagger from two providers, one for a LoginRepository and one
 * for an AppProfile. The constructor or the static create stores the providers. Each get call then
 * asks both providers for a value and hands the pair to newInstance, which calls the view model
 * constructor.
 */
package com.nornetor.alcon.ui.login;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppProfile> appProfileProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppProfile> appProfileProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appProfileProvider = appProfileProvider;
  }

  /**
   * Nothing is cached here, so whether two view models share a repository depends only on how the
   * providers are bound.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider.get(), appProfileProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppProfile> appProfileProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, appProfileProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a view model without going through
   * any providers.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      AppProfile appProfile) {
    return new LoginViewModel(loginRepository, appProfile);
  }
}
