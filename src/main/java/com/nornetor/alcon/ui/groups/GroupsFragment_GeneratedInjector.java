/*
 * Declares the hook a Hilt component calls to fill a GroupsFragment's injected members.
 */
package com.nornetor.alcon.ui.groups;

public interface GroupsFragment_GeneratedInjector {
  void injectGroupsFragment(GroupsFragment groupsFragment);
}
