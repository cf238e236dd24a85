/*
 * Supplies a ConnectionStateManager for Dagger by passing the Application from its provider into
 * ConnectivityModule.provideConnectivityManager on each get(). The static methods allow building
 * the factory or calling the module directly.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideConnectivityManagerFactory implements Factory<ConnectionStateManager> {
  private final ConnectivityModule module;

  private final Provider<Application> appProvider;

  public ConnectivityModule_ProvideConnectivityManagerFactory(ConnectivityModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectionStateManager get() {
    // The Application is resolved fresh on every get() before the module method is invoked.
    return provideConnectivityManager(module, appProvider.get());
  }

  public static ConnectivityModule_ProvideConnectivityManagerFactory create(
      ConnectivityModule module, Provider<Application> appProvider) {
    return new ConnectivityModule_ProvideConnectivityManagerFactory(module, appProvider);
  }

  public static ConnectionStateManager provideConnectivityManager(ConnectivityModule instance,
      Application app) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(app));
  }
}
