/*
 * Binds the given ticket list to rows of the ticket item layout. Each ViewHolder looks up its
 * three text views once, and its click handler reports the row's position, which the listener can
 * use as an index into the same list. The list is held by reference, so changes the caller makes
 * to it appear after a notify call on this adapter.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovex.emvenue.R;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTickets;

import java.util.ArrayList;

/**
 * The tickets of one month: event, date and seat; a tap hands the ticket's position to the
 * listener.
 */
public class EmvenueTpMyTicketsListCartAdapter extends RecyclerView.Adapter<EmvenueTpMyTicketsListCartAdapter.ViewHolder> {

    public interface OnSelectedItemListener {
        void ondetailClick(int position);
    }

    private final OnSelectedItemListener listener;
    private final ArrayList<EmvenueTpMyTickets> tickets;

    public EmvenueTpMyTicketsListCartAdapter(Context context, OnSelectedItemListener listener, ArrayList<EmvenueTpMyTickets> tickets) {
        this.listener = listener;
        this.tickets = tickets;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView seat;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.emvenue_tp_ticket_name);
            date = view.findViewById(R.id.emvenue_tp_ticket_date);
            seat = view.findViewById(R.id.emvenue_tp_ticket_seat);
            // getAdapterPosition is read at click time, not at bind time, so a row moved by later
            // changes reports its current position. While the row's removal is pending it can be
            // NO_POSITION (-1).
            view.setOnClickListener(v -> listener.ondetailClick(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emvenue_tp_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get stays in range.
        EmvenueTpMyTickets ticket = tickets.get(position);
        holder.name.setText(ticket.getItemName());
        holder.date.setText(ticket.getItemDateTime());
        holder.seat.setText(ticket.getItemSeat());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size decides how many rows exist.
        return tickets.size();
    }
}
