/*
 * Produces a SyncScormStateHelper from an Application, SharedPreferenceUtils and a
 * TinCanManagerModel through ContentModule.provideScormStateHelper. Each get() resolves the three
 * Providers afresh and calls the module method once. The factory holds only the module and the
 * Providers, never a built helper.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper;
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideScormStateHelperFactory implements Factory<SyncScormStateHelper> {
  private final ContentModule module;

  private final Provider<Application> appProvider;

  private final Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider;

  private final Provider<TinCanManagerModel> tinCanProvider;

  /**
   * All four references are stored as given, without checks. A null module only shows up as a
   * NullPointerException when get() calls into it.
   */
  public ContentModule_ProvideScormStateHelperFactory(ContentModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sharedPreferenceUtilsProvider = sharedPreferenceUtilsProvider;
    this.tinCanProvider = tinCanProvider;
  }

  @Override
  public SyncScormStateHelper get() {
    return provideScormStateHelper(module, appProvider.get(), sharedPreferenceUtilsProvider.get(), tinCanProvider.get());
  }

  public static ContentModule_ProvideScormStateHelperFactory create(ContentModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    return new ContentModule_ProvideScormStateHelperFactory(module, appProvider, sharedPreferenceUtilsProvider, tinCanProvider);
  }

  public static SyncScormStateHelper provideScormStateHelper(ContentModule instance,
      Application app, SharedPreferenceUtils sharedPreferenceUtils, TinCanManagerModel tinCan) {
    // Rejects a null result with NullPointerException, so a module method that returns null fails
    // here at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideScormStateHelper(app, sharedPreferenceUtils, tinCan));
  }
}
