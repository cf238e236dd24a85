/*
 * Fills the connectionManager field of a DownloadsFragment after it is constructed. injectMembers
 * pulls a ConnectionStateManager from the stored provider and passes it to the static
 * injectConnectionManager, which writes it into the field. create builds the injector from a
 * provider without resolving it.
 */
package com.nornetor.alcon.ui.downloads;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<ConnectionStateManager> connectionManagerProvider;

  public DownloadsFragment_MembersInjector(
      Provider<ConnectionStateManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<ConnectionStateManager> connectionManagerProvider) {
    return new DownloadsFragment_MembersInjector(connectionManagerProvider);
  }

  @Override
  public void injectMembers(DownloadsFragment instance) {
    // The provider is asked on every injection, so two fragments share a manager only if its
    // binding makes them share.
    injectConnectionManager(instance, connectionManagerProvider.get());
  }

  public static void injectConnectionManager(DownloadsFragment instance,
      ConnectionStateManager connectionManager) {
    // Plain field assignment: the field must be visible in this package, and a null argument is
    // stored as it is.
    instance.connectionManager = connectionManager;
  }
}
