/*
 * Callbacks that report the user's choice for a given group id.
 */
package com.nornetor.alcon.ui.groups.dialogs

interface JoinToGroupListener {
    fun joinToGroup(groupId: String)
    fun leaveGroup(groupId: String)
    fun viewGroupRequirements(groupId: String)
}
