/*
 * Provides a SyncStateHelper through ContentModule.provideXapiStateHelper, built from the
 * Application, SharedPreferenceUtils and a TinCanManagerModel. It takes the same three input
 * types, in the same order, as the SCORM state helper factory. It calls a different module method
 * and returns the SyncStateHelper type. Each get() resolves the inputs anew and calls the module
 * method again.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.content.sync.SyncStateHelper;
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideXapiStateHelperFactory implements Factory<SyncStateHelper> {
  private final ContentModule module;

  private final Provider<Application> appProvider;

  private final Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider;

  private final Provider<TinCanManagerModel> tinCanProvider;

  public ContentModule_ProvideXapiStateHelperFactory(ContentModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sharedPreferenceUtilsProvider = sharedPreferenceUtilsProvider;
    this.tinCanProvider = tinCanProvider;
  }

  @Override
  public SyncStateHelper get() {
    // Arguments are evaluated left to right. An exception from the preferences or TinCan Provider
    // therefore leaves the Application already fetched and the module method not yet called.
    return provideXapiStateHelper(module, appProvider.get(), sharedPreferenceUtilsProvider.get(), tinCanProvider.get());
  }

  public static ContentModule_ProvideXapiStateHelperFactory create(ContentModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    return new ContentModule_ProvideXapiStateHelperFactory(module, appProvider, sharedPreferenceUtilsProvider, tinCanProvider);
  }

  public static SyncStateHelper provideXapiStateHelper(ContentModule instance, Application app,
      SharedPreferenceUtils sharedPreferenceUtils, TinCanManagerModel tinCan) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideXapiStateHelper(app, sharedPreferenceUtils, tinCan));
  }
}
