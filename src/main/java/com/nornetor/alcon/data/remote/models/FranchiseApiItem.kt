/*
 * Pairs a franchise ID, stored as a String, with its name; both fields can be reassigned.
 */
package com.nornetor.alcon.data.remote.models

data class FranchiseApiItem(
    var franchiseID: String,
    var franchiseName: String
)
