/*
 * Fills MainActivity's four injected fields from providers after the activity object already
 * exists. injectMembers asks each provider once and hands each value to a static setter for its
 * field. The order is profile, controls holder, connection manager, then audio player. The setters
 * write the fields directly, so those fields must stay non-private and non-final in MainActivity
 * and reachable from this package.
 */
package com.nornetor.alcon.ui;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.ui.player.AppAudioPlayer;
import com.nornetor.alcon.ui.player.PodcastControlsHolder;
import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppProfile> appProfileProvider;

  private final Provider<PodcastControlsHolder> controlsHolderProvider;

  private final Provider<ConnectionStateManager> connectionManagerProvider;

  private final Provider<AppAudioPlayer> appAudioPlayerProvider;

  public MainActivity_MembersInjector(Provider<AppProfile> appProfileProvider,
      Provider<PodcastControlsHolder> controlsHolderProvider,
      Provider<ConnectionStateManager> connectionManagerProvider,
      Provider<AppAudioPlayer> appAudioPlayerProvider) {
    this.appProfileProvider = appProfileProvider;
    this.controlsHolderProvider = controlsHolderProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.appAudioPlayerProvider = appAudioPlayerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(Provider<AppProfile> appProfileProvider,
      Provider<PodcastControlsHolder> controlsHolderProvider,
      Provider<ConnectionStateManager> connectionManagerProvider,
      Provider<AppAudioPlayer> appAudioPlayerProvider) {
    return new MainActivity_MembersInjector(appProfileProvider, controlsHolderProvider, connectionManagerProvider, appAudioPlayerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to injectMembers fetches fresh provider values and overwrites any earlier ones; a
    // throwing provider leaves the fields after it unset.
    injectAppProfile(instance, appProfileProvider.get());
    injectControlsHolder(instance, controlsHolderProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectAppAudioPlayer(instance, appAudioPlayerProvider.get());
  }

  /**
   * Public and static, so one field can be set on its own without this injector or any provider.
   */
  public static void injectAppProfile(MainActivity instance, AppProfile appProfile) {
    instance.appProfile = appProfile;
  }

  public static void injectControlsHolder(MainActivity instance, PodcastControlsHolder controlsHolder) {
    instance.controlsHolder = controlsHolder;
  }

  public static void injectConnectionManager(MainActivity instance,
      ConnectionStateManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectAppAudioPlayer(MainActivity instance, AppAudioPlayer appAudioPlayer) {
    instance.appAudioPlayer = appAudioPlayer;
  }
}
