package com.nornetor.alcon.ui.groups.details

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.nornetor.alcon.R

/**
 * The poll duration choices of the thread dialog. Its filter keeps every choice, so the dropdown
 * lists them all whatever the field shows.
 */
class PollDurationsAdapter(context: Context, private val durations: List<String>) :
    ArrayAdapter<String>(context, R.layout.auto_complete_item, durations) {

    private val allDurations = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = durations; count = durations.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }

    override fun getFilter(): Filter = allDurations
}
