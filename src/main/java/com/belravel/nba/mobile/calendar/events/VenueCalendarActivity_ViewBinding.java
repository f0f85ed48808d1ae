/*
 * Connects the venue calendar activity to its layout. The constructor looks up four views by id in
 * the given root and assigns them to the activity's fields. unbind clears those fields so the
 * activity no longer holds the views. The constructor must run first, and unbind may run at most
 * once.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.nba.mobile.locator.map.PageControl;

/**
 * Fills the activity's four bound views from its content: the month grid, the pager and dots for
 * a day of several events, and the frame for a day of one. All four are required.
 */
public class VenueCalendarActivity_ViewBinding implements Unbinder
{
	private VenueCalendarActivity target;

	public VenueCalendarActivity_ViewBinding(VenueCalendarActivity target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another type; the
		// quoted text names the field in that error.
		target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_calendar, "field 'calendar'", CalendarView.class);
		target.detailPager = Utils.findRequiredViewAsType(source, R.id.venue_calendar_detail_flinger, "field 'detailPager'", ViewPager.class);
		target.page_control = Utils.findRequiredViewAsType(source, R.id.event_detail_dots, "field 'page_control'", PageControl.class);
		target.singleEventFrame = Utils.findRequiredViewAsType(source, R.id.single_event_frame, "field 'singleEventFrame'", ViewGroup.class);
	}

	/**
	 * Can be called only once; a second call throws.
	 */
	@Override
	public void unbind()
	{
		VenueCalendarActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the fields makes any second unbind fail the null check above.
		this.target = null;

		target.calendar = null;
		target.detailPager = null;
		target.page_control = null;
		target.singleEventFrame = null;
	}
}
