package com.nornetor.alcon.ui.groups

/**
 * Display modes 1 and 4 both count as locked; every other mode does not.
 */
fun TopicModel.isLocked() = displayModeID == 1 || displayModeID == 4
