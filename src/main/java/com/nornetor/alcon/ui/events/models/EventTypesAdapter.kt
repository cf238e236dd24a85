package com.nornetor.alcon.ui.events.models

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.nornetor.alcon.R

/**
 * The event type choices of the My events dropdown. Its filter keeps every choice, so the
 * dropdown lists them all whatever the field shows.
 */
class EventTypesAdapter(context: Context, private val types: Array<String>) :
    ArrayAdapter<String>(context, R.layout.auto_complete_item, types) {

    private val allTypes = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = types; count = types.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }

    override fun getFilter(): Filter = allTypes
}
