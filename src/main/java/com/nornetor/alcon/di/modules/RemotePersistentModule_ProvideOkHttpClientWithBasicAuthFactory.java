/*
 * Dagger factory that supplies an OkHttpClient by handing a LocalLoginDataSource to
 * RemotePersistentModule.provideOkHttpClientWithBasicAuth. get pulls the data source from its
 * provider and goes through the static helper, which a component may also call directly.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.login.LocalLoginDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory implements Factory<OkHttpClient> {
  private final RemotePersistentModule module;

  private final Provider<LocalLoginDataSource> dataSourceProvider;

  public RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory(RemotePersistentModule module,
      Provider<LocalLoginDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: each get asks the provider again and calls the module again.
    return provideOkHttpClientWithBasicAuth(module, dataSourceProvider.get());
  }

  public static RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory create(RemotePersistentModule module,
      Provider<LocalLoginDataSource> dataSourceProvider) {
    return new RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory(module, dataSourceProvider);
  }

  public static OkHttpClient provideOkHttpClientWithBasicAuth(RemotePersistentModule instance,
      LocalLoginDataSource dataSource) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientWithBasicAuth(dataSource));
  }
}
