/*
 * Supplies the GroupsViewModel key string through a Dagger factory that is kept as one shared
 * instance.
 */
package com.nornetor.alcon.ui.groups;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GroupsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, by JVM class initialization, the first time create() touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final GroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
