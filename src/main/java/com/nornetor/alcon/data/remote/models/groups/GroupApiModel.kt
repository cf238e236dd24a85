/*
 * Holds one group record from the remote API, with its owner, publishing window, file, type,
 * status and member details, all as plain values.
 */
package com.nornetor.alcon.data.remote.models.groups

data class GroupApiModel(
    val dateCreated: String?,
    val dateLastModified: String?,
    val daysToEnd: Int,
    val daysToStart: Int,
    val description: String?,
    val displayMode: String?,
    val displayModeID: Int,
    val fileID: String?,
    val fileName: String?,
    val filePath: String?,
    val groupID: Int,
    val groupItemID: Int,
    val groupItemName: String?,
    val groupName: String?,
    val isOwnerFlag: Boolean,
    val memberDateCreated: String?,
    val ownerEmail: String?,
    val ownerFirstname: String?,
    val ownerID: Int,
    val ownerLastname: String?,
    val publishEndDate: String?,
    val publishStartDate: String?,
    val requirements: String?,
    val requirementsFlag: Boolean,
    var statusID: Int,
    val totalMembers: Int,
    val typeID: Int,
    val typeName: String?
)
