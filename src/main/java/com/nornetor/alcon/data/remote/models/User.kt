/*
 * Holds one user account record that Gson fills from JSON, with its extra fields kept as a list of
 * UserExtraField items. The userName property reads either the "userName" or the "username" key.
 */
package com.nornetor.alcon.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Equality, hashing and copy are generated from all eighteen properties.
 */
data class User(
    var authenticationValidityTimespan: String,
    var contentEncryptionEnabled: Boolean,
    var disclaimerAccepted: Boolean,
    var externalId: String,
    var firstLoginPasswordReseted: Boolean,
    var firstName: String,
    var forceAuthenticationAtRelaunch: Boolean,
    var id: Int,
    var lastName: String,
    var mailbox: String,
    var organisationCode: String,
    var passwordExpired: Boolean,
    var passwordExpiryDaysLeft: Int,
    var pinCodeEnabled: Boolean,
    var profileUpdateRequired: Boolean,
    var roles: List<String>,
    var userExtraFields: List<UserExtraField>,
    @SerializedName(value = "userName", alternate = ["username"])
    var userName: String
)
