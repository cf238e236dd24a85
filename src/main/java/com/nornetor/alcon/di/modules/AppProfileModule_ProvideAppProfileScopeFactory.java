/*
 * Supplies the CoroutineScope for Dagger by calling AppProfileModule.provideAppProfileScope on
 * each get(), with no further dependencies.
 */
package com.nornetor.alcon.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppProfileModule_ProvideAppProfileScopeFactory implements Factory<CoroutineScope> {
  private final AppProfileModule module;

  public AppProfileModule_ProvideAppProfileScopeFactory(AppProfileModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideAppProfileScope(module);
  }

  public static AppProfileModule_ProvideAppProfileScopeFactory create(AppProfileModule module) {
    return new AppProfileModule_ProvideAppProfileScopeFactory(module);
  }

  public static CoroutineScope provideAppProfileScope(AppProfileModule instance) {
    // A null scope from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppProfileScope());
  }
}
