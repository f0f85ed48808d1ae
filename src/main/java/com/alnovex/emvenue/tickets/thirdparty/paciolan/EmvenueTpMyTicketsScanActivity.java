/*
 * Shows one ticket taken from a list passed in as JSON. onCreate parses the "tickets_details"
 * extra with Gson into an array and picks the entry at "clicked_position". It then fills the name,
 * date and seat views of the ticket item layout with that entry.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alnovex.emvenue.R;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTickets;
import com.google.gson.Gson;

/**
 * One ticket to show at the gate: extras "tickets_details" (JSON list of the month's tickets)
 * and "clicked_position" (the ticket shown).
 */
public class EmvenueTpMyTicketsScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emvenue_tp_ticket_item);
        EmvenueTpMyTickets[] tickets = new Gson().fromJson(getIntent().getStringExtra("tickets_details"), EmvenueTpMyTickets[].class);
        // A missing extra defaults to 0, the first ticket.
        int position = getIntent().getIntExtra("clicked_position", 0);
        // With no tickets or an out-of-range position, the views keep their layout text; for
        // example, position 3 of a 3-ticket array shows nothing.
        if (tickets != null && position >= 0 && position < tickets.length) {
            ((TextView) findViewById(R.id.emvenue_tp_ticket_name)).setText(tickets[position].getItemName());
            ((TextView) findViewById(R.id.emvenue_tp_ticket_date)).setText(tickets[position].getItemDateTime());
            ((TextView) findViewById(R.id.emvenue_tp_ticket_seat)).setText(tickets[position].getItemSeat());
        }
    }
}
