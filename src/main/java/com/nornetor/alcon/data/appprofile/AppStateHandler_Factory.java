/*
 * Builds AppStateHandler objects from an Application, an AppProfile and a CoroutineScope, each
 * supplied by a provider. The constructor and create only store the providers, and get draws one
 * value from each provider and hands them to newInstance, which calls the AppStateHandler
 * constructor.
 */
package com.nornetor.alcon.data.appprofile;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateHandler_Factory implements Factory<AppStateHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AppStateHandler_Factory(Provider<Application> applicationProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.appProfileProvider = appProfileProvider;
    this.scopeProvider = scopeProvider;
  }

  // Builds a new AppStateHandler on every call; any reuse must come from whatever wraps this
  // factory.
  @Override
  public AppStateHandler get() {
    return newInstance(applicationProvider.get(), appProfileProvider.get(), scopeProvider.get());
  }

  public static AppStateHandler_Factory create(Provider<Application> applicationProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> scopeProvider) {
    return new AppStateHandler_Factory(applicationProvider, appProfileProvider, scopeProvider);
  }

  public static AppStateHandler newInstance(Application application, AppProfile appProfile,
      CoroutineScope scope) {
    return new AppStateHandler(application, appProfile, scope);
  }
}
