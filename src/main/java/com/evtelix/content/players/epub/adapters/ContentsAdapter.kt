/*
 * Backs the table-of-contents list: each nav point becomes a fresh cell, indented by its depth and
 * tinted when it belongs to the open chapter. setNavPoints supplies the collection that the count,
 * item and view methods read. The current page is looked up as each row is drawn.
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
import com.evtelix.content.databinding.NavpointcellBookBinding
import com.evtelix.content.players.epub.NxReflowableControl
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints

class ContentsAdapter(context: Context, val reflowableControl: NxReflowableControl) : BaseAdapter() {
    lateinit var inflater : LayoutInflater
    lateinit var context : Context
    var nps : NavPoints = NavPoints()

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Swaps the collection by reference; no change notification is sent here.
     */
    fun setNavPoints(nps: NavPoints){
        this.nps = nps
    }

    override fun getCount(): Int {
        return this.nps.size
    }

    override fun getItem(position: Int): NavPoint {
        return this.nps.getNavPoint(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val navPoint = getItem(position)
        val binding = NavpointcellBookBinding.inflate(inflater)
        val contentsCell =
            binding.root

        val navPointTextView =
            contentsCell.findViewById<TextView>(R.id.navPointTextView_contentsCell)

        // Indent by nesting depth
        var str = ""
        // Adds two spaces per depth level, so depth 2 gives four leading spaces and depth 0 gives
        // none.
        for (i in 0 until navPoint.depth) {
            str += "  "
        }
        str += navPoint.text
        navPointTextView.text = str
        navPointTextView.setTextColor(Color.BLACK)

        // A row whose chapter matches the current page's chapter turns dark blue; with no current
        // page, every row stays black.
        val pi = reflowableControl.getEpubUIElementsManager().currentPageInformation
        if (pi != null) {
            if (navPoint.chapterIndex == pi.chapterIndex) {
                navPointTextView.setTextColor(Color.parseColor("#1f1f8c"))
            }
        }
        return contentsCell
    }
}
