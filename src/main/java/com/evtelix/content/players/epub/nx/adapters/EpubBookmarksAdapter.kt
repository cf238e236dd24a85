/*
 * Shows a list of bookmarks in a RecyclerView and reports taps back through a
 * BookmarkClickListener. The caller fills the list with setItems, and each view holder shows the
 * title and date. Both the row and its delete button call the listener with the item, a
 * ClickEventTypes value and the row's current adapter position, which the caller can pass on to
 * deleteItem.
 */
package com.evtelix.content.players.epub.nx.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.databinding.EpubBookmarkItemBinding
import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.data.EpubBookmarkData

class EpubBookmarksAdapter(private val clickListener: BookmarkClickListener) :
    RecyclerView.Adapter<EpubBookmarksAdapter.ViewHolderBookmark>() {

    /**
     * Backing list for the rows; setItems refills this same list rather than replacing it.
     */
    var items: MutableList<EpubBookmarkData> = mutableListOf()

    fun setItems(points: ArrayList<EpubBookmarkData>) {
        items.clear()
        items.addAll(points)
        notifyDataSetChanged()
    }

    /**
     * Removes the row at position and redraws the whole list; position must lie within items, or
     * removeAt throws.
     */
    fun deleteItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderBookmark(
        EpubBookmarkItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolderBookmark, position: Int) {
        holder.bind(items[position], clickListener)
    }

    class ViewHolderBookmark(val binding: EpubBookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: EpubBookmarkData,
            clickListener: BookmarkClickListener
        ) = with(binding) {
            chapterTitle.text = item.title
            date.text = item.date

            itemView.setOnClickListener {
                clickListener.itemClickListener(item, ClickEventTypes.CLICK, absoluteAdapterPosition)
            }

            deleteBtn.setOnClickListener {
                clickListener.itemClickListener(item, ClickEventTypes.DELETE, absoluteAdapterPosition)
            }
        }
    }
}
