/*
 * Declares only a file-private name for the maxHeight attribute.
 */
package com.nornetor.alcon.ui.views

private const val MAX_HEIGHT_ATTR = "maxHeight"
