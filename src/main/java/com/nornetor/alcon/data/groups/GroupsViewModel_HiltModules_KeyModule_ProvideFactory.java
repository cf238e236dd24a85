/*
 * Wraps KeyModule.provide as a Dagger Factory. get and the static provide both return that string
 * after Preconditions.checkNotNullFromProvides, which throws if it is null. create hands out one
 * shared instance held in InstanceHolder.
 */
package com.nornetor.alcon.data.groups;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupsViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initialises this class on the first access to INSTANCE, so the single factory is
  // created lazily and only once.
  private static final class InstanceHolder {
    private static final GroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
