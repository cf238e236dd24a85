package com.nornetor.alcon.ui.groups.dialogs

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.nornetor.alcon.ui.groups.OptionModel

/**
 * The options a topic offers for a comment, shown by name. Its filter keeps every option, so the
 * dropdown lists them all whatever the field shows.
 */
class CommentOptionsAdapter(context: Context, resource: Int) :
    ArrayAdapter<String>(context, resource) {

    private val options = mutableListOf<OptionModel>()

    private val allOptions = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = options; count = options.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }

    fun setOptions(list: List<OptionModel>) {
        options.clear()
        options.addAll(list)
        clear()
        addAll(list.map { it.optionName })
    }

    fun getItemByPosition(position: Int) = options[position]

    override fun getFilter(): Filter = allOptions
}
