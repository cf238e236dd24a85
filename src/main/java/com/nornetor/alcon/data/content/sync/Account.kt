/*
 * Holds an account's home page and name as an immutable value.
 */
package com.nornetor.alcon.data.content.sync

data class Account(
    val homePage: String,
    val name: String
)
