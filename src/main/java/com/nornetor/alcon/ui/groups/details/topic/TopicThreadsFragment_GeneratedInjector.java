/*
 * Declares the hook through which a TopicThreadsFragment instance receives its injected
 * dependencies.
 */
package com.nornetor.alcon.ui.groups.details.topic;

public interface TopicThreadsFragment_GeneratedInjector {
  void injectTopicThreadsFragment(TopicThreadsFragment topicThreadsFragment);
}
