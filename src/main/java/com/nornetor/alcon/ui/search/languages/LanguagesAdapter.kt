package com.nornetor.alcon.ui.search.languages

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.nornetor.alcon.ui.search.models.LanguageItem

/**
 * The languages of a filters dropdown, shown by name and stored by code. Its filter keeps every
 * language, so the dropdown lists them all whatever the field shows.
 */
class LanguagesAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {

    private val languages = mutableListOf<LanguageItem>()

    private val allLanguages = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = languages; count = languages.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) =
            notifyDataSetChanged()
    }

    fun setLanguageItems(list: List<LanguageItem>) {
        languages.clear()
        languages.addAll(list)
        clear()
        addAll(list.map { it.languageName })
    }

    fun getItemByPosition(position: Int) = languages[position]

    /**
     * The name of the language with this code, or "" when the list has none.
     */
    fun getTextById(languageCode: String) =
        languages.firstOrNull { it.languageCode == languageCode }?.languageName.orEmpty()

    override fun getFilter(): Filter = allLanguages
}
