package com.nornetor.alcon.data.home

/**
 * File-private, so code outside this file cannot refer to it.
 */
private const val PD_PROGRAM_NAME = "PD Program"
