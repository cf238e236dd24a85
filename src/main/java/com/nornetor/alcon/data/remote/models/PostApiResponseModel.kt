/*
 * Holds a remote call's outcome: a message of any type and a success flag.
 */
package com.nornetor.alcon.data.remote.models

data class PostApiResponseModel(
    var message: Any,
    var successful: Boolean
)
