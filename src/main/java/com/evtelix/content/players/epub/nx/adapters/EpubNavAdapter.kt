/*
 * Shows the book's table of contents from a NavPoints collection, marks the row of the current
 * chapter and reports taps on a row through a NavClickListener. setItems swaps in both the points
 * and the current chapter index together, then redraws every row.
 */
package com.evtelix.content.players.epub.nx.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.databinding.EpubNavItemBinding
import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.show
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints

class EpubNavAdapter(private val clickListener: NavClickListener) :
    RecyclerView.Adapter<EpubNavAdapter.ViewHolderNav>() {

    private var nps: NavPoints = NavPoints()
    private var currentChapter = 0

    fun setItems(points: NavPoints, currentChapter: Int) {
        this.nps = points
        this.currentChapter = currentChapter
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderNav(
        EpubNavItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Rows are read by position from nps with getNavPoint, so the row order is the NavPoints
     * order.
     */
    override fun getItemCount(): Int = nps.size

    override fun onBindViewHolder(holder: ViewHolderNav, position: Int) {
        val item = nps.getNavPoint(position)
        holder.bind(
            item,
            position,
            currentChapter,
            clickListener
        )
    }

    class ViewHolderNav(val binding: EpubNavItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NavPoint, position: Int, currentChapter: Int, clickListener: NavClickListener) =
            with(binding) {
                title.text = item.text

                (currentChapter == item.chapterIndex || currentChapter == 0 && position == 0).let {
                    image.show(it)
                    selectedBg.show(it)
                }

                itemView.setOnClickListener {
                    clickListener.itemClickListener(item, ClickEventTypes.CLICK)
                }
            }
    }
}
