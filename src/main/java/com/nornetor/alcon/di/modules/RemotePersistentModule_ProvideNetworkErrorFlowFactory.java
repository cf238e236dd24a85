/*
 * Supplies the MutableSharedFlow of NetworkError values from
 * RemotePersistentModule.provideNetworkErrorFlow. It has no dependencies, so get() just calls the
 * static helper, which rejects a null flow.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.remote.NetworkError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class RemotePersistentModule_ProvideNetworkErrorFlowFactory implements Factory<MutableSharedFlow<NetworkError>> {
  private final RemotePersistentModule module;

  public RemotePersistentModule_ProvideNetworkErrorFlowFactory(RemotePersistentModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<NetworkError> get() {
    // Each call invokes the module method again; a single shared flow exists only if the module or
    // the binding keeps one.
    return provideNetworkErrorFlow(module);
  }

  public static RemotePersistentModule_ProvideNetworkErrorFlowFactory create(RemotePersistentModule module) {
    return new RemotePersistentModule_ProvideNetworkErrorFlowFactory(module);
  }

  public static MutableSharedFlow<NetworkError> provideNetworkErrorFlow(RemotePersistentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkErrorFlow());
  }
}
