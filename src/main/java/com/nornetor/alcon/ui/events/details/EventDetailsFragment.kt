package com.nornetor.alcon.ui.events.details

/**
 * Private to this file, so only code here reads these keys.
 */
private const val ARG_PARAM = "eventItem"
private const val SOURCE_TYPE_PARAM = "sourceType"
