/*
 * Supplies the AppAudioPlayer by passing the Application, the AppProfile and a TinCanManagerModel
 * to PodcastPlayerModule.providePodcastPlayer. get() resolves the three providers in that order
 * and routes them through the static helper, which rejects a null player. Its output type is the
 * one PodcastPlayerModule_ProvideControlsHolderFactory requests.
 */
package com.nornetor.alcon.di.modules;

import android.app.Application;

import com.evtelix.content.tincan.TinCanManagerModel;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.ui.player.AppAudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastPlayerModule_ProvidePodcastPlayerFactory implements Factory<AppAudioPlayer> {
  private final PodcastPlayerModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppProfile> appProfileProvider;

  /**
   * TinCanManagerModel from an external library package; this factory only forwards it to the
   * module.
   */
  private final Provider<TinCanManagerModel> tinCanProvider;

  public PodcastPlayerModule_ProvidePodcastPlayerFactory(PodcastPlayerModule module,
      Provider<Application> appProvider, Provider<AppProfile> appProfileProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appProfileProvider = appProfileProvider;
    this.tinCanProvider = tinCanProvider;
  }

  @Override
  public AppAudioPlayer get() {
    // Arguments are evaluated left to right, so a failure in the profile provider stops the TinCan
    // provider from being queried.
    return providePodcastPlayer(module, appProvider.get(), appProfileProvider.get(), tinCanProvider.get());
  }

  public static PodcastPlayerModule_ProvidePodcastPlayerFactory create(PodcastPlayerModule module,
      Provider<Application> appProvider, Provider<AppProfile> appProfileProvider,
      Provider<TinCanManagerModel> tinCanProvider) {
    return new PodcastPlayerModule_ProvidePodcastPlayerFactory(module, appProvider, appProfileProvider, tinCanProvider);
  }

  public static AppAudioPlayer providePodcastPlayer(PodcastPlayerModule instance, Application app,
      AppProfile appProfile, TinCanManagerModel tinCan) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastPlayer(app, appProfile, tinCan));
  }
}
