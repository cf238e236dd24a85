/*
 * Supplies the HomeResourcesViewModel key string from KeyModule to Dagger through one shared
 * factory. Both get() and the static provide() return the same checked value.
 */
package com.nornetor.alcon.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(HomeResourcesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single instance is created the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
