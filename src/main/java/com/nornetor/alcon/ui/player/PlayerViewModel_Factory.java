/*
 * Creates PlayerViewModel instances for Dagger from four providers, for an Application, an
 * AppProfile, a ContentRepository and a TinCanManager. The providers are stored once, through
 * either the constructor or the static create. Every get resolves each provider and passes the
 * results, in that order, to newInstance, which calls the PlayerViewModel constructor.
 */
package com.nornetor.alcon.ui.player;

import android.app.Application;

import com.evtelix.content.lrs.tincanmanager.TinCanManager;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Supplies the TinCanManager that becomes the fourth and last constructor argument.
   */
  private final Provider<TinCanManager> tinCanManagerModelProvider;

  public PlayerViewModel_Factory(Provider<Application> contextProvider,
      Provider<AppProfile> appProfileProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TinCanManager> tinCanManagerModelProvider) {
    this.contextProvider = contextProvider;
    this.appProfileProvider = appProfileProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.tinCanManagerModelProvider = tinCanManagerModelProvider;
  }

  /**
   * Each call resolves all four providers again, so the view model receives whatever instances
   * their bindings yield at that moment.
   */
  @Override
  public PlayerViewModel get() {
    return newInstance(contextProvider.get(), appProfileProvider.get(), contentRepositoryProvider.get(), tinCanManagerModelProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Application> contextProvider,
      Provider<AppProfile> appProfileProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TinCanManager> tinCanManagerModelProvider) {
    return new PlayerViewModel_Factory(contextProvider, appProfileProvider, contentRepositoryProvider, tinCanManagerModelProvider);
  }

  /**
   * Gives callers that already hold the four dependencies a direct path to a view model, and get
   * also routes through here.
   */
  public static PlayerViewModel newInstance(Application context, AppProfile appProfile,
      ContentRepository contentRepository, TinCanManager tinCanManagerModel) {
    return new PlayerViewModel(context, appProfile, contentRepository, tinCanManagerModel);
  }
}
