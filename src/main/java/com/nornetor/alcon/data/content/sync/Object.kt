/*
 * Describes a statement's target: its definition, identifier and object type.
 */
package com.nornetor.alcon.data.content.sync

data class Object(
    val definition: Definition,
    val id: String,
    val objectType: String
)
