/*
 * Exposes KeyModule's EventDetailsViewModel key string to Dagger through one shared factory
 * instance. Both get() and the static provide() return that string after a check that throws if it
 * is null.
 */
package com.nornetor.alcon.ui.events.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation of this holder delays building the shared instance until create() first
   * runs.
   */
  private static final class InstanceHolder {
    private static final EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
