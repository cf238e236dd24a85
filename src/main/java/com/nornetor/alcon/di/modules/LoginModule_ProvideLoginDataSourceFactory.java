/*
 * Supplies the LocalLoginDataSource, which LoginModule builds from the DataBaseManager, a
 * SharedPreferences instance and a CoroutineScope. On each call get() resolves the three providers
 * in that order and passes them through the static helper, which throws if the module returns
 * null. The login repository factory and both OkHttpClient factories that take a login source
 * request this same LocalLoginDataSource type.
 */
package com.nornetor.alcon.di.modules;

import android.content.SharedPreferences;

import com.nornetor.alcon.data.login.LocalLoginDataSource;
import com.nornetor.alcon.data.persistent.DataBaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LoginModule_ProvideLoginDataSourceFactory implements Factory<LocalLoginDataSource> {
  private final LoginModule module;

  private final Provider<DataBaseManager> dbManagerProvider;

  private final Provider<SharedPreferences> userSpProvider;

  /**
   * Scope passed to the data source; its lifetime belongs to whatever binds this provider, not to
   * this factory.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public LoginModule_ProvideLoginDataSourceFactory(LoginModule module,
      Provider<DataBaseManager> dbManagerProvider, Provider<SharedPreferences> userSpProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.dbManagerProvider = dbManagerProvider;
    this.userSpProvider = userSpProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public LocalLoginDataSource get() {
    // Provider results are fetched anew on each call and nothing is kept between calls.
    return provideLoginDataSource(module, dbManagerProvider.get(), userSpProvider.get(), scopeProvider.get());
  }

  public static LoginModule_ProvideLoginDataSourceFactory create(LoginModule module,
      Provider<DataBaseManager> dbManagerProvider, Provider<SharedPreferences> userSpProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LoginModule_ProvideLoginDataSourceFactory(module, dbManagerProvider, userSpProvider, scopeProvider);
  }

  public static LocalLoginDataSource provideLoginDataSource(LoginModule instance,
      DataBaseManager dbManager, SharedPreferences userSp, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginDataSource(dbManager, userSp, scope));
  }
}
