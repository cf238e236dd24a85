/*
 * Holds a group's numeric id together with its name.
 */
package com.nornetor.alcon.ui.groups

data class GroupRootModel(
    val groupID: Int,
    val groupName: String,
)
