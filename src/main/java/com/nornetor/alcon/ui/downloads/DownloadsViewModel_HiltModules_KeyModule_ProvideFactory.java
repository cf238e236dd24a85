/*
 * Exposes KeyModule.provide() as a Dagger Factory<String> for the DownloadsViewModel key. get()
 * and the static provide() both return it after a not-null check, and create() always returns one
 * shared instance.
 */
package com.nornetor.alcon.ui.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first use of create(), and the JVM runs that initialization once.
   */
  private static final class InstanceHolder {
    private static final DownloadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
