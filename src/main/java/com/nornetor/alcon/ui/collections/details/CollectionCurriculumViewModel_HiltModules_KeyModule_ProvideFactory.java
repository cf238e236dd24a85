/*
 * Exposes KeyModule.provide() as a Dagger Factory<String> so the view model's key can be supplied
 * through a provider. get() and the static provide() both return that key after a not-null check,
 * and create() returns one shared instance.
 */
package com.nornetor.alcon.ui.collections.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionCurriculumViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and the JVM runs that
   * initialization once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
