/*
 * Supplies the LoginRepository by combining the local login source, the remote login source and a
 * ContentDataSource through LoginModule.provideLoginRepository. On each get() the three providers
 * are resolved left to right, and the static helper passes them to the module and rejects a null
 * result. The first two dependency types are the products of
 * LoginModule_ProvideLoginDataSourceFactory and LoginModule_ProvideRemoteLoginDataSourceFactory.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.content.ContentDataSource;
import com.nornetor.alcon.data.login.LocalLoginDataSource;
import com.nornetor.alcon.data.login.LoginRemoteDataSource;
import com.nornetor.alcon.data.login.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  /**
   * Local login source, typed LocalLoginDataSource and kept separate from the remote source below.
   */
  private final Provider<LocalLoginDataSource> dataSourceProvider;

  private final Provider<LoginRemoteDataSource> remoteProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
      Provider<LocalLoginDataSource> dataSourceProvider,
      Provider<LoginRemoteDataSource> remoteProvider,
      Provider<ContentDataSource> contentDataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.remoteProvider = remoteProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    // The local source is obtained before the remote one; if resolving it throws, the remote and
    // content providers are never asked.
    return provideLoginRepository(module, dataSourceProvider.get(), remoteProvider.get(), contentDataSourceProvider.get());
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
      Provider<LocalLoginDataSource> dataSourceProvider,
      Provider<LoginRemoteDataSource> remoteProvider,
      Provider<ContentDataSource> contentDataSourceProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(module, dataSourceProvider, remoteProvider, contentDataSourceProvider);
  }

  public static LoginRepository provideLoginRepository(LoginModule instance,
      LocalLoginDataSource dataSource, LoginRemoteDataSource remote,
      ContentDataSource contentDataSource) {
    // Only the repository is null-checked; the three arguments are passed on as they are.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(dataSource, remote, contentDataSource));
  }
}
