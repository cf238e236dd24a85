/*
 * Declares one method that injects dependencies into a given CollectionCurriculumFragment
 * instance.
 */
package com.nornetor.alcon.ui.collections.details;

public interface CollectionCurriculumFragment_GeneratedInjector {
  void injectCollectionCurriculumFragment(CollectionCurriculumFragment collectionCurriculumFragment);
}
