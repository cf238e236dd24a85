/*
 * Declares one method that receives an EventContentsFragment so its dependencies can be injected.
 */
package com.nornetor.alcon.ui.events.details;

public interface EventContentsFragment_GeneratedInjector {
  void injectEventContentsFragment(EventContentsFragment eventContentsFragment);
}
