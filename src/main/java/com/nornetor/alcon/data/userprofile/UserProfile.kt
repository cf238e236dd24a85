/*
 * Holds one user's profile: the token, identity and locale fields, chosen franchise, category and
 * subcategory lists, and contact details; the var fields can be reassigned after construction.
 */
package com.nornetor.alcon.data.userprofile

import com.nornetor.alcon.ui.search.models.Category

data class UserProfile(
    var token: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val userName: String,
    val countryName: String,
    val languageCode: String,
    val franchiseID: String,
    var franchises: List<Category>,
    var categories: List<Category>,
    var subcategories: List<Category>,
    var photoPath: String,
    var email: String,
    var practiceCity: String,
    var contentLanguage: String = "",
    var captionLanguage: String = "",
    var phone: String = "",
    var marketID: Int = 0
) {
    /**
     * Builds a blank profile with every string empty, every list empty and marketID 0, for use
     * before real data is available.
     */
    constructor() : this("", "", "", "", "", "", "", "", emptyList(), emptyList(), emptyList(), "", "","","","","",0)
}
