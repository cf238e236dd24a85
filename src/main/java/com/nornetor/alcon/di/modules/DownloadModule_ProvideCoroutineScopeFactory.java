/*
 * Hands out the CoroutineScope returned by DownloadModule.provideCoroutineScope, which takes no
 * inputs. Nothing is cached, so each get() calls the module method again and gets the same scope
 * only if the module returns one.
 */
package com.nornetor.alcon.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final DownloadModule module;

  public DownloadModule_ProvideCoroutineScopeFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static DownloadModule_ProvideCoroutineScopeFactory create(DownloadModule module) {
    return new DownloadModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(DownloadModule instance) {
    // A null scope raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
