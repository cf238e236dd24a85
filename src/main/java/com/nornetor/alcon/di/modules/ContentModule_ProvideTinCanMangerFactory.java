/*
 * Creates a TinCanManager by calling ContentModule.provideTinCanManger with the Application, which
 * it looks up through its Provider on every get().
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.lrs.tincanmanager.TinCanManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideTinCanMangerFactory implements Factory<TinCanManager> {
  private final ContentModule module;

  private final Provider<Application> applicationProvider;

  public ContentModule_ProvideTinCanMangerFactory(ContentModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TinCanManager get() {
    // There is no caching: two get() calls make two module calls. The results are the same object
    // only if the module method returns one.
    return provideTinCanManger(module, applicationProvider.get());
  }

  public static ContentModule_ProvideTinCanMangerFactory create(ContentModule module,
      Provider<Application> applicationProvider) {
    return new ContentModule_ProvideTinCanMangerFactory(module, applicationProvider);
  }

  public static TinCanManager provideTinCanManger(ContentModule instance, Application application) {
    // A null from the module method raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTinCanManger(application));
  }
}
