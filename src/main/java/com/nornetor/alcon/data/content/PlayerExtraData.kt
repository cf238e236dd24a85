/*
 * Bundles what the player view model emits: resource, SCORM item, position and loaded flag.
 */
package com.nornetor.alcon.data.content

import com.evtelix.content.tincan.ScormItem
import com.nornetor.alcon.data.remote.models.Resource

data class PlayerExtraData(
    val resource: Resource,
    val scormItem: ScormItem,
    val position: Long,
    val loaded: Boolean
)
