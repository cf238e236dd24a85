/*
 * Declares the hook through which a TopicDetailsFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.groups.details.topic;

public interface TopicDetailsFragment_GeneratedInjector {
  void injectTopicDetailsFragment(TopicDetailsFragment topicDetailsFragment);
}
