/*
 * Supplies the FocusOnViewModel key string through a Dagger factory that is kept as one shared
 * instance.
 */
package com.nornetor.alcon.ui.focus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FocusOnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FocusOnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(FocusOnViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building INSTANCE until create() first touches it, and the JVM runs that
   * initializer only once.
   */
  private static final class InstanceHolder {
    private static final FocusOnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FocusOnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
