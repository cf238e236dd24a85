/*
 * Backs the highlights list: each row is a freshly inflated cell showing the chapter title, the
 * highlighted text on the highlight's own color, its note and its date. Callers assign the
 * highlights field directly, and the count, item and view methods read it. Chapter titles come
 * from the EPUB control delegate, with the index mirrored in right-to-left books.
 */
package com.evtelix.content.players.epub.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evtelix.content.R
import com.evtelix.content.databinding.HighlightcellBookBinding
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.skytree.epub.Highlight
import com.skytree.epub.Highlights

class HighlightAdapter(context: Context, private val reflowableControl: EpubControlDelegate) : BaseAdapter() {
    var inflater : LayoutInflater
    var highlights : Highlights = Highlights()

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return highlights.size
    }

    override fun getItem(position: Int): Highlight {
        // The !! turns a null from getHighlight into a NullPointerException.
        return highlights.getHighlight(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val highlight = getItem(position)
        val binding = HighlightcellBookBinding.inflate(inflater)
        val highlightCell = binding.root

        val chapterTextView = highlightCell.findViewById<TextView>(R.id.chapterTextView_highlightCell)
        val textTextView = highlightCell.findViewById<TextView>(R.id.textTextView_highlightCell)
        val noteTextView = highlightCell.findViewById<TextView>(R.id.noteTextView_highlightCell)
        val positionTextView = highlightCell.findViewById<TextView>(R.id.positionTextView_highlightCell)
        val dateTextView = highlightCell.findViewById<TextView>(R.id.dateTextView_highlightCell)

        var chapterIndex: Int = highlight.chapterIndex
        // Right-to-left books count chapters from the end: with 5 chapters, stored index 0 maps to
        // 5 - 0 - 1 = 4.
        if (reflowableControl.isRTL) {
            chapterIndex = reflowableControl.numberOfChapters - chapterIndex - 1
        }

        // Null and empty titles both end in a "Chapter N" label built from the index after any
        // mirroring.
        var title: String? = reflowableControl.getChapterTitle(chapterIndex)
        if (title == null) {
            title = ""
        }

        if (title.isEmpty()) {
            title = "Chapter $chapterIndex"
        }

        chapterTextView.text = title
        chapterTextView.setTextColor(Color.BLACK)

        textTextView.text = highlight.text
        textTextView.setTextColor(Color.BLACK)
        // Each row's text sits on that highlight's own color, while the text itself stays black.
        textTextView.setBackgroundColor(highlight.color)

        noteTextView.text = highlight.note
        noteTextView.setTextColor(Color.BLACK)

        // The position field is always left blank.
        positionTextView.text = ""

        dateTextView.text = highlight.datetime
        dateTextView.setTextColor(Color.BLACK)

        return highlightCell
    }
}
