/*
 * Declares the single entry point that injects a CollectionsFragment's fields.
 */
package com.nornetor.alcon.ui.collections;

public interface CollectionsFragment_GeneratedInjector {
  void injectCollectionsFragment(CollectionsFragment collectionsFragment);
}
