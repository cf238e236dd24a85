/*
 * Assembles a DownloadManager from the Application, a DownloadDataSource, the AppProfile, a
 * CoroutineScope and a MutableSharedFlow of NetworkError, handing construction to
 * DownloadModule.provideDownloadManager. Each get() resolves the five Providers in that order and
 * calls the module once; no built manager is kept. The scope and the error flow are passed through
 * exactly as the Providers return them, so the manager works with whatever instances those
 * bindings yield.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.download.DownloadDataSource;
import com.nornetor.alcon.data.content.download.DownloadManager;
import com.nornetor.alcon.data.remote.NetworkError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DownloadModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final DownloadModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DownloadDataSource> dataSourceProvider;

  private final Provider<AppProfile> appProfileProvider;

  /**
   * Resolved only inside get(), so the scope is not looked up while the object graph is being
   * wired.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  /**
   * The constructor only stores references; it calls no Provider.
   */
  public DownloadModule_ProvideDownloadManagerFactory(DownloadModule module,
      Provider<Application> applicationProvider, Provider<DownloadDataSource> dataSourceProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.appProfileProvider = appProfileProvider;
    this.scopeProvider = scopeProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
  }

  @Override
  public DownloadManager get() {
    // If any of the five Providers throws, the ones after it are not called and no DownloadManager
    // is made.
    return provideDownloadManager(module, applicationProvider.get(), dataSourceProvider.get(), appProfileProvider.get(), scopeProvider.get(), networkErrorFlowProvider.get());
  }

  public static DownloadModule_ProvideDownloadManagerFactory create(DownloadModule module,
      Provider<Application> applicationProvider, Provider<DownloadDataSource> dataSourceProvider,
      Provider<AppProfile> appProfileProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider) {
    return new DownloadModule_ProvideDownloadManagerFactory(module, applicationProvider, dataSourceProvider, appProfileProvider, scopeProvider, networkErrorFlowProvider);
  }

  /**
   * Static path for callers that already hold the five instances. It still rejects a null result
   * with NullPointerException.
   */
  public static DownloadManager provideDownloadManager(DownloadModule instance,
      Application application, DownloadDataSource dataSource, AppProfile appProfile,
      CoroutineScope scope, MutableSharedFlow<NetworkError> networkErrorFlow) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(application, dataSource, appProfile, scope, networkErrorFlow));
  }
}
