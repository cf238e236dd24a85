/*
 * Builds an AppProfile for Dagger by taking a CoroutineScope, a LoginRepository and AppExecutors
 * from their providers and passing them to AppProfileModule.provideAppProfile. get() resolves all
 * three dependencies on each call, so whether one AppProfile is shared depends on how the
 * injecting component wraps this factory. The static create builds the factory, and the static
 * provideAppProfile lets a caller invoke the module method directly with ready instances.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.login.LoginRepository;
import com.nornetor.alcon.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppProfileModule_ProvideAppProfileFactory implements Factory<AppProfile> {
  private final AppProfileModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public AppProfileModule_ProvideAppProfileFactory(AppProfileModule module,
      Provider<CoroutineScope> scopeProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public AppProfile get() {
    // The providers are called in parameter order: scope, login repository, then executors. Each
    // call may produce a fresh instance unless the supplying provider caches.
    return provideAppProfile(module, scopeProvider.get(), loginRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static AppProfileModule_ProvideAppProfileFactory create(AppProfileModule module,
      Provider<CoroutineScope> scopeProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new AppProfileModule_ProvideAppProfileFactory(module, scopeProvider, loginRepositoryProvider, appExecutorsProvider);
  }

  public static AppProfile provideAppProfile(AppProfileModule instance, CoroutineScope scope,
      LoginRepository loginRepository, AppExecutors appExecutors) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // injection never receives a null AppProfile.
    return Preconditions.checkNotNullFromProvides(instance.provideAppProfile(scope, loginRepository, appExecutors));
  }
}
