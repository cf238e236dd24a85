package com.nornetor.alcon.ui.groups.details.topic

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.nornetor.alcon.R

/**
 * The notification frequencies of a topic. Its filter keeps every choice, so the dropdown lists
 * them all whatever the field shows.
 */
class TopicFrequenciesAdapter(context: Context, private val frequencies: Array<String>) :
    ArrayAdapter<String>(context, R.layout.auto_complete_item, frequencies) {

    private val allFrequencies = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = frequencies; count = frequencies.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }

    override fun getFilter(): Filter = allFrequencies
}
