/*
 * Declares one method that receives an EventsFragment so its dependencies can be injected.
 */
package com.nornetor.alcon.ui.events;

public interface EventsFragment_GeneratedInjector {
  void injectEventsFragment(EventsFragment eventsFragment);
}
