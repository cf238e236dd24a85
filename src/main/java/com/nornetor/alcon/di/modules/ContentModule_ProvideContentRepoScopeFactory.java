/*
 * Supplies the content repository's CoroutineScope for Dagger by calling
 * ContentModule.provideContentRepoScope on each get(), with no other dependencies.
 */
package com.nornetor.alcon.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ContentModule_ProvideContentRepoScopeFactory implements Factory<CoroutineScope> {
  private final ContentModule module;

  public ContentModule_ProvideContentRepoScopeFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideContentRepoScope(module);
  }

  public static ContentModule_ProvideContentRepoScopeFactory create(ContentModule module) {
    return new ContentModule_ProvideContentRepoScopeFactory(module);
  }

  public static CoroutineScope provideContentRepoScope(ContentModule instance) {
    // If the module returns a null scope, this throws NullPointerException instead of injecting
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepoScope());
  }
}
