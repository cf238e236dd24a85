/*
 * Builds an AppStateHandler for Dagger from an Application, an AppProfile and a CoroutineScope,
 * each drawn from its provider, through AppProfileModule.provideAppStateProfile. Each get()
 * resolves all three providers again. The AppProfile provider may itself be the factory that calls
 * provideAppProfile.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.appprofile.AppStateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppProfileModule_ProvideAppStateProfileFactory implements Factory<AppStateHandler> {
  private final AppProfileModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AppProfileModule_ProvideAppStateProfileFactory(AppProfileModule module,
      Provider<Application> appProvider, Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appProfileProvider = appProfileProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AppStateHandler get() {
    // Dependencies are fetched in the order app, profile, scope, before the module method runs.
    return provideAppStateProfile(module, appProvider.get(), appProfileProvider.get(), scopeProvider.get());
  }

  public static AppProfileModule_ProvideAppStateProfileFactory create(AppProfileModule module,
      Provider<Application> appProvider, Provider<AppProfile> appProfileProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new AppProfileModule_ProvideAppStateProfileFactory(module, appProvider, appProfileProvider, scopeProvider);
  }

  public static AppStateHandler provideAppStateProfile(AppProfileModule instance, Application app,
      AppProfile appProfile, CoroutineScope scope) {
    // Throws NullPointerException if the module returns null instead of an AppStateHandler, so
    // injected fields are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStateProfile(app, appProfile, scope));
  }
}
