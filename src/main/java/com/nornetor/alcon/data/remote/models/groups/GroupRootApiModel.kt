/*
 * Carries one group's record from the remote API: who administers and owns it, when it changed,
 * how it is displayed, and its member totals.
 */
package com.nornetor.alcon.data.remote.models.groups

/**
 * Every field is non-null, and both dates are kept as plain strings.
 */
data class GroupRootApiModel(
    val administratorEmail: String,
    val administratorFirstname: String,
    val administratorID: Int,
    val administratorLastname: String,
    val dateCreated: String,
    val dateLastModified: String,
    val displayMode: String,
    val displayModeID: Int,
    val groupID: Int,
    val groupName: String,
    val isEditorFlag: Boolean,
    val isOwnerFlag: Boolean,
    val ownerEmail: String,
    val ownerFirstname: String,
    val ownerID: Int,
    val ownerLastname: String,
    val totalDepartments: Int,
    val totalGroupItems: Int,
    val totalLearners: Int,
    val totalMarkets: Int,
    val totalRoles: Int
)
