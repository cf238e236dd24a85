/*
 * Argument key whose boolean selects events rather than courses tracking.
 */
package com.nornetor.alcon.ui.transcript

const val IS_EVENTS = "isEvents"
