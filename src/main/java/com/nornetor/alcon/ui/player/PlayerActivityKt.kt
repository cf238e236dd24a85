/*
 * Defines the extra key that PlayerActivity reads its item from, visible to Java callers as
 * PlayerActivityKt.
 */
@file:JvmName("PlayerActivityKt")

package com.nornetor.alcon.ui.player

const val ARG_PARAM = "courseItem"
