/*
 * Builds a ContentDataSource for Dagger from six dependencies: a DataBaseManager, the Application,
 * SharedPreferenceUtils, a SyncScormStateHelper, a SyncStateHelper and a TinCanManagerModel, each
 * held as a Provider. get() resolves all six and hands them to
 * ContentModule.provideContentDataSource. Because the providers are stored rather than their
 * values, nothing is created until get() runs, and each call resolves them anew. The static create
 * and provideContentDataSource mirror the constructor and get() for callers that hold providers or
 * ready instances.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.content.ContentDataSource;
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper;
import com.nornetor.alcon.data.content.sync.SyncStateHelper;
import com.nornetor.alcon.data.persistent.DataBaseManager;
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideContentDataSourceFactory implements Factory<ContentDataSource> {
  private final ContentModule module;

  private final Provider<DataBaseManager> dbProvider;

  private final Provider<Application> appProvider;

  private final Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider;

  private final Provider<SyncScormStateHelper> helperProvider;

  private final Provider<SyncStateHelper> stateSyncHelperProvider;

  private final Provider<TinCanManagerModel> tinCanProvider;

  public ContentModule_ProvideContentDataSourceFactory(ContentModule module,
      Provider<DataBaseManager> dbProvider, Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<SyncScormStateHelper> helperProvider,
      Provider<SyncStateHelper> stateSyncHelperProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.appProvider = appProvider;
    this.sharedPreferenceUtilsProvider = sharedPreferenceUtilsProvider;
    this.helperProvider = helperProvider;
    this.stateSyncHelperProvider = stateSyncHelperProvider;
    this.tinCanProvider = tinCanProvider;
  }

  @Override
  public ContentDataSource get() {
    // The six providers are resolved left to right in the same order as the module method's
    // parameters. Reordering the arguments here would mismatch types only where two parameters
    // share a type, which none do.
    return provideContentDataSource(module, dbProvider.get(), appProvider.get(), sharedPreferenceUtilsProvider.get(), helperProvider.get(), stateSyncHelperProvider.get(), tinCanProvider.get());
  }

  public static ContentModule_ProvideContentDataSourceFactory create(ContentModule module,
      Provider<DataBaseManager> dbProvider, Provider<Application> appProvider,
      Provider<SharedPreferenceUtils> sharedPreferenceUtilsProvider,
      Provider<SyncScormStateHelper> helperProvider,
      Provider<SyncStateHelper> stateSyncHelperProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    // This takes the same seven arguments as the constructor, in the same order, and only forwards
    // them.
    return new ContentModule_ProvideContentDataSourceFactory(module, dbProvider, appProvider, sharedPreferenceUtilsProvider, helperProvider, stateSyncHelperProvider, tinCanProvider);
  }

  public static ContentDataSource provideContentDataSource(ContentModule instance, DataBaseManager db,
      Application app, SharedPreferenceUtils sharedPreferenceUtils, SyncScormStateHelper helper,
      SyncStateHelper stateSyncHelper, TinCanManagerModel tinCan) {
    // A null ContentDataSource from the module is turned into a NullPointerException here instead
    // of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideContentDataSource(db, app, sharedPreferenceUtils, helper, stateSyncHelper, tinCan));
  }
}
