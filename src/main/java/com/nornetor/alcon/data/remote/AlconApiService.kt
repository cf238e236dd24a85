package com.nornetor.alcon.data.remote

/**
 * File-private, so not visible outside this file.
 */
private const val path = "api/v1/"
