/*
 * Sets CollectionsFragment's one injected field, the connection state manager, from a provider on
 * each injectMembers call.
 */
package com.nornetor.alcon.ui.collections;

import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionsFragment_MembersInjector implements MembersInjector<CollectionsFragment> {
  private final Provider<ConnectionStateManager> connectionManagerProvider;

  public CollectionsFragment_MembersInjector(
      Provider<ConnectionStateManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static MembersInjector<CollectionsFragment> create(
      Provider<ConnectionStateManager> connectionManagerProvider) {
    return new CollectionsFragment_MembersInjector(connectionManagerProvider);
  }

  @Override
  public void injectMembers(CollectionsFragment instance) {
    // The provider is asked anew on every injection, so injecting twice may replace the manager,
    // depending on how ConnectionStateManager is bound.
    injectConnectionManager(instance, connectionManagerProvider.get());
  }

  public static void injectConnectionManager(CollectionsFragment instance,
      ConnectionStateManager connectionManager) {
    // This is a direct field write, so the fragment's connectionManager field must stay
    // non-private and non-final.
    instance.connectionManager = connectionManager;
  }
}
