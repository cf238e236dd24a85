/*
 * Holds one list row: a header's title and child items plus event details. Data-class equality
 * covers only id, title and items, not the properties declared in the body.
 */
package com.nornetor.alcon.ui.transcript

data class GroupTrackingItem(
    val id: Int,
    var title: String,
    var items: List<TrackingItem> = mutableListOf(),
) {
    var type = 0
    var isExpanded = false
    var locationName: String = ""
    var startDate: Long = 0
    var endDate: Long = 0
    var typeValue: String = ""
    var scheduleTitle: String = ""
    constructor(id: Int) : this(id, "")
    constructor() : this(0, "")

    fun addItem(item: TrackingItem) {
        // Does not modify items.
    }
}
