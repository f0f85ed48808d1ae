/*
 * Shows a month calendar of venue events and games, with a detail panel for the selected day below
 * it. Setup runs through LoadingActivity hooks: onCreate fixes the month format and cell size,
 * populateViews binds the calendar with this activity as adapter and listener, loadWithNode parses
 * the node into data, and populate picks a month and redraws. The calendar then calls getDay to
 * draw each cell and selectDay to fill the panel. One event goes in a plain frame; several go in a
 * pager with one dot per page. The title-bar arrows change the month only when data reports events
 * in that direction.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.locator.map.PageControl;
import com.belravel.nba.mobile.ui.SimpleViewPagerAdapter;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.widget.DateWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VenueCalendarActivity extends LoadingActivity implements CalendarAdapter, OnCalendarChangeListener, OnCalendarClickListener
{
    /**
     * Formats the title-bar month as the full month name followed by the four-digit year.
     */
    private SimpleDateFormat monthNameFormat;
    /**
     * Parsed events keyed by EventDate. It is null until loadWithNode runs, and getDay and
     * selectDay return early while it is.
     */
    private VenueCalendarData data;

	/**
	 * Created eagerly, but its views are bound only in populateTitlebar, and enableButtons needs
	 * them.
	 */
	private TitleBarButtons mTitleBarButtonsHolder = new TitleBarButtons();

	@BindView(R.id.calendar_calendar)
    CalendarView calendar;
	@BindView(R.id.venue_calendar_detail_flinger)
    ViewPager detailPager;
    @BindView(R.id.event_detail_dots)
    PageControl page_control;
    @BindView(R.id.single_event_frame)
    ViewGroup singleEventFrame;

    /**
     * Side length in pixels of each square day cell. It is set in onCreate and stays 0 before
     * then.
     */
    private int CAL_CELL_WIDTH = 0;

    /**
     * Gives selectDay one add method for both detail targets: a plain ViewGroup for a single
     * event, or the pager adapter for several. Each constructor sets exactly one field and leaves
     * the other null, and add branches on that.
     */
    private static final class ViewGroupWrapper
    {
        private final ViewGroup mViewGroup;
        private final SimpleViewPagerAdapter mSimpleViewPagerAdapter;

        public ViewGroupWrapper(final ViewGroup viewGroup)
        {
            mViewGroup = viewGroup;
            mSimpleViewPagerAdapter = null;
        }

        public ViewGroupWrapper(final SimpleViewPagerAdapter simpleViewPagerAdapter)
        {
            mSimpleViewPagerAdapter = simpleViewPagerAdapter;
            mViewGroup = null;
        }

        public void add(final View view)
        {
            // A null view group means the adapter path. The adapter must be notified after each
            // add, or the ViewPager does not pick up the new page.
            if (mViewGroup == null)
            {
                mSimpleViewPagerAdapter.addView(view);
                mSimpleViewPagerAdapter.notifyDataSetChanged();
            } else
            {
                mViewGroup.addView(view);
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_event_calendar;
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_VENUE_CALENDAR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Both values are set before super.onCreate, so they are ready for any callback the base
        // class triggers during it.
        monthNameFormat = new SimpleDateFormat("MMMM yyyy");
        // One seventh of the display width, so seven cells fill a week row. For example, a
        // 1080-pixel width gives 1080/7 = 154.28, which the int cast truncates to 154.
        CAL_CELL_WIDTH = (int)(Config.DISPLAY_WIDTH/7f);
 
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.calendar_of_events_activity);
		// Binds this activity's @BindView fields. It has to follow setContentView so the ids exist
		// in the view hierarchy.
		ButterKnife.bind(this);
        calendar.setOnCalendarChangeListener(this);
        calendar.setOnCalendarClickListener(this);
        // This activity supplies the day cells through getDay, and receives month changes
        // (onMonthChanged) and day selections (selectDay).
        calendar.setCalendarAdapter(this);
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();

		// Inflated with the title bar as parent so the root gets proper layout params, but not
		// attached; setRightView attaches it.
		final View titlebar_split_arrows = inflate.inflate(R.layout.titlebar_split_arrows, titlebar, false);
		titlebar.setRightView(titlebar_split_arrows);
		// Binds the arrow views and their click handlers into the holder. The returned Unbinder is
		// discarded.
		ButterKnife.bind(mTitleBarButtonsHolder, titlebar_split_arrows);
    }

    @Override
    protected void loadWithNode(Node node)
    {
        // Only parses here; nothing is drawn until populate.
        data = new VenueCalendarData(node);
    }

    /**
     * Makes the jump to the next future event's day happen on the first populate only. Later
     * populates leave the selection alone.
     */
    private boolean firstLoad = true;
    @Override
    protected void populate()
    {
        // Moves to the next future event's month when the shown month has none. Every visible cell
        // is then redrawn from the new data.
        selectNextMonthWithGame();
        calendar.invalidateDays();
		// The arrows are enabled only now, since both click handlers dereference data.
		mTitleBarButtonsHolder.enableButtons();

        if (firstLoad)
        {
            // A null next event means nothing upcoming, so no day is selected.
            if (data.getNextFutureEvent() != null)
            {
                calendar.selectDay(data.getNextFutureEvent().date_cal);
            }
            firstLoad = false;
        }
    }

	/**
	 * Builds one square calendar cell for day and returns null while no data is loaded. Default
	 * date text and cleared overlays are set first. Then, for a day in the current month, the
	 * day's first event overrides the background and fields according to its type.
	 */
	@SuppressWarnings("ConstantConditions")
    @Override
    public View getDay(final GregorianCalendar day, final boolean is_current_month, final boolean is_selected,final boolean is_current_day)
    {
        if (data == null)
            return null;

        // Inflated without a parent, so the layout root's own params are dropped. The next line
        // replaces them with a CAL_CELL_WIDTH square.
        final View event_view = inflate.inflate(R.layout.calendar_venue_day, null);
        event_view.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH));

        // EventDate is the key type of data; has_event and events come from the same lookup.
        com.belravel.nba.mobile.calendar.data.Event.EventDate event_date = new com.belravel.nba.mobile.calendar.data.Event.EventDate(day);
        boolean has_event = data.containsKey(event_date);
        List<VenueEvent> events = data.get(event_date);

		// Subscribes to EventDataHelper's update observable for this day's events on the io
		// scheduler, with both outcomes logged on the main thread. The cell below does not wait
		// for it. Supplying the error action keeps a failure from being rethrown as
		// OnErrorNotImplementedException. This runs once for every cell drawn.
		EventDataHelper.getUpdateEventListObservable(this, events)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean b) {
							DLog.v("EventData", "even data updated");
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							DLog.v("EventData", "event data update failed: " + throwable);
						}
					});

        //Show regular calendar date
        if (is_current_month)
        {
            event_view.setBackgroundResource(R.drawable.cal_cell_in_mob);
            format.formatTextView(event_view,R.id.calendar_day_date_in,""+day.get(Calendar.DAY_OF_MONTH));
            format.setViewVisibility(event_view,R.id.calendar_day_date_in, View.VISIBLE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_out, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_away, View.GONE);
        }
        else
        {
            event_view.setBackgroundResource(R.drawable.cal_cell_out_mob);
            format.formatTextView(event_view,R.id.calendar_day_date_out,""+day.get(Calendar.DAY_OF_MONTH));
            format.setViewVisibility(event_view,R.id.calendar_day_date_in, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_out, View.VISIBLE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(event_view,R.id.calendar_day_date_away, View.GONE);
        }

        // Every overlay starts hidden, and the event branch below shows only the ones it needs.
        // INVISIBLE keeps their space in the layout, unlike GONE.
        format.setViewVisibility(event_view,R.id.calendar_day_selected, is_selected?View.VISIBLE:View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_today, is_current_day?View.VISIBLE:View.INVISIBLE);
        format.setViewVisibility(event_view, R.id.venue_calendar_day_event_icon, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_result_home, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_opponent_home, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_result_away, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_opponent_away, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_date_away, View.INVISIBLE);
        format.setViewVisibility(event_view,R.id.calendar_day_date_home, View.INVISIBLE);

        //Format event as needed
        if (has_event && is_current_month)
        {
            if (events.size() > 0)
            {
                VenueEvent event = events.get(0);

                //override default date view
                format.setViewVisibility(event_view,R.id.calendar_day_date_in,View.GONE);
                format.setViewVisibility(event_view, R.id.calendar_day_date_out, View.GONE);

                //Format event
                switch (event.type)
                {
                    case EVENT:
                        // Looked up by name at runtime. A result of 0 means no such drawable, and
                        // then the background set above stays.
                        int event_resource = ResourceCache.retrieveDrawableResourceId(this,"cal_cell_home_mob");
                        if( event_resource != 0 )
                        {
                            event_view.setBackgroundResource(event_resource);
                        }

                        ImageView image = (ImageView)event_view.findViewById(R.id.venue_calendar_day_event_icon);
						// The icon loads asynchronously only when a URL exists. The icon view is
						// made visible either way.
						if (!TextUtils.isEmpty(event.icon_url))
						{
							Picasso.get().load(event.icon_url).into(image);
						}

                        format.formatTextView(event_view, R.id.calendar_day_date_event,""+day.get(Calendar.DAY_OF_MONTH));
                        format.setViewVisibility(event_view, R.id.calendar_day_date_event, View.VISIBLE);
                        format.setViewVisibility(event_view, R.id.venue_calendar_day_event_icon, View.VISIBLE);
                        break;

                    case FINAL_GAME:
                        // The home flag picks both the background and which side's views are
                        // filled. For example, an away game writes "@ " plus the opponent tricode
                        // into the away view, and the home views stay invisible.
                        event_view.setBackgroundResource(event.is_home?R.drawable.cal_cell_home_mob:R.drawable.cal_cell_away_mob);

                        format.formatTextView(event_view, event.is_home ? R.id.calendar_day_date_home : R.id.calendar_day_date_away, "" + day.get(Calendar.DAY_OF_MONTH));
                        format.formatTextView(event_view, event.is_home ? R.id.calendar_day_result_home : R.id.calendar_day_result_away, event.short_result);
                        format.formatTextView(event_view, event.is_home ? R.id.calendar_day_opponent_home : R.id.calendar_day_opponent_away, (event.is_home?"":"@ ")+event.opponent.tricode);

                        format.setViewVisibility(event_view, R.id.calendar_day_date_home, event.is_home ? View.VISIBLE : View.INVISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_date_away, event.is_home ? View.INVISIBLE : View.VISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_result_home, event.is_home ? View.VISIBLE : View.INVISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_opponent_home, event.is_home ? View.VISIBLE : View.INVISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_result_away, event.is_home ? View.INVISIBLE : View.VISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_opponent_away, event.is_home ? View.INVISIBLE : View.VISIBLE);
                        break;
                    // Laid out like FINAL_GAME, but no result is written or shown.
                    case SCHEDULED_GAME:
                        event_view.setBackgroundResource(event.is_home?R.drawable.cal_cell_home_mob:R.drawable.cal_cell_away_mob);

                        format.formatTextView(event_view, event.is_home ? R.id.calendar_day_date_home : R.id.calendar_day_date_away, "" + day.get(Calendar.DAY_OF_MONTH));
                        format.formatTextView(event_view, event.is_home ? R.id.calendar_day_opponent_home : R.id.calendar_day_opponent_away, (event.is_home?"":"@ ")+event.opponent.tricode);

                        format.setViewVisibility(event_view, R.id.calendar_day_date_home, event.is_home ? View.VISIBLE : View.INVISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_date_away, event.is_home ? View.INVISIBLE : View.VISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_opponent_home, event.is_home ? View.VISIBLE : View.INVISIBLE);
                        format.setViewVisibility(event_view, R.id.calendar_day_opponent_away, event.is_home ? View.INVISIBLE : View.VISIBLE);
                        break;
                }

            }
        }

        return event_view;
    }

    /**
     * Rebuilds the detail panel for the chosen day. A day with no events hides all three
     * containers; otherwise one detail view is built per event, by type, and added through the
     * wrapper.
     */
    @Override
    public void selectDay(GregorianCalendar day)
    {
        if (data == null)
            return;

        DLog.v("In selectDay for "+day.toString());

        // Both containers are emptied first, so views from the previously selected day never
        // remain.
        detailPager.removeAllViews();
        singleEventFrame.removeAllViews();

        com.belravel.nba.mobile.calendar.data.Event.EventDate event_date = new com.belravel.nba.mobile.calendar.data.Event.EventDate(day);
        boolean has_event = data.containsKey(event_date);
        List<VenueEvent> events = data.get(event_date);

        if (!has_event)
        {
            DLog.v("Setting visibility of detail_frame to gone");
            detailPager.setVisibility(View.GONE);
            page_control.setVisibility(View.GONE);
            singleEventFrame.setVisibility(View.GONE);
        }
        else
        {
            ViewGroupWrapper viewGroupWrapper;
            ViewGroup detail_parent;
            // An empty list also goes to the single frame, which then stays empty.
            if (events.size() <= 1)
            {
                detailPager.setVisibility(View.GONE);
                page_control.setVisibility(View.GONE);
                singleEventFrame.setVisibility(View.VISIBLE);

                viewGroupWrapper = new ViewGroupWrapper(singleEventFrame);
                detail_parent = singleEventFrame;
            }
            else
            {
                detailPager.setVisibility(View.VISIBLE);
                page_control.setVisibility(View.VISIBLE);
                // One dot per event; three events on a day give three dots.
                page_control.setNumberOfDots(events.size());
                singleEventFrame.setVisibility(View.GONE);

                // A new adapter on each selection; setting it on the pager replaces the previous
                // day's pages.
                SimpleViewPagerAdapter simpleViewPagerAdapter = new SimpleViewPagerAdapter();
                viewGroupWrapper = new ViewGroupWrapper(simpleViewPagerAdapter);

                detailPager.setAdapter(simpleViewPagerAdapter);
                // Cleared before adding, otherwise each selection would add another listener and
                // the dots would be updated several times per swipe.
                detailPager.clearOnPageChangeListeners();
                detailPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
                {
                    @Override
                    public void onPageSelected(int selected_index)
                    {
                        page_control.setSelected(selected_index);
                    }
                });
                detail_parent = detailPager;
            }

            //Add a detail view for each event of the day
            for (VenueEvent event : events)
            {
                switch (event.type)
                {
                    case EVENT:
                        View event_view = createEventDetailView(detail_parent, event);
                        viewGroupWrapper.add(event_view);
                        break;
                    case FINAL_GAME:
                        event_view = createFinalGameDetailView(detail_parent, event);
                        viewGroupWrapper.add(event_view);
                        break;
                    case SCHEDULED_GAME:
                        event_view = createScheduledGameDetailView(detail_parent, event);
                        viewGroupWrapper.add(event_view);
                        break;
                }
            }

            // Puts the dot highlight back on the first page for the new day.
            page_control.setSelected(0);
        }
    }

    static class EventDetailHolder
	{
		@BindView(R.id.event_date_time)
		TextView mEventDateTime;
		@BindView(R.id.event_title)
		TextView mEventDescription;
		@BindView(R.id.date_widget)
		DateWidget mDateWidget;
		@Nullable
		@BindView(R.id.event_item_venue)
		TextView mEventVenue;
	}

    /**
     * Builds a detail card for a non-game event with title, time, date widget, optional venue and
     * optional image. A tap opens the native event screen with the event id when detail_type is
     * NATIVE. Any other type opens WebActivity with the event url and title.
     */
    public View createEventDetailView(ViewGroup parent,final VenueEvent event)
    {
        final View detail_view = inflate.inflate(R.layout.event_calendar_detail_view, parent, false);
		final EventDetailHolder holder = new EventDetailHolder();
		// The holder's fields are usable only after this bind. The binding is not kept.
		ButterKnife.bind(holder, detail_view);

		holder.mEventDescription.setText(event.title);
		holder.mEventDateTime.setText(event.time_formatted);
		holder.mDateWidget.setDate(event.date);
		if (holder.mEventVenue != null)
		{
			holder.mEventVenue.setText(event.subVenue);
		}


        // The image loads only when a URL is present; otherwise the view keeps whatever the layout
        // gives it.
        ImageView detail_image = (ImageView) detail_view.findViewById(R.id.detail_image);
        if (!TextUtils.isEmpty(event.image_url))
        {
            Picasso.get().load(event.image_url).into(detail_image);
        }

        detail_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent;

                if (event.detail_type == VenueEvent.DetailType.NATIVE)
                {
                    intent = EventDetailActivity.createIntent(VenueCalendarActivity.this);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                }
                else
                {
                    intent = new Intent(VenueCalendarActivity.this, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", event.url);
                    intent.putExtra("YinzMenuActivity title param", event.title);
                }

                startActivity(intent);
            }
        });

        return detail_view;
    }

    /**
     * Scheduled-game card: "vs." or "@" by home flag, opponent name and time, with the result
     * hidden. A tap opens GameStatsTabActivity on tab 0 when any of the three Config app checks is
     * true. Otherwise it opens BoxScoreActivity, both with the event id.
     */
    public View createScheduledGameDetailView(final ViewGroup parent,final VenueEvent event)
    {
        View detail_view = inflate.inflate(R.layout.calendar_of_events_detail_view, parent, false);
        format.formatTextView(detail_view,R.id.calendar_detail_vs, event.is_home ? "vs." : "@");
        format.formatTextView(detail_view,R.id.calendar_detail_line1, event.opponent.name);
        format.formatTextView(detail_view,R.id.calendar_detail_time, event.time_formatted);
        format.setViewVisibility(detail_view,R.id.calendar_detail_vs, View.VISIBLE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_extra, View.VISIBLE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_result, View.GONE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_time, View.VISIBLE);

        detail_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent;
                if (Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp())
                {
                    intent = new Intent(VenueCalendarActivity.this, GameStatsTabActivity.class);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                } else
                {
                    intent = new Intent(VenueCalendarActivity.this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                }

                startActivity(intent);
            }
        });

        return detail_view;
    }


    /**
     * Final-game card: the result replaces the time, and the extra view is hidden. On a tap, the
     * first two branches build the same GameStatsTabActivity intent, with the extras in a
     * different order. The last branch falls back to BoxScoreActivity.
     */
    public View createFinalGameDetailView(ViewGroup parent, final VenueEvent event)
    {
        View detail_view = inflate.inflate(R.layout.calendar_of_events_detail_view,parent,false);
        format.formatTextView(detail_view,R.id.calendar_detail_vs, event.is_home ? "vs." : "@");
        format.formatTextView(detail_view,R.id.calendar_detail_line1, event.opponent.name);
        format.formatTextView(detail_view,R.id.calendar_detail_result, event.result);
        format.setViewVisibility(detail_view,R.id.calendar_detail_vs, View.VISIBLE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_extra, View.GONE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_result, View.VISIBLE);
        format.setViewVisibility(detail_view,R.id.calendar_detail_time, View.GONE);

        detail_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent;
                if (Config.isNHLApp())
                {
                    intent = new Intent(VenueCalendarActivity.this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", event.id);

                }else if(Config.isNBAFeature() || Config.isWNBAApp()) {
                    intent = new Intent(VenueCalendarActivity.this, GameStatsTabActivity.class);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                }else{

                    intent = new Intent(VenueCalendarActivity.this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                }

                startActivity(intent);
            }
        });

        return detail_view;
    }

	/**
	 * Inner, not static, so the click handlers can reach the activity's data and calendar. Each
	 * arrow moves the calendar one month only when data reports an event before or after the
	 * current month.
	 */
	class TitleBarButtons
	{
		@BindView(R.id.titlebar_arrows_right)
		View buttonIncrementMonth;
		@BindView(R.id.titlebar_arrows_left)
		View buttonDecrementMonth;

		@OnClick(R.id.titlebar_arrows_left)
		void onClickDecrementMonth()
		{
			// Dereferences data, so a click before loadWithNode would fail. populate enables the
			// buttons only after data is set.
			if(data.hasEventBeforeMonth(calendar.getCurrentMonth()))
			{
				calendar.decrementMonth();
			}
		}

		@OnClick(R.id.titlebar_arrows_right)
		void onClickIncrementMonth()
		{
			if (data.hasEventAfterMonth(calendar.getCurrentMonth()))
			{
				calendar.incrementMonth();
			}
		}

		/**
		 * Called from populate once data exists.
		 */
		public void enableButtons()
		{
			buttonIncrementMonth.setEnabled(true);
			buttonDecrementMonth.setEnabled(true);
		}
	}

    /**
     * Runs on every month change and puts the month name and year in the title bar.
     */
    @Override
    public void onMonthChanged(CalendarView view, GregorianCalendar month)
    {
        String month_name = monthNameFormat.format(month.getTime());
        titlebar.setCenterTitle(month_name);
    }

    @Override
    public void onCalendarClick(CalendarView view, GregorianCalendar month)
    {
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
    }

    /**
     * The dot count is set first, so the selected index refers to the new count.
     */
    public void onChildCountChanged(int count, int current_child)
    {
        page_control.setNumberOfDots(count);
        onSelectedChildChanged(current_child);
    }

    public void onSelectedChildChanged(int selected_child)
    {
        page_control.setSelected(selected_child);
    }

    /**
     * Moves the calendar only when the shown month has no events and a future event exists. It
     * returns true when it moved; populate ignores the result.
     */
    private boolean selectNextMonthWithGame()
    {
        if(!this.data.hasEventInCurrentMonth() && data.getNextFutureEvent()!=null)
        {
            this.calendar.setMonth(data.getNextFutureEvent().date_cal);
            return true;
        }
        return false;
    }
}
