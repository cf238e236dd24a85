/*
 * Declares the hook a Hilt component calls to fill a SubGroupsFragment's injected members.
 */
package com.nornetor.alcon.ui.groups;

public interface SubGroupsFragment_GeneratedInjector {
  void injectSubGroupsFragment(SubGroupsFragment subGroupsFragment);
}
