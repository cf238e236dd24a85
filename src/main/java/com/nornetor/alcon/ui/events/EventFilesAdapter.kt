/*
 * Shows a list of file entries, one title per row, and hands the tapped row's path to the listener
 * given at construction. setFiles replaces the whole list and redraws every row.
 */
package com.nornetor.alcon.ui.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.databinding.EventFileItemBinding
import com.nornetor.alcon.ui.events.models.EventFileModel

class EventFilesAdapter(val listener: (filePath: String) -> Unit) :
    RecyclerView.Adapter<EventFilesAdapter.FileHolder>() {
    private val items = mutableListOf<EventFileModel>()

    inner class FileHolder(binding: EventFileItemBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val fileTitle = binding.fileTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        return FileHolder(
            EventFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setFiles(filters: List<EventFileModel>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder.fileTitle.text = items[position].title
        holder.itemView.setOnClickListener {
            // The list is read when the tap happens, at the position captured at bind time, so the
            // path comes from whatever list is current at that moment.
            listener.invoke(items[position].path)
        }
    }
}
