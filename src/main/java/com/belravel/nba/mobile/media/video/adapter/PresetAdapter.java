/*
 * Lists presets in a RecyclerView, one row per key-value pair, with the row text set to the pair's
 * key. A row click passes three things to the registered OnPresetSelected listener: the pair's
 * map, the flag true and the row's shown text. Removal is left to that listener; remove only looks
 * up the index and then animates the row out. The list is held by reference, and updatePresets
 * swaps that reference without refreshing any row.
 */
package com.belravel.nba.mobile.media.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.fcc.R;
import com.belravel.nba.mobile.media.video.data.VideoKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.ViewHolder> {

    private OnPresetSelected mListener;
    private ArrayList<VideoKeyValuePair<HashMap<String, LinkedList<String>>>> presets;
    private Context mContext;

    public PresetAdapter(Context context, ArrayList<VideoKeyValuePair<HashMap<String, LinkedList<String>>>> presets) {
        this.presets = presets;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.filter_video_preset_row, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoKeyValuePair<HashMap<String, LinkedList<String>>> preset = presets.get(position);
        holder.textView.setText(preset.getKey());
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    public void updatePresets(ArrayList<VideoKeyValuePair<HashMap<String, LinkedList<String>>>> presets) {
        this.presets = presets;
    }

    /**
     * presets.get throws for an index outside the list, so the contains check passes for any index
     * that gets this far. The listener runs before notifyItemRemoved, so its change to the data is
     * in place when the row animates out.
     */
    public void remove(int pos) {

        VideoKeyValuePair<HashMap<String, LinkedList<String>>> preset = presets.get(pos);

        if(presets.contains(preset)) {
            mListener.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.filter_video_preset_list_row_text);
            itemView.setOnClickListener(this);
            // The TextView is kept as the row's tag so onClick can read the shown name from the
            // clicked view itself.
            itemView.setTag(textView);
        }

        @Override
        public void onClick(View view) {
            VideoKeyValuePair<HashMap<String, LinkedList<String>>> preset = presets.get(getAdapterPosition());
            if(mListener != null && view.getTag() != null && view.getTag() instanceof TextView)
                mListener.selected(preset.getValue(), true, ((TextView)view.getTag()).getText().toString());
        }
    }

    public void setOnPresetSelectedListener(OnPresetSelected l) {
        mListener = l;
    }

    /**
     * Callback for the host. selected receives the chosen preset's map, an add flag (true from row
     * clicks) and its name; remove receives the adapter position.
     */
    public interface OnPresetSelected {
        void selected(HashMap<String, LinkedList<String>> preset, boolean add, String name);
        void remove(int pos);
    }
}
