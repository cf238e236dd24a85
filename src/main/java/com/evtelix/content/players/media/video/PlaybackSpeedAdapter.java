/*
 * Shows playback speed labels as RecyclerView rows and highlights the row at selectedItem. When a
 * row is tapped, it records that row's index and then calls the click listener supplied by the
 * owner. PlaybackSpeedView turns the stored index into a speed, so the row order must match that
 * mapping.
 */
package com.evtelix.content.players.media.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelix.content.R;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeedAdapter extends RecyclerView.Adapter<PlaybackSpeedAdapter.PlaybackSpeedViewHolder> {

    private final List<String> items = new ArrayList<>();
    /**
     * Index 3 maps to 1.0x under the index * 0.25 + 0.25 rule that PlaybackSpeedView applies.
     */
    private int selectedItem = 3;
    private View.OnClickListener clickListener;

    public PlaybackSpeedAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PlaybackSpeedViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playback_speed_item_view, parent, false);
        return new PlaybackSpeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaybackSpeedViewHolder holder, int position) {
        holder.bind(items.get(position));

        holder.itemView.setBackgroundResource(selectedItem == position ? R.color.playback_speed_item_selected_bg : R.color.playback_speed_item_bg);
        // The lambda captures the position at bind time. The tapped index is stored before the
        // listener runs, so the listener can read it through getSelectedItem.
        holder.itemView.setOnClickListener(v -> {
            selectedItem = position;
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Does not notify the adapter, so a caller that replaces data after layout must refresh the
     * list itself.
     */
    public void populateData(List<String> itemList) {
        items.clear();
        items.addAll(itemList);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    class PlaybackSpeedViewHolder extends RecyclerView.ViewHolder {
        private TextView itemLabel;

        public PlaybackSpeedViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLabel = itemView.findViewById(R.id.playback_speed_item_label);
        }

        public void bind(String label) {
            itemLabel.setText(label);
        }
    }
}
