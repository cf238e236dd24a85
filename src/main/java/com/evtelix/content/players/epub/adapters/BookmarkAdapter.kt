/*
 * Backs the bookmark list: each row is a freshly inflated cell showing the bookmarked chapter's
 * title and the bookmark's date in black. setBookmarks supplies the list that the count, item and
 * view methods read. Chapter titles come from the EPUB control delegate, with the index mirrored
 * in right-to-left books.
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
import com.evtelix.content.databinding.BookmarkcellBookBinding
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.skytree.epub.PageInformation

import java.util.ArrayList

class BookmarkAdapter(context: Context, val reflowableControl: EpubControlDelegate) : BaseAdapter() {
    lateinit var inflater : LayoutInflater
    lateinit var context : Context
    var pis : ArrayList<PageInformation> = ArrayList()

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Swaps the list by reference, so later edits to the passed list show through; no change
     * notification is sent here.
     */
    fun setBookmarks(pis: ArrayList<PageInformation>){
        this.pis = pis
    }

    override fun getCount(): Int {
        return this.pis.size
    }

    override fun getItem(position: Int): PageInformation {
        val obj = pis[position]
        return obj!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val bookMark = getItem(position)

        val binding = BookmarkcellBookBinding.inflate(inflater)
        val bookmarkCell = binding.root

        val chapterTextView = bookmarkCell.findViewById<TextView>(R.id.chapterTextView_bookmarkCell)
        val dateTextView = bookmarkCell.findViewById<TextView>(R.id.dateTextView_bookmarkCell)

        var chapterIndex = bookMark.chapterIndex
        // Right-to-left books count chapters from the end: with 10 chapters, stored index 2
        // becomes 10 - 2 - 1 = 7.
        if (reflowableControl.isRTL){
            chapterIndex = reflowableControl.numberOfChapters - chapterIndex - 1
        }

        // A null title is folded into the empty case, so both fall back to "Chapter N" built from
        // the possibly mirrored index.
        var title : String? = reflowableControl.getChapterTitle(chapterIndex)
        if (title == null) {
            title = ""
        }

        if (title.isEmpty()){
            title = "Chapter $chapterIndex"
        }

        chapterTextView.text = title
        chapterTextView.setTextColor(Color.BLACK)

        dateTextView.text = bookMark.datetime
        dateTextView.setTextColor(Color.BLACK)

        return bookmarkCell
    }
}
