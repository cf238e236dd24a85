/*
 * Declares the hook through which a ThreadDetailsFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.groups.details.threads;

public interface ThreadDetailsFragment_GeneratedInjector {
  void injectThreadDetailsFragment(ThreadDetailsFragment threadDetailsFragment);
}
