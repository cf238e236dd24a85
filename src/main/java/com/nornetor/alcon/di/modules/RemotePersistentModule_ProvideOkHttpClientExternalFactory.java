/*
 * Supplies an OkHttpClient from RemotePersistentModule.provideOkHttpClientExternal, which takes no
 * inputs. get() calls the static helper, and a null client raises NullPointerException.
 */
package com.nornetor.alcon.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RemotePersistentModule_ProvideOkHttpClientExternalFactory implements Factory<OkHttpClient> {
  private final RemotePersistentModule module;

  public RemotePersistentModule_ProvideOkHttpClientExternalFactory(RemotePersistentModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Unlike the other two client factories, this one passes no login source to the module.
    return provideOkHttpClientExternal(module);
  }

  public static RemotePersistentModule_ProvideOkHttpClientExternalFactory create(RemotePersistentModule module) {
    return new RemotePersistentModule_ProvideOkHttpClientExternalFactory(module);
  }

  public static OkHttpClient provideOkHttpClientExternal(RemotePersistentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientExternal());
  }
}
