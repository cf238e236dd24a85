/*
 * Supplies AppExecutors for Dagger by calling AppProfileModule.provideExecutors on each get(). It
 * needs no other dependencies.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProfileModule_ProvideExecutorsFactory implements Factory<AppExecutors> {
  private final AppProfileModule module;

  public AppProfileModule_ProvideExecutorsFactory(AppProfileModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideExecutors(module);
  }

  public static AppProfileModule_ProvideExecutorsFactory create(AppProfileModule module) {
    return new AppProfileModule_ProvideExecutorsFactory(module);
  }

  public static AppExecutors provideExecutors(AppProfileModule instance) {
    // A null result from the module method causes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutors());
  }
}
