/*
 * Builds a TinCanManagerModel, a type that several other factories here take as input, by passing
 * the Provider's Application to ContentModule.provideTinCanModel.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideTinCanModelFactory implements Factory<TinCanManagerModel> {
  private final ContentModule module;

  private final Provider<Application> applicationProvider;

  public ContentModule_ProvideTinCanModelFactory(ContentModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TinCanManagerModel get() {
    // Each call resolves the Application again and calls the module method anew; no instance is
    // kept.
    return provideTinCanModel(module, applicationProvider.get());
  }

  public static ContentModule_ProvideTinCanModelFactory create(ContentModule module,
      Provider<Application> applicationProvider) {
    return new ContentModule_ProvideTinCanModelFactory(module, applicationProvider);
  }

  public static TinCanManagerModel provideTinCanModel(ContentModule instance,
      Application application) {
    // Throws NullPointerException instead of returning a null model.
    return Preconditions.checkNotNullFromProvides(instance.provideTinCanModel(application));
  }
}
