/*
 * Wraps KeyModule.provide as a Factory<String>. create() hands back one shared instance held in a
 * nested holder class. Both get() and the static provide() return the class-name string after a
 * non-null check.
 */
package com.nornetor.alcon.ui.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing a null
    // string on.
    return Preconditions.checkNotNullFromProvides(RecommendViewMode_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built when this holder class is first loaded, which happens on the first call
   * to create().
   */
  private static final class InstanceHolder {
    private static final RecommendViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
