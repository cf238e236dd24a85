/*
 * Stores one user's profile as a single row of the Room table user_profile. Room maps each
 * constructor property to a column of the same name, so renaming, adding or removing a property
 * changes the stored schema. The nullable String columns may be left empty. The Int and Boolean
 * columns and alaToken are non-null, so every row must supply them.
 */
package com.nornetor.alcon.data.persistent.user

import androidx.room.Entity

/**
 * learnerID alone is the primary key, so the table holds at most one row per learner, and two
 * profiles with the same learnerID cannot both be stored. Because this is a data class, instances
 * compare equal when every field matches, and copy can build an updated profile to write back.
 */
@Entity(tableName = "user_profile", primaryKeys = ["learnerID"])
data class UserEntity(
    var learnerID: Int,

    var nxToken: String?,

    var activeFlag: Boolean,

    var approvalFlag: Boolean,

    var businessUnit: String?,

    var businessUnitName: String?,

    var businessUnitOwner: String?,

    var comment: String?,

    var contactMethod: String?,

    var countryCode: String?,

    var countryName: String?,

    var credentials: String?,

    var customFormID: Int,

    var dateApproved: String?,

    var dateCreated: String?,

    var dateLastModified: String?,

    var dateRegistered: String?,

    var departmentID: Int,

    var departmentName: String?,

    var email: String?,

    var employeeNumber: String?,

    var fileID: Int,

    var fileName: String?,

    var filePath: String?,

    var firstname: String?,

    var franchiseID: String?,

    var franchiseName: String?,

    var graduationYear: String?,

    var hireDate: String?,

    var languageCode: String?,

    var languageName: String?,

    var lastName: String?,

    var managerEmail: String?,

    var managerName: String?,

    var marketID: Int,

    var marketName: String?,

    var optIn: Boolean,

    var pathwaysManagerFlag: Boolean,

    var phone: String?,

    var practiceAddress1: String?,

    var practiceAddress2: String?,

    var practiceCity: String?,

    var practiceName: String?,

    var practicePostCode: String?,

    var practiceYears: String?,

    var primaryTeamLeaderEmail: String?,

    var primaryTeamLeaderFirstname: String?,

    var primaryTeamLeaderID: Int,

    var primaryTeamLeaderLastName: String?,

    var reApprovalFlag: Int,

    var regionID: Int,

    var regionName: String?,

    var registeredFlag: Boolean,

    var roleID: Int,

    var roleName: String?,

    var salesForceID: String?,

    var siteID: Int,

    var siteName: String?,

    var stateCode: Int,

    var stateName: String?,

    var territory: String?,

    var totalAssignments: Int,

    var totalCourseDuration: Int,

    var totalCourses: Int,

    var totalCoursesCompleted: Int,

    var totalEvents: Int,

    var username: String?,

    var vrOptInFlag: Boolean,

    var alaToken: String
)
