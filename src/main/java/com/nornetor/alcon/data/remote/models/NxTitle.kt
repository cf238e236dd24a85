/*
 * Wraps a single Title value, the only field this model carries.
 */
package com.nornetor.alcon.data.remote.models

data class NxTitle(
    val title: Title
)
