/*
 * Builds a ContentPlayManager on demand. It pulls an Application, a TinCanManagerModel, an
 * AppProfile and an XapiClientModel from their Providers and hands them to
 * ContentModule.providePlayManger. The factory keeps no built instance, so each get() call
 * resolves all four dependencies again and asks the module for a new result. A null from the
 * module method becomes a NullPointerException instead of being passed on.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentPlayManager;
import com.nornetor.alcon.data.remote.xapi.XapiClientModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvidePlayMangerFactory implements Factory<ContentPlayManager> {
  private final ContentModule module;

  private final Provider<Application> appProvider;

  private final Provider<TinCanManagerModel> tincanProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<XapiClientModel> xapiClientProvider;

  public ContentModule_ProvidePlayMangerFactory(ContentModule module,
      Provider<Application> appProvider, Provider<TinCanManagerModel> tincanProvider,
      Provider<AppProfile> appProfileProvider, Provider<XapiClientModel> xapiClientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.tincanProvider = tincanProvider;
    this.appProfileProvider = appProfileProvider;
    this.xapiClientProvider = xapiClientProvider;
  }

  @Override
  public ContentPlayManager get() {
    // Java evaluates arguments left to right, so the Providers are asked in the order app, tincan,
    // profile, xapi client. If one throws, the later ones and the module method are never reached.
    return providePlayManger(module, appProvider.get(), tincanProvider.get(), appProfileProvider.get(), xapiClientProvider.get());
  }

  public static ContentModule_ProvidePlayMangerFactory create(ContentModule module,
      Provider<Application> appProvider, Provider<TinCanManagerModel> tincanProvider,
      Provider<AppProfile> appProfileProvider, Provider<XapiClientModel> xapiClientProvider) {
    return new ContentModule_ProvidePlayMangerFactory(module, appProvider, tincanProvider, appProfileProvider, xapiClientProvider);
  }

  /**
   * Static entry that takes already-resolved instances, so callers can skip the Providers. It
   * still rejects a null result.
   */
  public static ContentPlayManager providePlayManger(ContentModule instance, Application app,
      TinCanManagerModel tincan, AppProfile appProfile, XapiClientModel xapiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayManger(app, tincan, appProfile, xapiClient));
  }
}
