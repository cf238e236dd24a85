/*
 * Supplies the GroupDetailsViewModel key string through a Dagger factory that is held as one
 * shared instance.
 */
package com.nornetor.alcon.ui.groups.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GroupDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder builds INSTANCE on the first create() call, and JVM class initialization runs this
   * only once.
   */
  private static final class InstanceHolder {
    private static final GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
