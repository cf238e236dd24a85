/*
 * Lists highlights grouped under header rows in a RecyclerView: each EpubHighlightData with
 * isHeader set becomes a title row, and every other entry becomes a highlight row. getItemViewType
 * maps headers to view type 0 and highlights to 1. onCreateViewHolder and onBindViewHolder pick
 * the matching holder from that type. Only highlight rows report clicks and delete taps, along
 * with their adapter position. deleteItem keeps the groups consistent by also dropping a header
 * that would be left with no entries.
 */
package com.evtelix.content.players.epub.nx.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.databinding.EpubHeaderItemBinding
import com.evtelix.content.databinding.EpubHeighlightItemBinding
import com.evtelix.content.players.epub.ClickEventTypes
import com.evtelix.content.players.epub.data.EpubHighlightData

class EpubHighlightsAdapter(private val clickListener: HighlightClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<EpubHighlightData> = mutableListOf()

    fun setItems(points: ArrayList<EpubHighlightData>) {
        items.clear()
        items.addAll(points)
        notifyDataSetChanged()
    }

    /**
     * Position must be at least 1, since the row before it is read. For items [H1, a, H2, b],
     * deleting 3 finds H2 before it and the end of the list after it, so it removes H2 at 2 and
     * then removes b, now at 2, leaving [H1, a].
     */
    fun deleteItem(position: Int) {
        var newPosition = position
        // If this is the last note and the group will be empty, delete both the group title and the note
        if (items[newPosition - 1].isHeader && (newPosition + 1 == items.size || items[newPosition + 1].isHeader)) {
            items.removeAt(newPosition - 1)
            newPosition--
        }

        items.removeAt(newPosition)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) ViewHolderHeader(
            EpubHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        else ViewHolderHighlight(
            EpubHeighlightItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) 0 else 1
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type follows from getItemViewType, and every type other than 0 is created as
        // ViewHolderHighlight, so the cast holds for non-header rows.
        if (holder is ViewHolderHeader) {
            holder.bind(items[position])
        } else {
            (holder as ViewHolderHighlight).bind(items[position], clickListener)
        }
    }

    class ViewHolderHighlight(private val binding: EpubHeighlightItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: EpubHighlightData,
            clickListener: HighlightClickListener
        ) = with(binding) {
            // Prefers the highlighted text itself and falls back to the item title when there is
            // no highlight or the highlight has no text.
            chapterTitle.text = if (item.highlight != null && item.highlight!!.text != null)
                item.highlight!!.text
            else
                item.title

            date.text = item.date
            image.setBackgroundColor(item.color)

            itemView.setOnClickListener {
                clickListener.itemClickListener(item, ClickEventTypes.CLICK, absoluteAdapterPosition)
            }

            deleteBtn.setOnClickListener {
                clickListener.itemClickListener(item, ClickEventTypes.DELETE, absoluteAdapterPosition)
            }
        }
    }

    class ViewHolderHeader(val binding: EpubHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EpubHighlightData) = with(binding) {
            title.text = item.title
        }
    }
}
