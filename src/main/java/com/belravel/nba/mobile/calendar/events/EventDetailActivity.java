/*
 * Shows one venue event read from the local event store, not from the network. populateViews looks
 * up the inherited id through EventDataHelper and fills the title, date widget, time, venue and
 * image. If the event is not found, it shows only a missing-event message.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper;
import com.belravel.nba.mobile.widget.DateWidget;
import com.lanmefen.fcc.R;
import com.squareup.picasso.Picasso;

/**
 * One venue event in full: its date, title, time, venue and image. The event comes from the
 * device's store of events the venue calendar has shown, by the "id" extra; an unknown id shows
 * a message.
 */
public class EventDetailActivity extends YinzMenuActivity {
    public static Intent createIntent(Context context) {
        // The returned intent has no extras; the caller adds whatever identifies the event.
        return new Intent(context, EventDetailActivity.class);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.event_detail_activity);
        // A null id skips the query and takes the same path as an id that is not stored.
        VenueEvent event = id == null ? null : EventDataHelper.getEvent(this, id);
        if (event == null) {
            format.formatTextView(this, R.id.event_title, getString(R.string.event_detail_missing));
            return;
        }
        setTitle(event.title);
        DateWidget dateWidget = findViewById(R.id.date_widget);
        // event.date is null when the stored row had no date, and is passed to the widget as is.
        dateWidget.setDate(event.date);
        format.formatTextView(this, R.id.event_title, event.title);
        format.formatTextView(this, R.id.event_date_time, event.time_formatted);
        // The venue line goes through the overload with an extra true flag, unlike the title and
        // time.
        format.formatTextView(this, R.id.event_item_venue, event.subVenue, true);
        if (!TextUtils.isEmpty(event.image_url)) {
            // Picasso loads the image in the background and sets it when ready; a null or empty
            // url leaves the layout's default image.
            Picasso.get().load(event.image_url).into((ImageView) findViewById(R.id.detail_image));
        }
    }
}
