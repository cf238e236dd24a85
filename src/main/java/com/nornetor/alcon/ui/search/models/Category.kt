/*
 * Holds one category whose selected flag can change on the same instance.
 */
package com.nornetor.alcon.ui.search.models

data class Category(
    val id: String,
    val name: String,
    var selected: Boolean = false
)
