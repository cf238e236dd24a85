/*
 * Holds getTypeByItem, which maps a home item to the type id of the details holder that shows it.
 */
@file:JvmName("DetailBaseHolderKt")

package com.nornetor.alcon.ui.details

import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

// Maps an item to the type id of the details holder that shows it
fun getTypeByItem(item: HomeUiItem): Int {
    // The class checks run before item.type(), so collections give 2 and events give 1 whatever
    // their type. Among the rest, podcasts give 4 and everything else gives 3.
    return when (item) {
        is CollectionModel -> {
            2
        }
        is EventModel     -> {
            1
        }
        else              -> {
            when (item.type()) {
                HomeItemTypes.Podcasts    -> {
                    4
                }
                else -> {
                    3
                }
            }
        }
    }
}
