/*
 * Holds data for one tracking row; showStatus and additionalTitle are declared in the class body,
 * so equals, hashCode and copy ignore them.
 */
package com.nornetor.alcon.ui.transcript

data class TrackingItem(
    val title: String,
    val statusRes: Int,
    val completedDate: Long,
    val score: String,
    val certificate: String,
    val type: Int,
    val statusColorRes: Int,
    val backgroundColor: Int,
) {
    var showStatus = false
    var additionalTitle = 0
}
