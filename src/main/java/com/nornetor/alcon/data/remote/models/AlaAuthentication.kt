/*
 * Holds two token strings and a username together as one immutable value.
 */
package com.nornetor.alcon.data.remote.models

data class AlaAuthentication(
    val bearertoken: String,
    val nxaccesstoken: String,
    val username: String
)
