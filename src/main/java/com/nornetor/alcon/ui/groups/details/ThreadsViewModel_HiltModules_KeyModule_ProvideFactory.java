/*
 * Supplies the ThreadsViewModel key string through a Dagger factory that is kept as one shared
 * instance.
 */
package com.nornetor.alcon.ui.groups.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ThreadsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ThreadsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily, once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final ThreadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThreadsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
