/*
 * Supplies the AddMessageDialogViewModel key string through a Dagger factory that is held as one
 * shared instance.
 */
package com.nornetor.alcon.ui.groups.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null
    // instead of the name.
    return Preconditions.checkNotNullFromProvides(AddMessageDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom builds INSTANCE lazily, on the first create() call, and the JVM does so only
   * once.
   */
  private static final class InstanceHolder {
    private static final AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
