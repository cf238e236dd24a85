/*
 * Serves the String from TranscriptViewModel_HiltModules.KeyModule.provide() as a Dagger Factory.
 * Both get() and provide() call it and fail if it returns null. create() always returns one shared
 * instance, which the holder class builds on first use.
 */
package com.nornetor.alcon.ui.transcript;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranscriptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TranscriptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TranscriptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TranscriptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TranscriptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
