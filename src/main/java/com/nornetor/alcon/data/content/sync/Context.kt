/*
 * Context of a statement, wrapping its extensions as an immutable value.
 */
package com.nornetor.alcon.data.content.sync

data class Context(
    val extensions: Extensions
)
