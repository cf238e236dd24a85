/*
 * Declares the hook a Hilt component calls to fill a GroupDetailsFragment's injected members.
 */
package com.nornetor.alcon.ui.groups.details;

public interface GroupDetailsFragment_GeneratedInjector {
  void injectGroupDetailsFragment(GroupDetailsFragment groupDetailsFragment);
}
