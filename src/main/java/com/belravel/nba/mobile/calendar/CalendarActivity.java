/*
 * Shows a team's games as a month grid and, below it, a detail panel for the chosen day, with
 * actions that open stats, tickets, media or a calendar subscription. onCreate reads the team and
 * the optional colors from the intent and sizes the cells before the base class runs. loadWithNode
 * turns the loaded XML into a GameCalendarData, and populate picks the first month and day to
 * show. getDay and selectDay look each date up in that data to draw a cell or the detail panel,
 * tagging views with their ScheduleGame. onClick routes each tap by the view tapped, and
 * addToCalendar runs the subscription flow, which onRequestPermissionsResult restarts once a
 * permission is granted.
 */
package com.belravel.nba.mobile.calendar;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.sync.CalendarSyncListener;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.gamestats.scores.Team;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

//UI for displaying a calendar of events
public class CalendarActivity extends LoadingActivity implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener, OnCalendarClickListener, ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Request codes for the three runtime permissions that addToCalendar and getSyncAccount ask
     * for; onRequestPermissionsResult treats all three alike and simply retries addToCalendar.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;
    private static final int REQUEST_READ_CALENDAR = 3;

	/**
	 * Null until loadWithNode runs; getDay and selectDay return early while it is null, and the
	 * rest of the class casts it to GameCalendarData.
	 */
	protected CalendarData data;

	/**
	 * Set in populateViews; the change, click and adapter hooks are attached only when the layout
	 * contains the view.
	 */
	protected CalendarView calendar;

	/**
	 * Read from EXTRA_TEAM in onCreate; may be null, in which case getLoadingId returns an empty
	 * id and the analytics override falls back to the base string.
	 */
	private Team team;

	/**
	 * Both formats use the device locale; monthNameFormat renders the title shown by
	 * onMonthChanged.
	 */
	protected SimpleDateFormat monthNameFormat;
	protected SimpleDateFormat detailDateFormat;
	/**
	 * Holds at most one detail view at a time, because selectDay clears it before adding a new
	 * one.
	 */
	protected FrameLayout detail_frame;
	/**
	 * Titlebar controls created in populateTitlebar; the arrows stay disabled and the download
	 * button hidden until populate runs with loaded data.
	 */
	protected View buttonDecrementMonth;
	protected View buttonIncrementMonth;
	protected View calDownloadButton;

	public static final String EXTRA_TEAM = "CalendarActivity team data"; //the team information for calendar view
	public static final String PRIMARY_OPTIONAL = "CalendarActivity optional primary color";//optional primary color
	public static final String SECONDARY_OPTIONAL = "CalendarActivity optional secondary color";//optional secondary color

	/**
	 * Background fills for in-month game cells: primaryColor for home games, secondaryColor for
	 * away games.
	 */
	int primaryColor;
	int secondaryColor;

	/**
	 * Reassigned on every selectDay to the button inside the newly built detail view; onClick
	 * matches taps against whichever view is current.
	 */
	protected FontButton button;
    /**
     * Only assigned when Config.isNBADLeagueApp() is true, so onClick checks it for null before
     * comparing.
     */
    protected View watchButton;
	protected ImageView imageButton;
    /**
     * Cell sizes in pixels, computed once in onCreate from the display size.
     */
    protected int CAL_CELL_WIDTH = 0;
    protected int CAL_CELL_HEIGHT = 0;
    /**
     * Lets populate pick a starting day only once; later populate calls leave the user's selection
     * alone.
     */
    protected boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing or non-Team extra leaves team null, which getLoadingId and
		// getAnalyticsMinorString both tolerate.
		team = (Team) getIntent().getSerializableExtra(EXTRA_TEAM);

		// The resource color is used whenever the extra is absent; Color.BLACK is returned only if
		// the extra exists but does not hold an int.
		if(getIntent().hasExtra(PRIMARY_OPTIONAL))
		{
			primaryColor = getIntent().getIntExtra(PRIMARY_OPTIONAL, Color.BLACK);
		}
		else
			primaryColor = ContextCompat.getColor(this, R.color.cal_primary);

		if(getIntent().hasExtra(SECONDARY_OPTIONAL))
		{
			secondaryColor = getIntent().getIntExtra(SECONDARY_OPTIONAL, Color.WHITE);
		}
		else
			secondaryColor = ContextCompat.getColor(this, R.color.cal_secondary);

		// Built before super.onCreate so they exist by the time the base class starts populating.
		monthNameFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
		detailDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        // Tablets in landscape take both sizes from the display height so seven columns fit the
        // shorter side; for example, a height of 1200 gives 171 by 150 pixel cells.
        if(Config.isTABLET && isLandscapeOrientation())
        {
            CAL_CELL_WIDTH  = (int)(((float)Config.DISPLAY_HEIGHT)/7.0f);
            CAL_CELL_HEIGHT = (int)(((float)Config.DISPLAY_HEIGHT)/8.0f);
        }
        else
        {
            // Otherwise width is split into seven columns; phones later use CAL_CELL_WIDTH for
            // both sides, so a 1080-wide screen gives square 154-pixel cells and CAL_CELL_HEIGHT
            // only matters on tablets.
            CAL_CELL_WIDTH  = (int)(((float)Config.DISPLAY_WIDTH)/7.0f);
            CAL_CELL_HEIGHT = (int)(((float)Config.DISPLAY_HEIGHT)/7.0f);
        }

		//load the interface
		super.onCreate(savedInstanceState);
		
		// The application object gets a chance to hook every lifecycle event forwarded here only
		// when it implements YinzLifecycleCallbacks.
		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
		}
		
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.calendar_activity);

		// The adapter is this activity, so the grid's day views and selections come from getDay
		// and selectDay below.
		calendar = (CalendarView) findViewById(R.id.calendar_calendar);

		if (calendar!=null) {
			calendar.setOnCalendarChangeListener(this);
			calendar.setOnCalendarClickListener(this);
			calendar.setCalendarAdapter(this);
		}
		detail_frame =(FrameLayout) findViewById(R.id.calendar_detail_frame);
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
	
		// Inflated with no parent because the titlebar receives it through setRightView rather
		// than a layout attachment.
		View titlebar_arrows = inflate.inflate(R.layout.titlebar_split_arrows, null);
		titlebar.setRightView(titlebar_arrows);

		buttonDecrementMonth = titlebar_arrows.findViewById(R.id.titlebar_arrows_left);
		buttonDecrementMonth.setOnClickListener(this);
		// Disabled so a tap cannot reach onClick's month checks, which dereference data, before
		// data has loaded.
		buttonDecrementMonth.setEnabled(false);

		buttonIncrementMonth = titlebar_arrows.findViewById(R.id.titlebar_arrows_right);
		buttonIncrementMonth.setOnClickListener(this);
		buttonIncrementMonth.setEnabled(false);

		calDownloadButton = titlebar_arrows.findViewById(R.id.titlebar_download_button);
		calDownloadButton.setOnClickListener(this);
		// Hidden by default; populate reveals it only when the app customizations ask for schedule
		// download.
		calDownloadButton.setVisibility(View.GONE);
	}

	@Override
	protected String getLoadingId() {
		// An empty string is the loading id when no team was passed in the intent.
		if (team==null) {
			return "";
		}
		return team.id;
	}
	
	@Override
	protected void loadWithNode(Node root_node) {
		// Every later cast of data to GameCalendarData relies on this being the only place it is
		// assigned.
		data = new GameCalendarData(root_node);
	}
	
	@Override
	protected void populate() {

		//this selects the next month with game information
        selectNextMonthWithGame();

		calendar.invalidateDays();
		
		// Enabling happens here because data is now non-null, which onClick needs when checking
		// for events before or after the month.
		buttonIncrementMonth.setEnabled(true);
		buttonDecrementMonth.setEnabled(true);
	
		DLog.v("In populate of CalendarActivity");
        // The first populate selects the next future game, or if there is none the most recent
        // game; when neither exists firstLoad stays true and the check repeats next time.
        if(firstLoad && data.getNextFutureEvent() != null)
        {
            calendar.selectDay(data.getNextFutureEvent().date_cal);
            firstLoad = false;
        }
        else if(firstLoad && data.getLatestEvent() != null)
        {
            calendar.selectDay(data.getLatestEvent().date_cal);
            firstLoad = false;
        }
		// The download button becomes visible only when it exists and the customization allows it;
		// otherwise it stays hidden from populateTitlebar.
		if (calDownloadButton!=null && this.getAppCustomizations().includeScheduleDownloadOnCalendarActivity())
			calDownloadButton.setVisibility(View.VISIBLE);
	}

	@Override
    public  View getDay(final GregorianCalendar date, boolean inMonth,  boolean selected, boolean today)
	{
		// Without data there is nothing to draw, so no cell is returned.
		if (data==null) {
			return null;
		}
		
		View cell = inflate.inflate(R.layout.calendar_day, null);

		// Tablets use the separate width and height from onCreate; phones get a square cell of
		// CAL_CELL_WIDTH on each side.
		if (Config.isTABLET) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_HEIGHT);
			cell.setLayoutParams(layoutParams);
		} else {
			cell.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH));
		}

		GameCalendarData calendarData = (GameCalendarData)data;

		// Games are keyed by EventDate built from the calendar day, so containsKey decides whether
		// event can be used; event is null on days without a game.
		Event.EventDate eventDate = new Event.EventDate(date);
		boolean hasGame = calendarData.containsKey(eventDate);
		ScheduleGame event = calendarData.get(eventDate);

		//format out day/date views based on the date and iff we are in the selected month
		if (inMonth) {
			cell.setBackgroundResource(R.drawable.cal_cell_in_mob);
			format.formatTextView(cell, R.id.calendar_day_date_in, ""+date.get(GregorianCalendar.DATE));
			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_out, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_event, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, View.GONE);
		} 
		else
		{
			cell.setBackgroundResource(R.drawable.cal_cell_out_mob);
			format.formatTextView(cell, R.id.calendar_day_date_out, ""+date.get(GregorianCalendar.DATE));
			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_out, View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_event, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, View.GONE);
		}
		
		//format out day views for if it is selected or not, and if it is today on the calendar or not
		format.setViewVisibility(cell, R.id.calendar_day_selected, selected ? View.VISIBLE : View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_today, today ? View.VISIBLE : View.INVISIBLE);

		//set all of the event views to invisible, they are toggled on to visible below if there is an event
		format.setViewVisibility(cell, R.id.calendar_day_result_home, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_home, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_result_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_result_out, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_opponent_out, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_date_away, View.INVISIBLE);
		format.setViewVisibility(cell, R.id.calendar_day_date_home, View.INVISIBLE);

		// Background is chosen in order: out-of-month days always get the out drawable, in-month
		// days without a game the in drawable, and in-month game days a solid home or away color.
		if (!inMonth) {
			cell.setBackgroundResource(R.drawable.cal_cell_out_mob);
		} else if (!hasGame) {
			cell.setBackgroundResource(R.drawable.cal_cell_in_mob);
		} else if (event.home) {
			cell.setBackgroundColor(primaryColor);
		} else {
			cell.setBackgroundColor(secondaryColor);
		}

		//format each event if the day has a game
		if (hasGame)
		{
			// tag the cell with the game info
			cell.setTag(event);

			// The opponent and date go into the out, home or away slot, with away games prefixed
			// by "@", for example "@BOS" for an opponentTriCode of BOS.
			if (!inMonth) {
				format.formatTextView(cell, R.id.calendar_day_opponent_out, event.opponentTriCode);
				format.formatTextView(cell, R.id.calendar_day_date_out, ""+date.get(GregorianCalendar.DATE));
			} else if (event.home) {
				format.formatTextView(cell, R.id.calendar_day_opponent_home, event.opponentTriCode);
				format.formatTextView(cell, R.id.calendar_day_date_home, ""+date.get(GregorianCalendar.DATE));
			} else {
				format.formatTextView(cell, R.id.calendar_day_opponent_away, "@"+event.opponentTriCode);
				format.formatTextView(cell, R.id.calendar_day_date_away, ""+date.get(GregorianCalendar.DATE));

			}
			
			//if the game state is "FINAL", we want to show the game result, otherwise show the game time
			if (event.type == ScheduleGame.Type.FINAL) {
				//strip the /OT suffix in the small cal grid
				String event_string = event.result;
				if (event.result.endsWith("/OT")) {
					event_string = event.result.substring(0, event.result.length()-3);
				}
				
				if (!inMonth) {
					format.formatTextView(cell, R.id.calendar_day_result_out, event_string);
				} else if (event.home) {
					format.formatTextView(cell, R.id.calendar_day_result_home, event_string);
				} else {
					format.formatTextView(cell, R.id.calendar_day_result_away, event_string);
				}
			} else {
				// Games not yet final show their formatted start time in the same slot a final
				// result would use.
				String event_string = event.time_formatted;
				if (!inMonth) {
					format.formatTextView(cell, R.id.calendar_day_result_out, event_string);
				} else if (event.home) {
					format.formatTextView(cell, R.id.calendar_day_result_home, event_string);
				} else {
					format.formatTextView(cell, R.id.calendar_day_result_away, event_string);
				}
			}

			//toggle invisible/visible cells that contain game information
			format.setViewVisibility(cell, R.id.calendar_day_date_in, View.GONE);

			format.setViewVisibility(cell, R.id.calendar_day_date_out, inMonth ? View.GONE : View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_date_home, inMonth && event.home ? View.VISIBLE : View.GONE);
			format.setViewVisibility(cell, R.id.calendar_day_date_away, inMonth && !event.home ? View.VISIBLE : View.GONE);

			format.setViewVisibility(cell, R.id.calendar_day_date_out, !inMonth ? View.VISIBLE : View.GONE);

			// Home and away result labels follow event.home for every game day, and the out labels
			// appear only on out-of-month days.
			format.setViewVisibility(cell, R.id.calendar_day_result_home, event.home ? View.VISIBLE : View.INVISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_opponent_home, event.home ? View.VISIBLE : View.INVISIBLE);

			format.setViewVisibility(cell, R.id.calendar_day_result_away, event.home ? View.INVISIBLE : View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_opponent_away, event.home ? View.INVISIBLE : View.VISIBLE);
			
			format.setViewVisibility(cell, R.id.calendar_day_result_out, inMonth ? View.INVISIBLE : View.VISIBLE);
			format.setViewVisibility(cell, R.id.calendar_day_opponent_out, inMonth ? View.INVISIBLE : View.VISIBLE);
		} 
		else {
			// No game on this day
			cell.setTag("BYE");
		}

        return cell;
    }

    @SuppressLint("InflateParams")
	@Override
    public void selectDay(final GregorianCalendar date)
	{
		if (data==null) {
			return;
		}
		
		// Removing the previous detail first keeps at most one detail view in the frame.
		detail_frame.removeAllViews();

		GameCalendarData calendarData = (GameCalendarData)data;

		Event.EventDate eventDate = new Event.EventDate(date);
		boolean hasGame = calendarData.containsKey(eventDate);
		ScheduleGame event = calendarData.get(eventDate);
		
		// If we have no event for the selected day, hide the detail view
		if (!hasGame)
		{	
			// Days without a game collapse the whole detail area instead of showing an empty
			// panel.
			detail_frame.setVisibility(View.GONE);
			return;
		}


		View detail;
		View calendarItem;

		/*
		 * populate the detail view with the results of the game if the game is "FINAL"
		 * if the game state is not "FINAL" display the start time
		 */
		if (event.type == ScheduleGame.Type.FINAL)
		{
			detail = inflate.inflate(R.layout.calendar_detail_view_final, null);
			calendarItem = detail.findViewById(R.id.calendar_item_view);

			parseGameResults(event.result);

            String leftTeamNameText, rightTeamNameText;
            String leftLogoURL, rightLogoURL;

            //determine if the away team appears on the left and home team on the right
            if (event.home) {
                if(Config.isNCAAApp()) {
                    leftTeamNameText = event.opponent.toUpperCase() ;
                    leftLogoURL  = event.opponentLogoUrl;
                }
                else if (Config.isNBLApp()) {
                    leftTeamNameText = calendarData.team.name.toUpperCase();
                    leftLogoURL = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                }
                else {
                    leftTeamNameText = event.opponent.toUpperCase() ;
                    leftLogoURL  = LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                }

                if(Config.isNCAAApp()) {
                    rightTeamNameText  = getResources().getString(R.string.team_name) ;
                    rightLogoURL =  event.homeLogoUrl;
                }
                else if (Config.isNBLApp()){
                    rightTeamNameText  = event.opponent.toUpperCase();
                    rightLogoURL = LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                }
                else {
                    rightTeamNameText  = calendarData.team.name.toUpperCase();
                    rightLogoURL = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                }

            } else {
                // For an away game the opponent's name goes right by default; NBL instead puts the
                // opponent left, and NCAA takes both logos from the feed URLs.
                rightTeamNameText = event.opponent.toUpperCase();

                if(Config.isNCAAApp()) {
                    leftTeamNameText = getResources().getString(R.string.team_name) ;
                    leftLogoURL  = event.homeLogoUrl;
                    rightLogoURL =  event.opponentLogoUrl;
                }
                else if (Config.isNBLApp()) {
                    rightTeamNameText = calendarData.team.name.toUpperCase();
                    rightLogoURL = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                    leftLogoURL  = LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                    leftTeamNameText  = event.opponent.toUpperCase();
                }
                else {
                    leftTeamNameText = calendarData.team.name.toUpperCase();
                    leftLogoURL  = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                    rightLogoURL =  LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                }

            }
            format.formatTextView(calendarItem, R.id.schedule_item_left_team, leftTeamNameText);
            format.formatTextView(calendarItem, R.id.schedule_item_right_team,rightTeamNameText);

            // Non-NBL apps show the away score on the left and the home score on the right; NBL
            // swaps the two score fields.
            format.formatTextView(calendarItem, R.id.schedule_item_left_team_record, Config.isNBLApp() ? event.homeScore : event.awayScore);
			format.formatTextView(calendarItem, R.id.schedule_item_right_team_record, Config.isNBLApp() ? event.awayScore : event.homeScore);

			format.formatTextView(calendarItem, R.id.schedule_item_left_time,  event.date_formatted);
			format.formatTextView(calendarItem,R.id.schedule_item_right_time, event.gameStateString);
            ImageView leftTeamLogo = detail.findViewById(R.id.schedule_item_logo_left);
            ImageView rightTeamLogo = detail.findViewById(R.id.schedule_item_logo_right);

            // Picasso loads the logos asynchronously and leaves the image view empty until each
            // load finishes.
            Picasso.get().load(leftLogoURL).noPlaceholder().into(leftTeamLogo);
            Picasso.get().load(rightLogoURL).noPlaceholder().into(rightTeamLogo);

            // The same button reference is reused by onClick, which for final games opens the
            // stats screen, though here it is labelled and then hidden.
            button = detail.findViewById(R.id.calendar_detail_button);
            //set the 'Box Score' label on the button
            button.setText(getResources().getString(R.string.calendar_box_score_button));

			//the box score button is always hidden for final games
			button.setVisibility(View.GONE);
		}
		else
		{
			// Scheduled or in-progress games use the preview layout with records, broadcasts and a
			// tickets action.
			detail = inflate.inflate(R.layout.calendar_detail_view, null);

            calendarItem = detail.findViewById(R.id.calendar_item_view);

            String leftTeamNameText, rightTeamNameText, leftTeamRecord, rightTeamRecord;
            String leftLogoURL, rightLogoURL;

            //determine if the away team appears on the left and home team on the right
            if (event.home) {

                // For a home game the opponent and its record are placed left and this team's
                // name, record and logo right, with NCAA again using team_name and feed URLs.
                leftTeamNameText = event.opponent.toUpperCase() ;
                leftTeamRecord = event.opponentRecord;
                rightTeamRecord = calendarData.team.record;

                if(Config.isNCAAApp()) {
                    leftLogoURL  = LogoFactory.logoUrl(event.team.logoId, LogoFactory.BackgroundType.LIGHT);
                    rightTeamNameText  = getResources().getString(R.string.team_name) ;
                    rightLogoURL =  event.homeLogoUrl;
                }
                else {
                    rightTeamNameText  = calendarData.team.name.toUpperCase();
                    leftLogoURL  = LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                    rightLogoURL = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                }

            } else {
                // For an away game this team goes left and the opponent right, so records follow
                // the same sides as names.
                rightTeamNameText = event.opponent.toUpperCase();
                rightTeamRecord = event.opponentRecord;
                leftTeamRecord = calendarData.team.record;
                if(Config.isNCAAApp()) {
                    leftTeamNameText = getResources().getString(R.string.team_name) ;
                    leftLogoURL  = event.homeLogoUrl;
                    rightLogoURL =  event.opponentLogoUrl;
                }
                else {
                    leftTeamNameText = calendarData.team.name.toUpperCase();
                    leftLogoURL  = LogoFactory.logoUrl(calendarData.team.logoId, LogoFactory.BackgroundType.LIGHT);
                    rightLogoURL =  LogoFactory.logoUrl(event.opponentLogoId, LogoFactory.BackgroundType.LIGHT);
                }
            }

            if (Config.isNBLApp()) {
                format.formatTextView(calendarItem, R.id.schedule_item_left_team_record, rightTeamRecord);
                format.formatTextView(calendarItem, R.id.schedule_item_right_team_record, leftTeamRecord);
            }
            else {
                format.formatTextView(calendarItem, R.id.schedule_item_right_team_record, rightTeamRecord, true);
                format.formatTextView(calendarItem, R.id.schedule_item_left_team_record, leftTeamRecord, true);
            }

            format.formatTextView(calendarItem, R.id.schedule_item_left_team, leftTeamNameText);
            format.formatTextView(calendarItem, R.id.schedule_item_left_team_record,  leftTeamRecord);
			format.formatTextView(calendarItem, R.id.schedule_item_left_time, event.date_formatted);
			// Broadcast text goes under the left team alongside the game date, while the right
			// side shows the start time.
			format.formatTextView(calendarItem, R.id.schedule_item_left_tv, event.broadcasts, true);
			
			format.formatTextView(calendarItem, R.id.schedule_item_right_team, rightTeamNameText);
			format.formatTextView(calendarItem, R.id.schedule_item_right_team_record, rightTeamRecord);
			format.formatTextView(calendarItem, R.id.schedule_item_right_time,  event.time_formatted);

            if (Config.isNRLApp() || Config.isNBLApp()){
                // NRL and NBL apps replace the divider between logos with the letter "v".
                format.formatTextView(calendarItem,R.id.schedule_item_logo_divider, "v");
            }

            ImageView leftTeamLogo = detail.findViewById(R.id.schedule_item_logo_left);
            ImageView rightTeamLogo = detail.findViewById(R.id.schedule_item_logo_right);

            Picasso.get().load(leftLogoURL).noPlaceholder().into(leftTeamLogo);
            Picasso.get().load(rightLogoURL).noPlaceholder().into(rightTeamLogo);

			/*
			 * The ticket action is shown either as an image button or as a text button, depending on the item button type.
			 * Without an item button, the text button is only shown if the game has a tickets link.
			 */

			button = detail.findViewById(R.id.tickets_button);
            imageButton = detail.findViewById(R.id.tickets_img_button);

            // An item button from the feed overrides the plain tickets button: IMAGE shows a
            // tappable image, and any other type relabels the text button with the item's title.
            if(event.itemButton != null){

                switch(event.itemButton.type) {

                    case IMAGE:
						//hides the tickets button, shows the image
						button.setVisibility(View.GONE);
						imageButton.setVisibility(View.VISIBLE);
						// The image-button click records a TICKETS analytics event only for ticket
						// links, then resolves the link without launching and starts the returned
						// intent itself.
						Picasso.get().load(event.itemButton.ImageURL).into(imageButton);
						imageButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
                                if (event.itemButton.linkType.equals(BoxScoreData.LinkType.TICKET)) {
                                    YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(getAnalyticsMajorString(), getAnalyticsMinorString(), "TICKETS");
                                }
                                CalendarActivity.super.startActivity(YCUrlResolver.get().resolveUrl(event.itemButton.ycUrl, CalendarActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH));
							}
						});
						break;

					default:
						if (imageButton != null) {
							imageButton.setVisibility(View.GONE);
						}
						button.setVisibility(View.VISIBLE);
						button.setText(event.itemButton.title);
						button.setTag(event);
						button.setOnClickListener(CalendarActivity.this);
				}
			}
			else{
                // With no item button, the tickets button appears only when the game has a tickets
                // link and is labelled with tickets_label.
                if (imageButton!=null) {
                	imageButton.setVisibility(View.GONE);
				}
				button.setVisibility(event.has_tickets_link ? View.VISIBLE : View.GONE);
				button.setText(event.tickets_label);
				button.setTag(event);
				button.setOnClickListener(CalendarActivity.this);
			}

			// Only Config.isNBADLeagueApp() builds the watch button, and it is shown only when the
			// game has at least one media item; the first item supplies the label.
			if (Config.isNBADLeagueApp()) {
				watchButton = detail.findViewById(R.id.watch_button);
				if (event.mediaList != null && !event.mediaList.isEmpty()) {
					watchButton.setOnClickListener(CalendarActivity.this);
					watchButton.setTag(event);
					watchButton.setVisibility(View.VISIBLE);

                    // If the item contains tagged media, display the button to play it
                    // Only display the first video in the list
                    MediaItem media_item = event.mediaList.get(0);

                    // Display the title as the button title
                    format.formatTextView(detail, R.id.watch_button_label, media_item.title);

                    // The icon is looked up by resource name at runtime; an id of 0 or less means
                    // the drawable is absent, so the logo view is hidden instead.
                    int youtubeIcon = ResourceCache.retrieveDrawableResourceId(CalendarActivity.this, "youtube");
                    ImageView logo = detail.findViewById(R.id.watch_button_logo_right);
                    if(logo != null){
                        if(youtubeIcon > 0){
                            logo.setImageDrawable(getResources().getDrawable(youtubeIcon));
                            logo.setVisibility(View.VISIBLE);
                        }
                        else{
                            logo.setVisibility(View.GONE);
                        }
                    }
				} else {
					watchButton.setVisibility(View.GONE);
				}
			}
		}

		// Applied after both branches, so the hidden final-game button and the tickets button both
		// carry the game and report taps to onClick.
		button.setTag(event);
		button.setOnClickListener(this);

		// Tagging the whole row lets a tap anywhere on it reach onClick's ScheduleGame-tag branch.
		calendarItem.setTag(event);
		calendarItem.setOnClickListener(this);
		calendarItem.setVisibility(View.VISIBLE);
		
		detail_frame.addView(detail);
		detail_frame.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Splits the result on spaces and the first token on '-': "110-105 OT" gives {"110","105"},
	 * while null input or a first token without exactly one dash, such as "W", gives {"",""}.
	 */
	private String [] parseGameResults(String gameResultString) {

        String [] parsedStrings = {"",""};
        if (null != gameResultString )
        {
            String gameResultStringsArray [] = gameResultString.split(" ");
            String score[] = gameResultStringsArray[0].split("-");

            if (score.length == 2) {
                parsedStrings[0] = score[0];
                parsedStrings[1] = score[1];
            }
        }
        return parsedStrings;
    }

	@Override
	public void onCalendarClick(CalendarView calendar, GregorianCalendar date) { }

	@Override
	public void onMonthChanged(CalendarView calendar, GregorianCalendar date) {
		// The title bar shows the month name and year of the month now on screen.
		String date_string = monthNameFormat.format(date.getTime());
		//set the title in the title bar
		titlebar.setCenterTitle(date_string);
	}
	
	@Override
	public void onClick(View v) {
		// The arrows move only when data reports events before or after the current month;
		// otherwise the tap falls through the later checks and reaches super.onClick.
		if (v.equals(buttonDecrementMonth) && data.hasEventBeforeMonth(calendar.getCurrentMonth())) {
			calendar.decrementMonth();
		} else if (v.equals(buttonIncrementMonth) && data.hasEventAfterMonth(calendar.getCurrentMonth())) {
			calendar.incrementMonth();
		} else if (calDownloadButton!=null && v.equals(calDownloadButton)) {
			//Open the schedule download link if there is one
			if ((data instanceof GameCalendarData) && !TextUtils.isEmpty(((GameCalendarData)data).scheduleDownloadUrl)) {
				YCUrlResolver.get().resolveUrl(((GameCalendarData)data).scheduleDownloadUrl, v.getContext());
				return;
			}

			//Otherwise, go ahead with adding this cal
			addToCalendar();
		} else if (watchButton!=null && v.equals(watchButton)) {
			// The watch button's tag is the game set in selectDay; only its first media item is
			// played, with the video analytics resource.
			ScheduleGame game = (ScheduleGame) watchButton.getTag();

            //  If the item contains tagged media, play it
            if (game.mediaList != null && !game.mediaList.isEmpty()) {
                // Only play the first video in the list
                MediaItem media_item = game.mediaList.get(0);
                MediaActivity.playMediaItem(this, media_item, getResources().getString(R.string.analytics_res_major_video_vod));
            }
		} else if (button!=null && v.equals(button)) {
			// The detail button acts by game state: final games open a stats screen chosen by app
			// type, scheduled games with an item button resolve its link, and all other games go
			// to tickets.
			final ScheduleGame game = (ScheduleGame) button.getTag();
			Intent intent;
			// Final games open the stats screen chosen by app type. Scheduled games with an item
			// button follow its link. All others use the tickets link.
			if (game.type == ScheduleGame.Type.FINAL)
			{
				// NHL and AHL open the stats tabs; NCAA opens its own box score unless disabled,
				// in which case it falls to the next checks and usually ends at BoxScoreActivity.
				if (Config.isNHLApp() || Config.isAHLApp())
				{
                    intent = new Intent(CalendarActivity.this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
					intent.putExtra("YinzMenuActivity id param", game.id);
				}
				else if (Config.isNCAAApp() && !game.disable_boxscore)
				{
					intent = new Intent(CalendarActivity.this, NCAABoxScoreActivity.class);
					intent.putExtra("YinzMenuActivity id param", game.id);
				}
				else if (Config.isNBAFeature()||Config.isMLSApp()||Config.isWNBAApp()|| Config.isNBLApp() || Config.isNHLApp())
                {
                    intent = new Intent(CalendarActivity.this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", game.id);
                }
				else
				{
					intent = new Intent(CalendarActivity.this, BoxScoreActivity.class);
					intent.putExtra("YinzMenuActivity id param", game.id);
				}
				startActivity(intent);
			}
			else if(game.type == ScheduleGame.Type.SCHEDULED && game.itemButton != null) {
			    YCUrlResolver.get().resolveUrl(game.itemButton.ycUrl, this);
            }
			else {

				// A YC link is resolved inside the app; any other tickets URL opens in the web
				// screen with the label upper-cased in Locale.US and the game id as analytics
				// minor resource.
				YCUrl tickets_url = new YCUrl(game.tickets_url);
				if (tickets_url.isYCLink()) {
					YCUrlResolver.get().resolveUrl(tickets_url, this);
				}else{
					intent = getIntentForWebActivity();
					intent.putExtra(getIntentExtraUrlKeyForWebActivity(), game.tickets_url);
					intent.putExtra(getIntentExtraTitleKeyForWebActivity(), game.tickets_label.toUpperCase(Locale.US));
					intent.putExtra(getIntentExtraResourceMajorKeyForWebActivity(), getResources().getString(R.string.analytics_res_major_tickets));
					intent.putExtra(getIntentExtraResourceMinorKeyForWebActivity(), game.id);
					super.startActivity(intent);
				}
			}
		} else if (v.getTag() instanceof ScheduleGame) {
			final ScheduleGame game = (ScheduleGame) v.getTag();

			//If we have a YC link supplied in the game data, redirect to that link instead
			if (!TextUtils.isEmpty(game.getCardData().getClickthroughURL())) {
				YCUrlResolver.get().resolveUrl(game.getCardData().getClickthroughURL(), this);
				return;
			}

			Intent intent;

			if (Config.isNHLApp() || Config.isAHLApp())
			{
				intent = new Intent(this, GameStatsTabActivity.class);
				intent.putExtra("Game stats tab activity extra selected type", 0);
				intent.putExtra("YinzMenuActivity id param", game.id);
			}
			else if(Config.isNCAAApp())
			{
				intent = new Intent(CalendarActivity.this, NCAABoxScoreActivity.class);
				intent.putExtra("YinzMenuActivity id param", game.id);
			}
			else if (Config.isNBAFeature()||Config.isMLSApp()||Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp())
			{
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", game.id);
            }
			else
			{
				intent = new Intent(this, BoxScoreActivity.class);
				intent.putExtra("YinzMenuActivity id param", game.id);
			}

			super.startActivity(intent);
		} else if (v.getTag() instanceof ScheduleGame) {
		    ScheduleGame game = (ScheduleGame) v.getTag();
            Intent intent;

            if (Config.isNHLApp() || Config.isAHLApp()) {
                intent = new Intent(CalendarActivity.this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", game.id);
            } else if (Config.isNCAAApp()) {
                intent = new Intent(CalendarActivity.this, NCAABoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", game.id);
            } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", game.id);
            } else {
                intent = new Intent(this, BoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", game.id);
            }

            super.startActivity(intent);
        }
		// The base class handles every tap after the branches above, except when an early return
		// was taken for a download link or clickthrough URL.
		super.onClick(v);
	}

	/*
	 * Subscribes the device calendar to this team's schedule
	 */
	private void addToCalendar()
	{
		try {
			// getSyncAccount may return null after asking for the accounts permission; that case
			// is logged here and the flow restarts from onRequestPermissionsResult.
			Account account = getSyncAccount();
	
			if (account==null || data==null || !(data instanceof GameCalendarData))
			{
				DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? " + (account==null) + ", DATA IS NULL " + (data==null));
				return;
			}
	
			// The calendar name is the team's full name plus " Schedule" and is shown in both the
			// confirm and success messages.
			final String calName = ((GameCalendarData)data).team.fullName +" Schedule";
	
			// The current time, not a game time, is where the "view events" action later opens the
			// device calendar.
			final long nextEventTime = System.currentTimeMillis();
			
	        // Read and write permissions are requested one at a time; each grant calls
	        // addToCalendar again, so a fresh install passes through here up to three times before
	        // the confirm popup.
	        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
	    		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR);
	    		return;
	        }
	        
	        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
	    		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_WRITE_CALENDAR);
	    		return;
	        }
			
			// The user first confirms; only then is the spinner shown, the download button
			// disabled against repeat taps, and the sync started.
			Popup.actionPopup(this, "", getResources().getString(R.string.calendar_sub_message, calName), new Runnable() {
				public void run() {
					postShowSpinner();
					calDownloadButton.setEnabled(false);
					CalendarUpdateSyncAdapter.updateCalendar(CalendarActivity.this, account, new CalendarSyncListener() {
						public void onCalendarSyncComplete(boolean success) {
							// Re-enabling the button is posted to the UI thread, while the popups
							// below are called directly.
							postHideSpinner();
							runOnUiThread(new Runnable() {
								public void run() {
									calDownloadButton.setEnabled(true);
								}
							});
							if (success) {
								Popup.actionPopup(CalendarActivity.this, "", getResources().getString(R.string.calendar_sub_success_message, calName),
									new Runnable() {
										public void run() {
											// Builds CalendarContract.CONTENT_URI plus "/time/"
											// and the millisecond timestamp, the form the system
											// calendar app opens at that moment.
											Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
											builder.appendPath("time");
											ContentUris.appendId(builder, nextEventTime);
											Intent intent = new Intent(Intent.ACTION_VIEW)
											.setData(builder.build());
											startActivity(intent);
										}
									}, 
									getResources().getString(R.string.calendar_view_events_button),
									new Runnable() {
										public void run() {

										}
									},
									getResources().getString(R.string.ok));
								
								// The update receiver is enabled only after a successful first
								// sync; DONT_KILL_APP keeps the running process alive while the
								// component state changes.
								ComponentName receiver = new ComponentName(CalendarActivity.this, CalendarUpdateSyncReceiver.class);
								PackageManager pm = getPackageManager();
								pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
								
						        //Enable auto-sync of calendar events and schedule the updates
								ContentResolver.setSyncAutomatically(account, getPackageName()+".provider", true);
								CalendarUpdateSyncReceiver.scheduleCalendarUpdates(CalendarActivity.this);
							}
							else {
								Popup.popup(CalendarActivity.this,
										getResources().getString(R.string.generic_error_title),
										getResources().getString(R.string.calendar_sub_failure_message));
							}
						}
					}, 0, true);	
				}
			},
			getResources().getString(R.string.calendar_subscribe_button), new Runnable() {
				public void run() {
				}
			},
			getResources().getString(R.string.cancel));
		} catch (Exception e) {
			DLog.e("Error adding games to calendar", e);
			Popup.popup(CalendarActivity.this,
					getResources().getString(R.string.generic_error_title),
					getResources().getString(R.string.calendar_sub_failure_message));
		}
	}

	public Account getSyncAccount()
	{
        // Create account, if it's missing. (Either first run, or user has deleted account.)
        Account account = new Account(
        		this.getString(R.string.CALENDAR_SYNC_ACCOUNT),
				this.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        AccountManager accountManager =
            (AccountManager) this.getSystemService(ACCOUNT_SERVICE);
        // addAccountExplicitly returns true only when it created the account, which is then used
        // directly without needing any permission.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            return account;
        }
        
        // When the account already exists, it must be found by type, which requires GET_ACCOUNTS;
        // without it the request is made and null returned.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
    		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNTS);
            return null;
        }
		
        // The first account of the sync type is used; with none found the caller gets null and
        // aborts.
        Account[] accounts = accountManager.getAccountsByType(this.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        if (accounts.length > 0)
        	return accounts[0];
        
        return null;
    }

	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Any of the three codes with a granted first result reruns addToCalendar from the start;
		// a denial ends the flow silently.
		if ((requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR) && 
				grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			addToCalendar();
		}
	}
	
	/**
	 * Overridable so a subclass can send the tickets page to a different screen or different extra
	 * keys.
	 */
	protected Intent getIntentForWebActivity() {
		return new Intent(this, WebActivity.class);
	}

    /*
     * If the current month has no event, moves the calendar to the month of the next future event
     */
    protected boolean selectNextMonthWithGame() {
		//if there is no event this month, select the next month that has an event
        boolean changed_month = false;
		// Moves to the next future game's month only when the current month has no game; the
		// return value tells whether the month changed.
		if (!data.hasEventInCurrentMonth() && data.getNextFutureEvent() != null) {
			calendar.setMonth(data.getNextFutureEvent().date_cal);
			changed_month = true;
		}

        return changed_month;
    }

	protected String getIntentExtraUrlKeyForWebActivity() {
		return "YinzMenuActivity url param";
	}
	
	protected String getIntentExtraTitleKeyForWebActivity() {
		return "YinzMenuActivity title param";
	}

	protected String getIntentExtraResourceMajorKeyForWebActivity() {
		return "YinzMenuActivity major res param";
	}

	protected String getIntentExtraResourceMinorKeyForWebActivity() {
		return "YinzMenuActivity minor res param";
	}

	@Override
	public void onImageRetreived(String url, Bitmap image, Object tag) {
		// Picks which logo slot an image fills: an opponent logo goes right for away games and
		// left for home games, and this team's logo the reverse, matching the default sides in
		// selectDay.
		if (tag instanceof ScheduleGame) 
		{
			ScheduleGame e = (ScheduleGame) tag;
			View detailGroup = findViewById(R.id.calendar_detail_frame);
			if (detailGroup != null) {
				View row = detailGroup.findViewById(R.id.calendar_item_view);
				if (row != null && image!=null) {
					// For example, a home game whose url equals the opponent's logo gives
					// rightLogo = !true, so the image goes to the left slot.
					boolean rightLogo = (url.equals(LogoFactory.logoUrl(e.opponentTriCode, LogoFactory.BackgroundType.LIGHT)) || url.equals(e.opponentLogoUrl)) ? !e.home : e.home;
					int resourceID = rightLogo ? R.id.schedule_item_logo_right : R.id.schedule_item_logo_left;
					format.formatImageView(row, resourceID, image);
					format.setViewVisibility(row, resourceID, View.VISIBLE);
				} else {
					DLog.v("row or image is null!");
				}
			} else {
				DLog.v("detailGroup is null!");
			}
		}
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_calendar;
	}

	@Override
	public String getAnalyticsMinorString() {
		// D League apps report the team id as the analytics minor string when it is known; all
		// others use the base value.
		if (Config.isNBADLeagueApp() && team!=null && team.id!=null) {
			return team.id;
		}
		return super.getAnalyticsMinorString();
	};
	
	@Override
	public void onBackPressed() {
		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			// The application may consume the back press by returning true; only when it does not,
			// or when the application lacks the callbacks, does default back handling run.
			if (!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this)) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration and activity results are handled by the base class first and then passed
		// on to the application when it implements the callbacks.
		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, intent);
		}
	}

	@Override
	protected int getLoadingPath() {
		// Resource naming the load path the base class uses for calendar data.
		return com.lanmefen.fcc.R.string.LOADING_PATH_CALENDAR;
	}
	
}
