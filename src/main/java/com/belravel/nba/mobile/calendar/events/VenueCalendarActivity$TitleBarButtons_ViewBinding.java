/*
 * Binds the two month-arrow views of the title bar to a TitleBarButtons holder and sends their
 * clicks to its increment and decrement methods. The constructor stores each view in the holder
 * and also in a private field, so unbind can detach the click listeners afterwards. unbind throws
 * if it runs twice.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;

public class VenueCalendarActivity$TitleBarButtons_ViewBinding implements Unbinder
{
	private VenueCalendarActivity.TitleBarButtons target;

	private View incrementMonthView;
	private View decrementMonthView;

	public VenueCalendarActivity$TitleBarButtons_ViewBinding(final VenueCalendarActivity.TitleBarButtons target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.titlebar_arrows_right, "field 'buttonIncrementMonth' and method 'onClickIncrementMonth'");
		target.buttonIncrementMonth = view;
		incrementMonthView = view;
		// DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a fast
		// double tap does not skip two months.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClickIncrementMonth();
			}
		});
		view = Utils.findRequiredView(source, R.id.titlebar_arrows_left, "field 'buttonDecrementMonth' and method 'onClickDecrementMonth'");
		target.buttonDecrementMonth = view;
		decrementMonthView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClickDecrementMonth();
			}
		});
	}

	@Override
	public void unbind()
	{
		VenueCalendarActivity.TitleBarButtons target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.buttonIncrementMonth = null;
		target.buttonDecrementMonth = null;

		// Listeners are removed before the fields are nulled, because once the fields are null
		// nothing is left to detach them from.
		incrementMonthView.setOnClickListener(null);
		incrementMonthView = null;
		decrementMonthView.setOnClickListener(null);
		decrementMonthView = null;
	}
}
