/*
 * Connects an EventDetailHolder to the views of one inflated event detail layout, and clears those
 * references later. The constructor finds each view by id under source and stores it in the
 * matching holder field. unbind nulls the fields and throws if it is called a second time.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;
import com.belravel.nba.mobile.widget.DateWidget;

public class VenueCalendarActivity$EventDetailHolder_ViewBinding implements Unbinder
{
	private VenueCalendarActivity.EventDetailHolder target;

	public VenueCalendarActivity$EventDetailHolder_ViewBinding(VenueCalendarActivity.EventDetailHolder target, View source)
	{
		this.target = target;

		// Required lookups throw if the id is missing or the view has another type. The quoted
		// string names the field in that error.
		target.mEventDateTime = Utils.findRequiredViewAsType(source, R.id.event_date_time, "field 'mEventDateTime'", TextView.class);
		target.mEventDescription = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'mEventDescription'", TextView.class);
		target.mDateWidget = Utils.findRequiredViewAsType(source, R.id.date_widget, "field 'mDateWidget'", DateWidget.class);
		// This lookup is optional, so a layout without a venue view leaves mEventVenue null.
		// createEventDetailView checks for that before setting text.
		target.mEventVenue = Utils.findOptionalViewAsType(source, R.id.event_item_venue, "field 'mEventVenue'", TextView.class);
	}

	@Override
	public void unbind()
	{
		VenueCalendarActivity.EventDetailHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mEventDateTime = null;
		target.mEventDescription = null;
		target.mDateWidget = null;
		target.mEventVenue = null;
	}
}
