/*
 * Binds each EcommerceEvents to a row and keeps which event ids are checked in its own set, not in
 * the rows, so recycled views show the right state. The fragment owns the list and the disabled
 * flags, and the adapter reads them at every bind, so the fragment must notify the adapter after
 * changing them. Each check change updates the set first and then reports the change to the
 * fragment.
 */
package com.alnovex.venuewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovex.venuewallet.R;
import com.alnovex.venuewallet.fragments.EcommerceTransferDiscountFragment;
import com.alnovex.venuewallet.model.EcommerceEvents;
import com.alnovex.venuewallet.utils.EcommerceWalletUtility;
import com.lanmefen.utils.network.images.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The events of the transfer-discount screen: title, date and image with a check box; a
 * disabled event can't be checked. Checking or unchecking tells the fragment (selectedTd).
 */
public class EcommerceTransferDiscountListAdapter extends RecyclerView.Adapter<EcommerceTransferDiscountListAdapter.ViewHolder> {

    private final Context context;
    private final EcommerceTransferDiscountFragment fragment;
    private final ArrayList<EcommerceEvents> events;
    /**
     * Event ids of the checked rows; ids are compared with equals, so two events that share an id
     * are checked together.
     */
    private final Set<Object> checkedIds = new HashSet<>();

    public EcommerceTransferDiscountListAdapter(Context context, EcommerceTransferDiscountFragment fragment, ArrayList<EcommerceEvents> events) {
        this.context = context;
        this.fragment = fragment;
        this.events = events;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ecom_transferdiscount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EcommerceEvents event = events.get(position);
        holder.title.setText(event.getEventTitle());
        holder.date.setText(EcommerceWalletUtility.changeDate(event.getEventStartDate(), "EEE, MMM dd, yyyy hh:mmaa"));
        if (event.getEventImage1() != null) ImageLoader.load(event.getEventImage1()).into(holder.image);
        // The listener is cleared first so that setChecked below, which puts this event's state
        // into a recycled row, doesn't fire the listener of the event the row showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(checkedIds.contains(event.getEventId()));
        holder.check.setEnabled(!event.isDisabled());
        holder.itemView.setEnabled(!event.isDisabled());
        holder.itemView.setAlpha(event.isDisabled() ? 0.4f : 1f);
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) checkedIds.add(event.getEventId());
            else checkedIds.remove(event.getEventId());
            fragment.selectedTd(event.getEventId(), checked);
            // getAdapterPosition is read when the box changes, not at bind time, so it is current
            // even if rows have moved since; it is -1 if the row is being removed.
            fragment.onTdItemClick(null, holder.getAdapterPosition());
        });
        // A tap anywhere on the row toggles the box, which runs the listener above.
        holder.itemView.setOnClickListener(v -> holder.check.toggle());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return events == null ? 0 : events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final ImageView image;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.event_title);
            date = itemView.findViewById(R.id.event_date);
            image = itemView.findViewById(R.id.event_image);
            check = itemView.findViewById(R.id.event_check);
        }
    }
}
