package com.alnovex.emvenue.tickets.thirdparty.paciolan.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovex.emvenue.R;

/**
 * Shows month names in a strip that repeats without end. Item positions are wrapped onto the
 * dataset, so callers only ever get indexes within mDataset.
 */
public class EmvenueTpMonthAdapter extends RecyclerView.Adapter<EmvenueTpMonthAdapter.ViewHolder> {
    private String[] mDataset;
    private Context context;
    private onItemClick onItemClick;

    public interface onItemClick {
        void onClick(int position);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public TextView mTextView;

        public ViewHolder(TextView v) {
            super(v);
            mTextView = v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the wrapped index set in onBindViewHolder, so the listener
                    // receives 0..mDataset.length-1, not the raw adapter position.
                    int position = (Integer) v.getTag();
                    onItemClick.onClick(position);
                }
            });
        }
    }

    /**
     * onItemClick is called on every item click with no null check, so it must not be null.
     */
    public EmvenueTpMonthAdapter(Context context, String[] myDataset, onItemClick onItemClick) {
        mDataset = myDataset;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public EmvenueTpMonthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        TextView v = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emvenue_tp_month_name, parent, false);

        return new ViewHolder(v);
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(EmvenueTpMonthAdapter.ViewHolder holder, int position) {
        // - get element from your dataset at this position (wrapping around)
        // - replace the contents of the view with that element
        position = position % mDataset.length;
        // position was wrapped above. With 12 names, adapter position 25 shows and tags index 1.
        holder.mTextView.setText(mDataset[position]);
        holder.mTextView.setTag(position);
    }

    // Effectively endless list so the months can be scrolled around in a loop
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
