/*
 * Declares one method that injects dependencies into a given CollectionDetailsFragment instance.
 */
package com.nornetor.alcon.ui.details;

public interface CollectionDetailsFragment_GeneratedInjector {
  void injectCollectionDetailsFragment(CollectionDetailsFragment collectionDetailsFragment);
}
