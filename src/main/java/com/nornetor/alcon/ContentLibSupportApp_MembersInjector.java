/*
 * Fills six fields of a ContentLibSupportApp with values taken from Dagger providers. The
 * providers are stored once, through the constructor or create, and each injectMembers call asks
 * every provider for one value and passes it to the matching static setter. Each setter writes
 * straight to the instance's field. The setters can also be called alone to set a single field.
 */
package com.nornetor.alcon;

import com.evtelix.content.lrs.tincanmanager.TinCanManager;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.appprofile.AppStateHandler;
import com.nornetor.alcon.data.content.ContentPlayManager;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentLibSupportApp_MembersInjector implements MembersInjector<ContentLibSupportApp> {
  // Holds providers rather than values; get is called only inside injectMembers, so whether an
  // injection receives a fresh or a shared object depends on each provider.
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<AppStateHandler> appStateHandlerProvider;

  private final Provider<ContentPlayManager> contentManagerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ConnectionStateManager> connectionMangerProvider;

  private final Provider<TinCanManager> tinCanManagerModelProvider;

  public ContentLibSupportApp_MembersInjector(Provider<AppProfile> appProfileProvider,
      Provider<AppStateHandler> appStateHandlerProvider,
      Provider<ContentPlayManager> contentManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConnectionStateManager> connectionMangerProvider,
      Provider<TinCanManager> tinCanManagerModelProvider) {
    this.appProfileProvider = appProfileProvider;
    this.appStateHandlerProvider = appStateHandlerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.connectionMangerProvider = connectionMangerProvider;
    this.tinCanManagerModelProvider = tinCanManagerModelProvider;
  }

  // Does the same as the constructor and builds a new injector on every call, with no caching.
  public static MembersInjector<ContentLibSupportApp> create(
      Provider<AppProfile> appProfileProvider,
      Provider<AppStateHandler> appStateHandlerProvider,
      Provider<ContentPlayManager> contentManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConnectionStateManager> connectionMangerProvider,
      Provider<TinCanManager> tinCanManagerModelProvider) {
    return new ContentLibSupportApp_MembersInjector(appProfileProvider, appStateHandlerProvider, contentManagerProvider, contentRepositoryProvider, connectionMangerProvider, tinCanManagerModelProvider);
  }

  // Asks each provider once per injection in the order listed. If a provider throws, the fields
  // already set keep their values and the later fields stay unset.
  @Override
  public void injectMembers(ContentLibSupportApp instance) {
    injectAppProfile(instance, appProfileProvider.get());
    injectAppStateHandler(instance, appStateHandlerProvider.get());
    injectContentManager(instance, contentManagerProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
    injectConnectionManger(instance, connectionMangerProvider.get());
    injectTinCanManagerModel(instance, tinCanManagerModelProvider.get());
  }

  // Assigns the field directly, so the field cannot be private in ContentLibSupportApp. No null
  // check is made, so a null from the provider is stored as is.
  public static void injectAppProfile(ContentLibSupportApp instance, AppProfile appProfile) {
    instance.appProfile = appProfile;
  }

  public static void injectAppStateHandler(ContentLibSupportApp instance,
      AppStateHandler appStateHandler) {
    instance.appStateHandler = appStateHandler;
  }

  public static void injectContentManager(ContentLibSupportApp instance,
      ContentPlayManager contentManager) {
    instance.contentManager = contentManager;
  }

  public static void injectContentRepository(ContentLibSupportApp instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }

  public static void injectConnectionManger(ContentLibSupportApp instance,
      ConnectionStateManager connectionManger) {
    instance.connectionManger = connectionManger;
  }

  public static void injectTinCanManagerModel(ContentLibSupportApp instance,
      TinCanManager tinCanManagerModel) {
    instance.tinCanManagerModel = tinCanManagerModel;
  }
}
