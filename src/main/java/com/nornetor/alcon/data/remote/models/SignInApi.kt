/*
 * Pairs an access token string with a User in one data class.
 */
package com.nornetor.alcon.data.remote.models

data class SignInApi(
    var access_token: String,
    var user: User,
)
