/*
 * Supplies the LoginRemoteDataSource by passing both API services, NxApiService and
 * AlconApiService, to LoginModule.provideRemoteLoginDataSource. get() resolves the Nx service
 * first and the Alcon service second. The static helper then invokes the module and throws
 * NullPointerException if it returns null. The two service types are the outputs of
 * RemotePersistentModule_ProvideNxRetrofitServiceFactory and
 * RemotePersistentModule_ProvideAlconRetrofitServiceFactory.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.login.LoginRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.NxApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRemoteLoginDataSourceFactory implements Factory<LoginRemoteDataSource> {
  private final LoginModule module;

  private final Provider<NxApiService> nxApiServiceProvider;

  private final Provider<AlconApiService> alconApiServiceProvider;

  public LoginModule_ProvideRemoteLoginDataSourceFactory(LoginModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<AlconApiService> alconApiServiceProvider) {
    this.module = module;
    this.nxApiServiceProvider = nxApiServiceProvider;
    this.alconApiServiceProvider = alconApiServiceProvider;
  }

  @Override
  public LoginRemoteDataSource get() {
    // Both services are resolved on every call, so the data source is rebuilt per call unless the
    // module shares one.
    return provideRemoteLoginDataSource(module, nxApiServiceProvider.get(), alconApiServiceProvider.get());
  }

  public static LoginModule_ProvideRemoteLoginDataSourceFactory create(LoginModule module,
      Provider<NxApiService> nxApiServiceProvider,
      Provider<AlconApiService> alconApiServiceProvider) {
    return new LoginModule_ProvideRemoteLoginDataSourceFactory(module, nxApiServiceProvider, alconApiServiceProvider);
  }

  public static LoginRemoteDataSource provideRemoteLoginDataSource(LoginModule instance,
      NxApiService nxApiService, AlconApiService alconApiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteLoginDataSource(nxApiService, alconApiService));
  }
}
