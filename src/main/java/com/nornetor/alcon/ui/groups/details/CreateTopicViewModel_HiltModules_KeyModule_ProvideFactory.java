/*
 * Supplies the CreateTopicViewModel key string through a Dagger factory that is kept as one shared
 * instance.
 */
package com.nornetor.alcon.ui.groups.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CreateTopicViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on first use of create(), through JVM class initialization of this
   * holder.
   */
  private static final class InstanceHolder {
    private static final CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
