/*
 * Supplies an XapiClientModel, built by ContentModule.provideXapiClient from an NxApiService and
 * an AppProfile taken from their Providers. The play manager factory takes an XapiClientModel
 * Provider as one of its inputs. That puts this type one step before ContentPlayManager in the
 * chain of dependencies.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.remote.NxApiService;
import com.nornetor.alcon.data.remote.xapi.XapiClientModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideXapiClientFactory implements Factory<XapiClientModel> {
  private final ContentModule module;

  private final Provider<NxApiService> nxApiServiceProvider;

  private final Provider<AppProfile> appProfileProvider;

  public ContentModule_ProvideXapiClientFactory(ContentModule module,
      Provider<NxApiService> nxApiServiceProvider, Provider<AppProfile> appProfileProvider) {
    this.module = module;
    this.nxApiServiceProvider = nxApiServiceProvider;
    this.appProfileProvider = appProfileProvider;
  }

  @Override
  public XapiClientModel get() {
    // NxApiService is resolved before AppProfile. If either Provider throws, provideXapiClient is
    // never called.
    return provideXapiClient(module, nxApiServiceProvider.get(), appProfileProvider.get());
  }

  public static ContentModule_ProvideXapiClientFactory create(ContentModule module,
      Provider<NxApiService> nxApiServiceProvider, Provider<AppProfile> appProfileProvider) {
    return new ContentModule_ProvideXapiClientFactory(module, nxApiServiceProvider, appProfileProvider);
  }

  public static XapiClientModel provideXapiClient(ContentModule instance, NxApiService nxApiService,
      AppProfile appProfile) {
    // A null client is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideXapiClient(nxApiService, appProfile));
  }
}
