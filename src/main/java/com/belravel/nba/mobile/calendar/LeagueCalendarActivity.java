/*
 * Shows a month calendar of league games and, for the chosen day, a horizontally flung strip of
 * game cards with a row of page dots. The data comes in through the CalendarActivity overrides:
 * getLoadingPath picks which feed to load, and loadWithNode wraps the parsed XML in
 * LeagueCalendarData, stored in data. populateViews sets this activity as the calendar's adapter
 * and listener and as the flinger's listener. The calendar then calls getDay for each cell and
 * selectDay for a chosen day, and both look up games by an Event.EventDate key. Tapping a game
 * card opens a stats screen, and the flinger callbacks keep the dots in step with the cards.
 */
package com.belravel.nba.mobile.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.flinger.FlingerListener;
import com.belravel.common.android.ui.flinger.HorizontalFlingerLayout;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.LeagueCalendarData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.locator.map.PageControl;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * One object serves as the calendar's cell adapter, its change and click listener, the click
 * handler for cards and the flinger's listener, so all callbacks share data, page_control and
 * detail_frame.
 */
public class LeagueCalendarActivity extends CalendarActivity implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener,
		OnCalendarClickListener, FlingerListener
{
	/**
	 * Display width in pixels, used as the minimum width of each detail card so that one card
	 * fills a flinger page.
	 */
	private int screenWidth;

	/**
	 * Dots that mirror how many cards detail_frame holds and which one is showing.
	 */
	private PageControl page_control;
	private HorizontalFlingerLayout detail_frame;


	@Override
	protected void onCreate(Bundle savedBundle) {
		// The width is measured before super.onCreate so that screenWidth is already set when the
		// base class's create work runs.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;

		super.onCreate(savedBundle);
	}


	@Override
	protected int getLoadingPath() {
		// Returns a string resource id, not the path itself: D-League and NBL builds use the
		// league calendar path, and every other build uses the general calendar path.
		if (Config.isNBADLeagueApp() || Config.isNBLApp())
			return R.string.LOADING_PATH_LEAGUE_CALENDAR;
		else
		{
			DLog.v("Returning /Game/Calendar");
			return R.string.LOADING_PATH_CALENDAR;
		}
	}


	@Override
	protected void loadWithNode(Node root) {
		DLog.v("Received data");
		// Replaces any earlier data; getDay and selectDay both do nothing until this has been set.
		this.data = new LeagueCalendarData(root);
	}


	@Override
	protected void populateViews() {

		// Show the content
		setContentView(R.layout.event_calendar_activity);

		// The calendar asks this activity for every day cell (getDay) and reports changes and
		// clicks back to it.
		this.calendar = (CalendarView) this.findViewById(R.id.calendar_calendar);
		this.calendar.setOnCalendarChangeListener(this);
		this.calendar.setOnCalendarClickListener(this);
		this.calendar.setCalendarAdapter(this);

		// Set up the flinger and dot
		this.page_control = (PageControl) this.findViewById(R.id.detail_dots);
		this.detail_frame = (HorizontalFlingerLayout) this.findViewById(R.id.detail_flinger);

		// From now on the flinger reports child count and selection changes to onChildCountChanged
		// and onSelectedChildChanged.
		this.detail_frame.setFlingerListener(this);

	}


	@Override
	public View getDay(GregorianCalendar date, boolean visible, boolean selected, boolean current) {

		// Before data arrives the calendar gets null for a cell.
		if(this.data == null)
			return null;

		View cell = inflate.inflate(R.layout.calendar_day, null);

		// Set the correct sizes
		RelativeLayout.LayoutParams size = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH);
		// Cells are square, with CAL_CELL_WIDTH on both sides.
		cell.setLayoutParams(size);

		// Get the data
		LeagueCalendarData event_data = (LeagueCalendarData)this.data;
		// The calendar date is turned into an EventDate key; a day has an event only if that key
		// is in the map.
		Event.EventDate event_date = new Event.EventDate(date);
		boolean event = event_data.containsKey(event_date);
		// Cast through the raw List because the map's values are not typed as ScoresGame lists;
		// games may be null on days with no event and is only read when event is true.
		List<ScoresGame> games = (List<ScoresGame>) (List) event_data.get(event_date);

		// visible marks days inside the shown month; those use the "in" day number, and days from
		// next to the month use the "out" one.
		if(visible)
		{
			cell.setBackgroundResource(R.drawable.cal_cell_in_mob);
			format.formatTextView(cell, R.id.calendar_day_date_in, "" + date.get(GregorianCalendar.DAY_OF_MONTH));
			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_out, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_event, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, View.GONE);
		}
		else
		{
			cell.setBackgroundResource(R.drawable.cal_cell_out_mob);
			format.formatTextView(cell, R.id.calendar_day_date_out, "" + date.get(GregorianCalendar.DAY_OF_MONTH));
			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_out, View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_event, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, View.GONE);
		}

		// Hide all the things
		format.setViewVisibility(cell, R.id.calendar_day_selected, selected ? View.VISIBLE : View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_today, current ? View.VISIBLE : View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_result_home, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_home, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_result_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_result_out, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_out, View.INVISIBLE);
		// Unlike the GONE set above, INVISIBLE keeps these day-number views taking up space in the
		// cell.
		format.setViewVisibility(cell, R.id.calendar_day_date_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_date_home, View.INVISIBLE);

		// Configure the background depending on the in- / out-of-bounds state
		// and whether there's an event
		if(!visible)
			cell.setBackgroundResource(R.drawable.cal_cell_out_mob);
		else if(!event)
			cell.setBackgroundResource(R.drawable.cal_cell_in_mob);
		else if (ResourceCache.retrieveDrawableResourceId(LeagueCalendarActivity.this, "cal_cell_event_mob") > 0)
			cell.setBackgroundResource(ResourceCache.retrieveDrawableResourceId(LeagueCalendarActivity.this, "cal_cell_event_mob"));

		// Populate the event data if applicable
		if(event)
		{
			// Only the first game of the day goes into the tag; days with no game are tagged "BYE"
			// instead.
			cell.setTag(games.get(0));

			if(!visible)
			{
				// The count label reads, for example, "3 GMS" for a day with three games.
				format.formatTextView(cell, R.id.calendar_day_opponent_out, games.size() + " GMS");
				format.formatTextView(cell, R.id.calendar_day_date_out, date.get(GregorianCalendar.DAY_OF_MONTH) + "");
			}
			else
			{
				format.formatTextView(cell, R.id.calendar_day_opponent_home, games.size() + " GMS");
				format.formatTextView(cell, R.id.calendar_day_date_home, date.get(GregorianCalendar.DAY_OF_MONTH) + "");
			}

			// Swap out the big day number

			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_out, visible ? View.GONE : View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, visible ? View.VISIBLE : View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, View.GONE);

			format.setViewVisibility(cell, R.id.calendar_day_date_out, visible ? View.GONE : View.VISIBLE);

			// Make the header invisible
			format.setViewVisibility(cell, R.id.calendar_day_result_home, View.INVISIBLE);
			// The game count shows in the home slot for in-month days and in the out slot
			// otherwise, matching which day number is shown.
			format.setViewVisibility(cell, R.id.calendar_day_opponent_home, visible ? View.VISIBLE : View.INVISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_result_away, View.INVISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_opponent_away, View.INVISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_result_out, View.INVISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_opponent_out, visible ? View.INVISIBLE : View.VISIBLE);

		}
		else
			cell.setTag("BYE");

		return cell;
	}


	@Override
	public void selectDay( GregorianCalendar date ) {

		// Without data nothing is cleared or shown.
		if(this.data == null)
			return;

		// Clear the data
		this.detail_frame.removeAllViews();

		// Get the data
		LeagueCalendarData event_data = (LeagueCalendarData) this.data;
		Event.EventDate event_date = new Event.EventDate(date);

		// With no games on the day, the strip and the dots are both hidden.
		if(!event_data.containsKey(event_date))
		{
			this.detail_frame.setVisibility(View.GONE);
			this.page_control.setVisibility(View.GONE);
		}
		else
		{
			// Otherwise populate
			this.detail_frame.setVisibility(View.VISIBLE);
			this.page_control.setVisibility(View.VISIBLE);
			this.detail_frame.removeAllViews();

			// Same map lookup as getDay; each game below becomes one page of the flinger.
			List<ScoresGame> games = (List<ScoresGame>) (List) event_data.get(event_date);

			for(ScoresGame event : games)
			{
				DLog.v("Calendar", "display game " + event.home_team.fullName + " vs " + event.away_team.fullName);

				// Each game has its own detail view, holding a matchup card and a row of buttons.
				View frame = inflate.inflate(R.layout.calendar_detail_view, null);

				// The layout has a card for final games and one for all other states; matchup is
				// pointed at the visible one so the code after the if/else fills in that card.
				View matchup = frame.findViewById(R.id.calendar_item_view_final);
				View matchup_pre = frame.findViewById(R.id.calendar_item_view);

				if(event.state == ScoresGame.GameState.FINAL)
				{
					matchup.setVisibility(View.VISIBLE);
					matchup_pre.setVisibility(View.GONE);

					format.setViewVisibility(frame, R.id.schedule_item_left_team_score, View.VISIBLE);
					format.setViewVisibility(frame, R.id.schedule_item_right_team_score, View.VISIBLE);
					format.setViewVisibility(frame, R.id.schedule_item_left_team_record, View.GONE);
					format.setViewVisibility(frame, R.id.schedule_item_right_team_record, View.GONE);
				}

				else
				{
					matchup.setVisibility(View.GONE);
					matchup_pre.setVisibility(View.VISIBLE);

					matchup_pre.findViewById(R.id.schedule_item_left_team_score).setVisibility(View.VISIBLE);
					matchup_pre.findViewById(R.id.schedule_item_right_team_score).setVisibility(View.VISIBLE);
					matchup_pre.findViewById(R.id.schedule_item_left_team_record).setVisibility(View.GONE);
					matchup_pre.findViewById(R.id.schedule_item_right_team_record).setVisibility(View.GONE);
					matchup_pre.findViewById(R.id.schedule_item_left_tv).setVisibility(View.GONE);
					matchup = matchup_pre;
				}

				// Away team goes on the left and home team on the right, with names in upper case.
				format.formatTextView(matchup, R.id.schedule_item_left_team, event.away_team.name.toUpperCase());
				format.formatTextView(matchup, R.id.schedule_item_right_team, event.home_team.name.toUpperCase());
				format.formatTextView(matchup, R.id.schedule_item_left_time, event.date_formatted);

				if(Config.isNRLApp() || Config.isNBLApp())
				{
					// In NRL and NBL builds the divider between the logos is set to "v".
					format.formatTextView(matchup, R.id.schedule_item_logo_divider, "v");
				}

				// Preview games show team records and the start time and hide the scores; games in
				// any other state, live or final, show scores and the state text and hide the
				// records.
				if(event.state == ScoresGame.GameState.PREVIEW)
				{
					format.formatTextView(matchup, R.id.schedule_item_right_team_record, event.home_team.record, true);
					format.formatTextView(matchup, R.id.schedule_item_left_team_record, event.away_team.record, true);

					format.formatTextView(matchup, R.id.schedule_item_right_time, event.time_formatted);

					matchup.findViewById(R.id.schedule_item_left_team_score).setVisibility(View.GONE);
					matchup.findViewById(R.id.schedule_item_right_team_score).setVisibility(View.GONE);
				}
				else
				{
					format.formatTextView(matchup, R.id.schedule_item_left_team_score, event.away_team.score, true);
					format.formatTextView(matchup, R.id.schedule_item_right_team_score, event.home_team.score, true);

					format.formatTextView(matchup, R.id.schedule_item_right_time, event.state_string);

					matchup.findViewById(R.id.schedule_item_left_team_record).setVisibility(View.GONE);
					matchup.findViewById(R.id.schedule_item_right_team_record).setVisibility(View.GONE);
				}

				// Logo URLs are built from the team tri-codes for a light background; when a URL
				// is empty no load is started and the image view keeps what the layout gives it.
				String away_image_url = LogoFactory.logoUrl(event.away_team.triCode, LogoFactory.BackgroundType.LIGHT);
				String home_image_url = LogoFactory.logoUrl(event.home_team.triCode, LogoFactory.BackgroundType.LIGHT);

				if (!TextUtils.isEmpty(away_image_url)) {
					Picasso.get().load(away_image_url).into((ImageView) matchup.findViewById(R.id.schedule_item_logo_left));
				}
				if (!TextUtils.isEmpty(home_image_url)) {
					Picasso.get().load(home_image_url).into((ImageView) matchup.findViewById(R.id.schedule_item_logo_right));
				}

				// The ScoresGame tag is what onClick checks to open that game's stats.
				matchup.setTag(event);
				matchup.setOnClickListener(this);

				LinearLayout buttonFrame = (LinearLayout) frame.findViewById(R.id.game_buttons_frame);

				// Each headline button is inflated with attachToRoot false and then added on its
				// own, so buttonFrame gets its layout params without adding it twice.
				if(event.buttons.size() > 0)
				{
					for(final BoxScoreData.HeadlineButton button : event.buttons)
					{
						// Create the button
						View result = LayoutInflater.from(this).inflate(R.layout.game_button, buttonFrame, false);

						// Show the text and pull in the icon
						if( !TextUtils.isEmpty(button.ImageURL))
							Picasso.get().load(button.ImageURL).into((ImageView) result.findViewById(R.id.game_button_icon));
						else
							result.findViewById(R.id.game_button_icon).setVisibility(View.GONE);

						((TextView)result.findViewById(R.id.game_button_text)).setText(button.title);

						result.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The loop's final button is captured, so each click resolves its
								// own ycUrl in this activity.
								YCUrlResolver.get().resolveUrl(button.ycUrl, LeagueCalendarActivity.this);
							}
						});

						// Add the button
						buttonFrame.addView(result);
					}
				}

				// Minimum width equals the screen width, so each game takes a full page.
				frame.setMinimumWidth(this.screenWidth);

				this.detail_frame.addView(frame);
			}

			this.detail_frame.setVisibility(View.VISIBLE);
			// After a rebuild the dots start on the first card.
			this.page_control.setSelected(0);
		}

	}

	private void onClickTicket(ScoresGame game)
	{
		// Opens the game's tickets page in WebActivity, passing URL, title, analytics category and
		// game id as extras.
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("YinzMenuActivity url param", game.getTicketsUrl());
		// Upper case with Locale.US keeps the title the same whatever the device locale.
		intent.putExtra("YinzMenuActivity title param", game.getTicketsLabel().toUpperCase(Locale.US));
		intent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_tickets));
		intent.putExtra("YinzMenuActivity minor res param", game.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the matchup cards from selectDay carry a ScoresGame tag.
		if(v.getTag() instanceof ScoresGame)
		{

			ScoresGame event = (ScoresGame) v.getTag();
			Intent i;

			// NBA-feature, WNBA and NBL builds open the tabbed stats screen on tab 0; other builds
			// open the box score. Both pass the game id under the same key.
			if (Config.isNBAFeature() || Config.isWNBAApp() || Config.isNBLApp()) {
				i = new Intent(this, GameStatsTabActivity.class);
				i.putExtra("Game stats tab activity extra selected type", 0);
				i.putExtra("YinzMenuActivity id param", event.game_id);
			}
			else
			{
				i = new Intent(this, BoxScoreActivity.class);
				i.putExtra("YinzMenuActivity id param", event.game_id);
			}

			super.startActivity(i);
		}
		else
		{
			// Views without a game tag are left to the base class's click handling.
			super.onClick(v);
		}
	}

	@Override
	public void onChildCountChanged(int i, int j) {
		// i is the new number of cards and j the selected index; the dot count is set first so
		// that the selection falls within range.
		this.page_control.setNumberOfDots(i);
		this.onSelectedChildChanged(j);
	}


	@Override
	public void onSelectedChildChanged(int i) {
		this.page_control.setSelected(i);
	}


	/**
	 * A tap on the flinger itself does nothing; taps on cards are handled by onClick.
	 */
	@Override
	public void onFlingerClicked() {
	}


}
