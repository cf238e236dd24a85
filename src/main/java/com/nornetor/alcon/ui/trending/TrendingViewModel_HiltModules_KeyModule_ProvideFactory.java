/*
 * Wraps TrendingViewModel_HiltModules.KeyModule.provide as a Factory<String>. create() returns one
 * shared instance from a nested holder class. Both get() and the static provide() return the
 * class-name string after a non-null check.
 */
package com.nornetor.alcon.ui.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrendingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so no null string is
    // passed on.
    return Preconditions.checkNotNullFromProvides(TrendingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built when this holder class first loads, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final TrendingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
