/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>, so the CollectionDetailsViewModel key
 * can be injected through a provider. Both get() and provide() return the key after a not-null
 * check; create() always returns one shared instance.
 */
package com.nornetor.alcon.ui.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building INSTANCE until create() first runs, and the JVM initializes it only
   * once.
   */
  private static final class InstanceHolder {
    private static final CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
