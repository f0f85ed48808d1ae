/*
 * Shows one team's page: its name, division line, logo, standings table, stat boxes, recent
 * results, leaders and a grid of navigation buttons. The page is built in a fixed order. onCreate
 * reads the team id and the team_config flags. The base loader then fills teamData through
 * loadWithNode. populateViews inflates and hides the root view, and populate fills every section
 * from teamData before showing the root. Buttons come from teamData.teamButtons when the feed
 * supplies any; otherwise the include flags pick which built-in buttons appear. Back presses,
 * configuration changes and activity results are also passed to the application object when it
 * implements YinzLifecycleCallbacks.
 */
package com.belravel.nba.mobile.statistics.team;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.LeaderGraphStatValue;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.depth.DepthChartActivity;
import com.belravel.nba.mobile.gamestats.schedule.GamestatsScheduleActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.gamestats.scores.Team;
import com.belravel.nba.mobile.injury.InjuryActivity;
import com.belravel.nba.mobile.lines.LinesActivity;
import com.belravel.nba.mobile.roster.CoachRosterActivity;
import com.belravel.nba.mobile.roster.RedesignedSortRosterActivity;
import com.belravel.nba.mobile.scores.ScoresActivity;
import com.belravel.nba.mobile.standings.NrlStandingsActivity;
import com.belravel.nba.mobile.standings.StandingsTabActivity;
import com.belravel.nba.mobile.statistics.TeamStatisticsActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobile.statistics.team.data.TeamLeaderData;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamActivity extends LoadingActivity implements AdobeManager.LoadingAdobeTracker
{

    /**
     * Intent extra key under which callers pass the team id; onCreate reads it into teamId.
     */
    public static String EXTRA_ID = "Team Id";

    /**
     * Team id from the launching intent; it serves as the loading id and is passed on to the
     * statistics, roster, injuries and game tracker screens, and it may be null.
     */
    private String teamId;

    /**
     * Parsed team feed, null until loadWithNode runs; loadRequired and populate both key off this
     * null check.
     */
    private TeamData teamData;

    /**
     * Maps stat box positions 0 to 3 to the view ids inside team_stat_row_view, so any stat array
     * can fill at most these four boxes.
     */
    private static StatsRowViewIds[] statsRowViewIds = {new StatsRowViewIds(R.id.stat_box_1, R.id.stat_1_name, R.id.stat_1_value, R.id.stat_1_detail),
            new StatsRowViewIds(R.id.stat_box_2, R.id.stat_2_name, R.id.stat_2_value, R.id.stat_2_detail),
            new StatsRowViewIds(R.id.stat_box_3, R.id.stat_3_name, R.id.stat_3_value, R.id.stat_3_detail),
            new StatsRowViewIds(R.id.stat_box_4, R.id.stat_4_name, R.id.stat_4_value, R.id.stat_4_detail)};

    @BindView(R.id.team_activity_root)
    View rootView;

    @BindView(R.id.leaders_frame)
    GridLayout leadersFrame;

    @BindView(R.id.team_stat_row_frame)
    LinearLayout statRowsFrame;

    @BindView(R.id.team_stats_last_games_layout)
    LinearLayout lastGamesLayout;

    /**
     * Kept as a field, and reset on each getRosterButton call, so onClick can match a click on the
     * roster button by identity.
     */
    View buttonRoster;

    /**
     * Kept as a field, and reset on each getStatsButton call, so onClick can match a click on the
     * statistics button by identity.
     */
    View buttonStats;

    @BindView(R.id.team_logo)
    ImageView logoView;

    // standings
    @BindView(R.id.team_standings)
    ViewGroup teamStandings;
    /**
     * Created in populateViews against teamStandings and filled in populate; it is null before
     * populateViews runs.
     */
    private StandingsStatsTable mStandingsStatsTable;
    /**
     * Set in onCreate to true only when a team id was supplied, because the schedule button needs
     * a team to show.
     */
    boolean includeSchedule = false;
    boolean includeRoster = true;
    boolean includeDepth = false;
    boolean includeCoaches = false;
    boolean includeFrontOffice = false;
    /**
     * Defaults on for NFL builds only; loadTeamConfig can override this and the other include
     * flags.
     */
    boolean includeInjuries = Config.isNFLApp();
    boolean includeScores = false;

    /**
     * UNDEFINED specs let the GridLayout auto-place each leader cell in the next free slot instead
     * of a fixed row or column.
     */
    private GridLayout.Spec teamColumnSpec = GridLayout.spec(GridLayout.UNDEFINED);
    private GridLayout.Spec teamRowSpec = GridLayout.spec(GridLayout.UNDEFINED);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The id and the include flags are set before super.onCreate so they already hold their
        // values while the base class's creation runs.
        teamId = getIntent().getStringExtra(EXTRA_ID);
        includeSchedule = teamId != null;
        loadTeamConfig();
        super.onCreate(savedInstanceState);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
        {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected String getLoadingId()
    {
        // The team id doubles as the loading id, so each team's data is requested under its own
        // id.
        return teamId;
    }

    @Override
    protected int getCannedLoadingId()
    {
        // Raw resource handed to the base loader alongside the loading path.
        return R.raw.team_stats;
    }

    @Override
    protected void loadWithNode(Node node)
    {
        DLog.v("Calling loadwithnode in RosterActivity");
        // Parsing the node into teamData makes loadRequired return false from then on.
        teamData = new TeamData(node);
    }

    @Override
    protected boolean loadRequired()
    {
        // Data is loaded only once per instance unless teamData is cleared; a non-null teamData
        // skips the load.
        return (teamData == null);
    }

    @Override
    protected int getLoadingPath()
    {
        // String resource naming the loading path the base loader uses for team stats.
        return R.string.LOADING_PATH_TEAM_STATS;
    }

    @Override
    protected void populateTitlebar()
    {
        // Falls back to the generic team title only when no title has been set, so a title set
        // elsewhere is kept.
        if (TextUtils.isEmpty(mTitle))
        {
            mTitle = getString(R.string.team);
        }
        super.populateTitlebar();
    }

    @Override
    protected boolean usesRefreshButton()
    {
        // Enables the base class's refresh button on this page.
        return true;
    }

    /**
     * Reads the team_config node and overrides an include flag only when its key is present, so
     * missing keys keep the field defaults set above.
     */
    private void loadTeamConfig() {
        Node configNode = ConfigLoader.retrieveConfig("team_config");

        if (configNode.hasChildWithName("IncludeRoster"))
        {
            includeRoster = configNode.getBooleanChildWithName("IncludeRoster");
        }
        // IncludeLines and IncludeDepthChart both write includeDepth; when both keys exist,
        // IncludeDepthChart is read second and its value wins.
        if (configNode.hasChildWithName("IncludeLines"))
        {
            includeDepth = configNode.getBooleanChildWithName("IncludeLines");
        }
        if (configNode.hasChildWithName("IncludeDepthChart"))
        {
            includeDepth = configNode.getBooleanChildWithName("IncludeDepthChart");
        }
        if (configNode.hasChildWithName("IncludeInjuries"))
        {
            includeInjuries = configNode.getBooleanChildWithName("IncludeInjuries");
        }
        if (configNode.hasChildWithName("IncludeCoaches"))
        {
            includeCoaches = configNode.getBooleanChildWithName("IncludeCoaches");
        }
        if (configNode.hasChildWithName("IncludeFrontOffice"))
        {
            includeFrontOffice = configNode.getBooleanChildWithName("IncludeFrontOffice");
        }
        if (configNode.hasChildWithName("IncludeScores"))
        {
            includeScores = configNode.getBooleanChildWithName("IncludeScores");
        }
    }

    @Override
    protected void populateViews()
    {
        // Inflates and binds first because every @BindView field used by populate is null until
        // ButterKnife.bind runs.
        setContentView(R.layout.team_activity);
        ButterKnife.bind(this);

        // The root stays invisible until populate has filled every section and sets it back to
        // VISIBLE, so a half-filled page is never shown.
        rootView.setVisibility(View.INVISIBLE);
        mStandingsStatsTable = new StandingsStatsTable(this, teamStandings);
    }

    /**
     * Rebuilds the button area from scratch on each call. It builds a list of button views, then
     * packs them two to a row into the frame and hides the frame when the list is empty.
     */
    private void setupTeamPageButtons() {
        ViewGroup buttonFrame = (ViewGroup) findViewById(R.id.team_activity_button_layout);
        // Clearing first keeps a repeated populate from adding duplicate rows.
        buttonFrame.removeAllViews();
        ArrayList<View> buttonList = new ArrayList< > ();
        // Feed-supplied buttons take priority; the include flags are used only when teamButtons is
        // null or empty.
        if (teamData != null && teamData.teamButtons != null && !teamData.teamButtons.isEmpty()) {
            for (TeamData.TeamButton button : teamData.teamButtons) {
                View buttonView = inflate.inflate(R.layout.button_item_box, null);
                // Zero width with weight 1 makes the two buttons in a row share its width equally,
                // each 45dp tall.
                LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
                linkLayoutParams.weight = 1.0f;
                buttonView.setLayoutParams(linkLayoutParams);
                FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
                linkLabel.setText(button.label);
                Picasso.get().load(button.iconUrl).into((ImageView)buttonView.findViewById(R.id.button_item_box_icon));
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each feed button opens its ycUrl through the URL resolver instead of a
                        // fixed activity.
                        YCUrlResolver.get().resolveUrl(button.ycUrl, TeamActivity.this, URLResolver.LaunchType.PUSH_TOP);
                    }
                });
                buttonList.add(buttonView);
            }
        } else {
            // In the fallback path the statistics button is added unconditionally and comes first;
            // the others follow in the flag order below.
            buttonList.add(getStatsButton());
            if (includeRoster) {
                buttonList.add(getRosterButton());
            }
            if (includeSchedule) {
                buttonList.add(getScheduleButton());
            }
            if (includeDepth) {
                buttonList.add(getDepthButton());
            }
            if (includeCoaches) {
                buttonList.add(getCoachesButton());
            }
            if (includeFrontOffice) {
                buttonList.add(getFrontOfficeButton());
            }
            if (includeInjuries) {
                buttonList.add(getInjuriesButton());
            }
            if (includeScores) {
                DLog.v("scoresButton", "includeScores");
                buttonList.add(getScoresButton());
            }
        }

        // lay the buttons out two per row
        LinearLayout rowLayout = null;
        // Even indices start a new row and odd indices finish one. With three buttons: i=0 starts
        // row A, i=1 joins A and A is added, i=2 starts row B, and because i+1 equals the size, B
        // is added holding a single button.
        for (int i = 0; i < buttonList.size(); i++) {
            if (i % 2 == 0) {
                rowLayout = new LinearLayout(this);
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.setMargins(0, 0, 0, UiUtils.pixelsFromDips(1, this));
                rowLayout.setLayoutParams(rowLayoutParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.addView(buttonList.get(i));

                // A row holding only the last button of an odd-sized list has no partner, so it
                // must be added here or it would never reach the frame.
                if (i + 1 == buttonList.size()) {
                    if (buttonFrame != null) {
                        buttonFrame.addView(rowLayout);
                    }
                }
            } else {
                if (rowLayout != null) {
                    rowLayout.addView(buttonList.get(i));
                }
                if (buttonFrame != null) {
                    buttonFrame.addView(rowLayout);
                }
            }
        }
        if (buttonFrame != null) {
            // With no buttons at all the frame is collapsed rather than left as empty space.
            buttonFrame.setVisibility(buttonList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the statistics button and stores it in buttonStats; its listener opens
     * TeamStatisticsActivity for this team.
     */
    private View getStatsButton() {
        buttonStats = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonStats.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) buttonStats.findViewById(R.id.button_item_box_text);
        linkLabel.setText(R.string.statistics);
        ImageView icon = (ImageView) buttonStats.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(com.belravel.nba.mobileapp.R.drawable.icon_statistics);

        buttonStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, TeamStatisticsActivity.class);
                // The key string must match what TeamStatisticsActivity reads for the team id.
                intent.putExtra("team stats activity extra team id", teamId);
                startActivity(intent);
            }
        });
        return buttonStats;
    }

    /**
     * Builds the roster button and stores it in buttonRoster; its listener opens
     * RedesignedSortRosterActivity for teamId.
     */
    private View getRosterButton() {
        buttonRoster = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonRoster.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) buttonRoster.findViewById(R.id.button_item_box_text);
        linkLabel.setText(R.string.roster);
        ImageView icon = (ImageView) buttonRoster.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_players);

        buttonRoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, RedesignedSortRosterActivity.class);
                intent.putExtra(RedesignedSortRosterActivity.EXTRA_TEAM_ID, teamId);
                startActivity(intent);
            }
        });
        return buttonRoster;
    }

    /**
     * Builds the schedule button, whose click opens CalendarActivity with a Team built from the
     * loaded data.
     */
    private View getScheduleButton() {
        final View scheduleButton = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        scheduleButton.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) scheduleButton.findViewById(R.id.button_item_box_text);
        linkLabel.setText(R.string.schedule);
        ImageView icon = (ImageView) scheduleButton.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_cal);

        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, CalendarActivity.class);
                // A Team is built from an empty Node and only name and id are copied in, so the
                // calendar receives just those two fields from teamData.
                Team team = new Team(new Node());
                team.name = teamData.name;
                team.id = teamData.id;
                // The Team object is put as an extra, so Team must be storable in an intent.
                intent.putExtra("CalendarActivity team data", team);
                startActivity(intent);
            }
        });
        return scheduleButton;
    }

    /**
     * Builds the coaches button; its click opens CoachRosterActivity with no extras.
     */
    private View getCoachesButton() {
        final View coachesButton = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        coachesButton.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) coachesButton.findViewById(R.id.button_item_box_text);
        linkLabel.setText(getResources().getString(R.string.coaches));
        ImageView icon = (ImageView) coachesButton.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_coaching);

        coachesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent coachesIntent = new Intent(TeamActivity.this, CoachRosterActivity.class);
                startActivity(coachesIntent);
            }
        });
        return coachesButton;
    }

    /**
     * Builds the front office button; its click opens CoachRosterActivity with no extras, the same
     * target the coaches button uses.
     */
    private View getFrontOfficeButton() {
        final View buttonView = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonView.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
        linkLabel.setText(getResources().getString(R.string.front_office));
        ImageView icon = (ImageView) buttonView.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_corporate);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, CoachRosterActivity.class);
                startActivity(intent);
            }
        });
        return buttonView;
    }

    /**
     * Builds the injuries button; its click opens InjuryActivity for this team.
     */
    private View getInjuriesButton() {
        final View buttonView = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonView.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
        linkLabel.setText(getResources().getString(R.string.injuries_caps));
        ImageView icon = (ImageView) buttonView.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_injury);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, InjuryActivity.class);
                // Team id travels under the shared YinzMenuActivity id key, which InjuryActivity
                // is expected to read.
                intent.putExtra("YinzMenuActivity id param", teamId);
                startActivity(intent);
            }
        });
        return buttonView;
    }

    /**
     * Builds the scores button; its click opens ScoresActivity with a default link label from
     * resources.
     */
    private View getScoresButton() {
        final View buttonView = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonView.setLayoutParams(linkLayoutParams);
        FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
        linkLabel.setText(getResources().getString(R.string.scores));
        ImageView icon = (ImageView) buttonView.findViewById(R.id.button_item_box_icon);
        icon.setImageResource(R.drawable.icon_scores);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamActivity.this, ScoresActivity.class);
                String defaultLinkLabel = getApplicationContext().getString(R.string.scores_link_label);
                intent.putExtra("Extra default button link label", defaultLinkLabel);
                startActivity(intent);
            }
        });
        return buttonView;
    }

    /**
     * Builds the depth button, labelled Depth Chart on NFL builds and Lines elsewhere, and picks
     * its click target with the same NFL check.
     */
    private View getDepthButton() {
        final View buttonView = inflate.inflate(R.layout.button_item_box, null);
        LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(0, UiUtils.pixelsFromDips(45, this));
        linkLayoutParams.weight = 1.0f;
        buttonView.setLayoutParams(linkLayoutParams);
        if (Config.isNFLApp()) {
            FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
            linkLabel.setText(getResources().getString(R.string.depth_chart));
        } else {
            FontButton linkLabel = (FontButton) buttonView.findViewById(R.id.button_item_box_text);
            linkLabel.setText(R.string.lines);
        }
        ImageView icon = (ImageView) buttonView.findViewById(R.id.button_item_box_icon);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_draft));

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isNFLApp()) {
                    // "DEFAULT" is the sentinel kept when the depth_chart_url resource is missing,
                    // since the NotFoundException is caught and ignored.
                    String depthChartUrl = "DEFAULT";
                    try {
                        depthChartUrl = getResources().getString(R.string.depth_chart_url);
                    } catch (Resources.NotFoundException nfe) {
                    }
                    // A real URL opens in WebActivity with a fixed title; otherwise the built-in
                    // DepthChartActivity is launched.
                    if (!depthChartUrl.equals(null) && !depthChartUrl.equals("DEFAULT")) {
                        DLog.v("DepthChart", "Found external depth chart url in strings:" + depthChartUrl);
                        // external url has been supplied, so launch it in a web view
                        Intent depthChartIntent = new Intent(getApplicationContext(), WebActivity.class);
                        depthChartIntent.putExtra("YinzMenuActivity title param", "DEPTH CHART");
                        depthChartIntent.putExtra("YinzMenuActivity url param", depthChartUrl);
                        startActivity(depthChartIntent);
                    } else {
                        // external url not present in strings, so use built-in code to show depth chart
                        Intent sportsIntent = new Intent(TeamActivity.this, DepthChartActivity.class);
                        startActivity(sportsIntent);
                        DLog.v("DepthChart", "No external depth chart url available in strings");
                    }
                } else {
                    // Non-NFL builds go straight to LinesActivity and never consult a URL.
                    Intent sportsIntent = new Intent(TeamActivity.this, LinesActivity.class);
                    startActivity(sportsIntent);
                }
            }
        });
        return buttonView;
    }

    /**
     * Fills every section from teamData in turn and then reveals the root view; it does nothing
     * until data has loaded.
     */
    @Override
    protected void populate()
    {
        // Returning early leaves the root invisible, as populateViews set it.
        if (teamData == null)
        {
            return;
        }

        populateTitlebar();

        // Buttons are built before the rest so the frame is ready regardless of what follows.
        setupTeamPageButtons();

        format.formatTextView(rootView, R.id.team_stats_team_name, teamData.name);

        // The standings table gets the first entry of the division list and its teams; with no
        // division data the standings block is hidden.
        if (teamData.division != null && !teamData.division.isEmpty())
        {
            mStandingsStatsTable.populateData_NEW(teamData.division.get(0),teamData.division.teams, false);
        }
        else {
            setViewVisibility(teamStandings, View.GONE);
        }

        // The division line depends on the league: D-League and NBL builds show the team
        // description, NRL hides the line, and others use the division heading.
        if (Config.isNBADLeagueApp() || Config.isNBLApp()) {
            format.formatTextView(rootView, R.id.team_stats_team_division, teamData.description.toUpperCase());
        } else if (Config.isNRLApp()) {
            TextView teamDivision = (TextView) findViewById(R.id.team_stats_team_division);
            teamDivision.setVisibility(View.GONE);
        } else if (teamData.division != null) {
            // This branch reads teamData.division.heading, so it runs only when the team data
            // carries a division.
            format.formatTextView(rootView, R.id.team_stats_team_division, teamData.division.heading.toUpperCase() + " DIVISION");
        }

        // The logo is fetched by tricode on the main handler and set into logoView when ready.
        LogoFactory.logoForTriCode(teamData.tricode, LogoFactory.BackgroundType.LIGHT, mainHandler, new ImageCacheSetter(logoView), null);

        View lastGamesHeader = rootView.findViewById(R.id.team_stats_last_games_header);
        // The last-games header shows the heading on the right and the detail on the left, and it
        // is hidden when there are no recent games.
        if (!teamData.lastGames.isEmpty())
        {
            lastGamesHeader.setVisibility(View.VISIBLE);
            ((TextView)lastGamesHeader.findViewById(R.id.header_in_page_text_right)).setText(teamData.lastGamesHeading);
            ((TextView)lastGamesHeader.findViewById(R.id.header_in_page_text_left)).setText(teamData.lastGamesDetail);
        }
        else
        {
            lastGamesHeader.setVisibility(View.GONE);
        }

        populateStatRows(statRowsFrame, teamData.stats);

        populateStandings();

        populateLastResults();

        // These leagues use the teamLeaders list and the NHL-style cells; all other builds use the
        // leaders list with the graph-style leader views.
        if (Config.isNHLApp() || Config.isNBAApp() || Config.isWNBAApp() ||
                Config.isAHLApp() || Config.isAFLApp() || Config.isNBLApp()) {
            // Leaders show only when there are at least two and the first name is not the "--"
            // placeholder. This branch makes the header visible but never hides it; the other path
            // hides only the frame.
            if (teamData.teamLeaders.size() >= 2 && (teamData.teamLeaders.isEmpty() || !"--".equals(teamData.teamLeaders.get(0).name))) {
                rootView.findViewById(R.id.leaders_header).setVisibility(View.VISIBLE);
                populateNHLLeaders(leadersFrame, teamData.teamLeaders);
            } else {
                leadersFrame.setVisibility(View.GONE);
            }
        } else {

            View leadersHeader = rootView.findViewById(R.id.leaders_header);
            // Both the frame and the header are hidden when fewer than two leaders exist or the
            // first home leader's name is "--". For example, a one-entry list hides the whole
            // section.
            if (teamData.leaders.size() < 2 || (!teamData.leaders.isEmpty() && "--".equals(teamData.leaders.get(0).homeLeader.name)))
            {
                leadersFrame.setVisibility(View.GONE);
                leadersHeader.setVisibility(View.GONE);
            }
            else
            {
                leadersFrame.setVisibility(View.VISIBLE);
                leadersHeader.setVisibility(View.VISIBLE);
                populateLeaders(leadersFrame, teamData.leaders);
            }
        }

        // Shown only after all sections are filled, which matches the INVISIBLE set in
        // populateViews.
        rootView.setVisibility(View.VISIBLE);

        // Adobe page tracking is signalled only after the page content is in place.
        if (AdobeManager.ADOBE_ENABLED)
        {
            super.loadedAdobeExtraVarsReady();
        }
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        // Major analytics section resource used for this screen.
        return R.string.analytics_res_major_team;
    }

    @Override
    protected String getAdobePageDetail()
    {
        // Reads teamData, so this relies on the data having loaded before analytics asks for the
        // page detail.
        return teamData.name;
    }

    /**
     * Rebuilds the recent-results list. It adds one row per game and then appends a game tracker
     * button only when at least one game exists.
     */
    private void populateLastResults()
    {
        lastGamesLayout.removeAllViews();

        for (ScheduleGame game : teamData.lastGames)
        {
            // Home games read "vs." and away games read "@", followed by the opponent tricode,
            // date and result.
            View layout = inflate.inflate(R.layout.team_last_games_row, lastGamesLayout, false);
            ((FontTextView)layout.findViewById(R.id.team_last_game_at)).setText(game.home ? "vs." : "@");
            ((FontTextView)layout.findViewById(R.id.team_last_game_opponent)).setText(game.opponentTriCode);
            ((FontTextView)layout.findViewById(R.id.team_last_game_date)).setText(game.date_formatted);
            ((FontTextView)layout.findViewById(R.id.team_last_game_result)).setText(game.result);
            lastGamesLayout.addView(layout);
        }

        if (!teamData.lastGames.isEmpty())
        {
            View layout = inflate.inflate(R.layout.team_button_item_box_r, lastGamesLayout, false);
            ((FontButton)layout.findViewById(R.id.button_item_box_text)).setText(R.string.game_tracker);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(TeamActivity.this, GamestatsScheduleActivity.class);
                    // Only NBL and D-League builds pass the team id to the game tracker; other
                    // builds open it unfiltered.
                    if(Config.isNBLApp() || Config.isNBADLeagueApp()) {
                        intent.putExtra("gametracker teamid", teamId);
                    }
                    startActivity(intent);
                }
            });
            lastGamesLayout.addView(layout);
        }
    }

    /**
     * Labels the standings link button and wires its click. It returns early when no division data
     * exists, and in that case the button keeps its default label and gets no listener.
     */
    private void populateStandings()
    {
        if (teamData.division == null || teamData.division.isEmpty())
        {
            DLog.v("No standings info for team to display");
            return;
        }

        View v = rootView.findViewById(R.id.standings_button_item);
        // NBL and NRL call the table a ladder; other leagues say standings.
        if (Config.isNBLApp() || Config.isNRLApp()) {
            ((TextView)v.findViewById(R.id.button_item_box_text)).setText(R.string.ladder);
        } else {
            ((TextView)v.findViewById(R.id.button_item_box_text)).setText(R.string.standings);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // NRL has its own standings screen, and every other league uses the tabbed
                // standings.
                if (!Config.isNRLApp()) {
                    Intent intent = new Intent(TeamActivity.this, StandingsTabActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeamActivity.this, NrlStandingsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * For each stat array, adds a header and a row of up to four stat boxes, filling the first
     * boxes in order and hiding the rest.
     */
    private void populateStatRows(LinearLayout statsFrame, ArrayList<TeamData.NamedValueStatArray> stats)
    {
        statsFrame.removeAllViews();

        for (TeamData.NamedValueStatArray array : stats)
        {
            // add the stats
            View layout = inflate.inflate(R.layout.team_stat_row_view, statsFrame, false);

            // add the header
            View headerLayout = inflate.inflate(R.layout.header_in_page, statsFrame, false);
            TextView headerTextView = (TextView)headerLayout.findViewById(R.id.header_in_page_text);
            // A null or empty header hides the header text, but the header layout is still added
            // above the row.
            if (array.header != null && array.header.length() != 0)
            {
                //HEADER HAS CONTENT
                headerTextView.setText(array.header);
            }
            else
            {
                //HEADER IS EMPTY
                headerTextView.setVisibility(View.GONE);
            }

            int i = 0;
            // Each array must hold at most four stats, because index i also indexes
            // statsRowViewIds, which has four entries.
            for (; i < array.size(); i++)
            {
                int ii = i;
                NamedValueStat stat = array.get(ii);
                StatsRowViewIds ids = statsRowViewIds[ii];

                TextView statNameView = (TextView)layout.findViewById(ids.name);
                statNameView.setText(getStatsName(stat));
                setStatsContentDescription(statNameView, stat);

                TextView statValueView = (TextView)layout.findViewById(ids.value);
                statValueView.setText(stat.value);

                TextView statDetailView = (TextView)layout.findViewById(ids.detail);
                String detail = getDetail(stat);
                setStatDetail(statDetailView, detail);
            }

            // Hides the boxes past the last stat. For an array of three, i ends at 3, so only box
            // 4 is set to GONE.
            for (int j = i; j < statsRowViewIds.length; j++)
            {
                // hide the unused stat boxes
                View statBox = layout.findViewById(statsRowViewIds[j].box);
                statBox.setVisibility(View.GONE);
            }
            // Header first, then the stat row, so each group reads top to bottom.
            statsFrame.addView(headerLayout);
            statsFrame.addView(layout);
        }
    }

    /**
     * Tablets show the full detail text; phones get shortName, although setStatDetail hides the
     * detail view on phones anyway.
     */
    private String getDetail(NamedValueStat stat){
        if (Config.isTABLET){
            return stat.detail;
        }else return stat.shortName;
    }

    private String getDetail(TeamData.NamedValueStatArray statArray, int index){
        return getDetail(statArray.get(index));
    }

    /**
     * The detail view is visible and filled only on tablets; on phones it is collapsed and the
     * text is ignored.
     */
    private void setStatDetail(TextView view, String detail){
        if (Config.isTABLET){
            view.setText(detail);
            view.setVisibility(View.VISIBLE);
        }else view.setVisibility(View.GONE);
    }

    /**
     * Tablets show the full stat name and phones the short name.
     */
    private String getStatsName(NamedValueStat stat){
        return Config.isTABLET ? stat.name : stat.shortName;
    }

    private String getStatsName(TeamData.NamedValueStatArray stats, int i){
        return getStatsName(stats.get(i));
    }

    /**
     * Sets an accessibility label with the singular or plural stat name according to the value.
     * The plural or singular form is used when present, otherwise the plain name.
     */
    private void setStatsContentDescription(TextView view, NamedValueStat stat){
        if (view == null){
            return;
        }
        // -1 stays when the value does not parse, so non-numeric values such as "--" count as
        // plural.
        float statValue = -1;
        try {
            statValue = Float.parseFloat(stat.value);
        } catch (NumberFormatException e){
            // do nothing
        }
        // Only a value equal to exactly 1 (for example "1" or "1.0") takes the singular form; "0",
        // "2" or "1.5" take the plural.
        if (statValue != 1){
            view.setContentDescription(TextUtils.isEmpty(stat.namePlural) ? stat.name : stat.namePlural);
        }else {
            view.setContentDescription(TextUtils.isEmpty(stat.nameSingular) ? stat.name : stat.nameSingular);
        }
    }

    private void setStatsContentDescription(TextView view, TeamData.NamedValueStatArray stats, int i){
        setStatsContentDescription(view, stats.get(i));
    }

    /**
     * Fills the grid with one roster-style cell per team leader, each opening that player's page
     * with a shared-element transition on the thumbnail.
     */
    private void populateNHLLeaders(GridLayout leadersFrame, ArrayList<TeamLeaderData> leaders)
    {
        leadersFrame.removeAllViews();

        // An empty list leaves the frame cleared and does not set it visible.
        if (leaders.isEmpty())
        {
            return;
        }

        for (final TeamLeaderData leader : leaders) {
            View layout = inflate.inflate(R.layout.roster_player_nhl, leadersFrame, false);

            TextView leaderText = (TextView) layout.findViewById(R.id.roster_player_leader_text);
            leaderText.setText(leader.heading);
            leaderText.setVisibility(View.VISIBLE);

            TextView leaderNumber = (TextView) layout.findViewById(R.id.roster_player_number);
            // Number and position are joined by two spaces in one text view.
            leaderNumber.setText(String.format("%s  %s", leader.number, leader.position));

            TextView leaderName = (TextView) layout.findViewById(R.id.roster_player_name);
            leaderName.setText(leader.name);

            // NHL style has blanks for these fields
            format.formatTextView(layout, R.id.roster_player_height, "", true);
            format.formatTextView(layout, R.id.roster_player_weight, "", true);
            format.formatTextView(layout, R.id.roster_player_stat1, leader.stat0, true);
            format.formatTextView(layout, R.id.roster_player_stat2, leader.stat1, true);

            final ImageView head = (ImageView) layout.findViewById(R.id.roster_player_thumb);
            // The image is requested only for a non-empty URL; otherwise the thumb keeps its
            // layout default.
            if (!TextUtils.isEmpty(leader.imageUrl)) {
                Picasso.get()
                        .load(leader.imageUrl)
                        .error(R.drawable.player_missing)
                        .placeholder(R.drawable.player_missing)
                        .into(head);
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transition name "playerImage" must match the one used on the player
                    // screen for the thumbnail to animate across.
                    Intent intent = PlayerActivity.getIntent(TeamActivity.this, leader.id);
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(TeamActivity.this, head,
                                    "playerImage");
                    intent.putExtra(TabletPlayerActivity.IMAGE_URL, leader.imageUrl);
                    startActivity(intent, options.toBundle());
                }
            });
            leadersFrame.addView(layout, new GridLayout.LayoutParams(teamRowSpec, teamColumnSpec));
        }

        leadersFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the grid with one leader view per category, using the home leader of each
     * LeaderGraphStatValue.
     */
    private void populateLeaders(GridLayout leadersFrame, ArrayList<LeaderGraphStatValue> leaders)
    {
        leadersFrame.removeAllViews();

        for (LeaderGraphStatValue leader : leaders)
        {
            View leaderView = inflate.inflate(R.layout.leader_view, null);
            populateLeaderView(leaderView, leader.homeLeader, leader.title);
            leadersFrame.addView(leaderView);
        }

        leadersFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Fills one leader view with name, category and two stats, then loads the thumb from the image
     * cache. The leader is stored as the view's tag, and the click goes to this activity's
     * onClick.
     */
    private void populateLeaderView(View leaderView, LeaderGraphStatValue.Leader leader, String leaders_category)
    {
        ((TextView)leaderView.findViewById(R.id.leader_view_player_name)).setText(leader.name);
        ((TextView)leaderView.findViewById(R.id.leader_view_category)).setText(leaders_category);
        ((TextView)leaderView.findViewById(R.id.leader_view_stat_primary)).setText(leader.stat0Text);
        ((TextView)leaderView.findViewById(R.id.leader_view_stat_secondary)).setText(leader.stat1Text);

        ImageView thumb = (ImageView)leaderView.findViewById(R.id.leader_view_thumb);
        // A cached bitmap is set at once; otherwise the image is fetched and set when the listener
        // fires.
        if (ImageCache.containsImageForUrl(leader.imageUrl))
        {
            Bitmap bitmap = ImageCache.cachedImageForUrl(leader.imageUrl);
            thumb.setImageBitmap(bitmap);
        }
        else
        {
            ImageCache.ImageCacheListener icl = new ImageCache.ImageCacheListener() {
                @Override
                public void onImageRetreived(String key, final Bitmap bitmap, Object extra)
                {
                    // The thumb is passed as the extra to retreiveImage and cast back here, so
                    // each callback updates the view it was started for.
                    final ImageView imageView = (ImageView)extra;
                    // The bitmap is posted through runOnUiThread because Android views may only be
                    // changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            };

            ImageCache.retreiveImage(mainHandler, leader.imageUrl, icl, thumb);
        }
        // The tag is what onClick checks to tell a leader view from other clicked views.
        leaderView.setTag(leader);
        leaderView.setOnClickListener(this);
    }

    /**
     * Routes clicks by identity for the stored stats and roster buttons, or by a
     * LeaderGraphStatValue.Leader tag. The base onClick runs afterwards on every path.
     */
    @Override
    public void onClick(View v)
    {
        if (v.equals(buttonStats))
        {
            Intent intent = new Intent(this, TeamStatisticsActivity.class);
            intent.putExtra("team stats activity extra team id", teamId);
            startActivity(intent);
        }
        else if (v.equals(buttonRoster))
        {
            Intent intent = new Intent(this, RedesignedSortRosterActivity.class);
            intent.putExtra(RedesignedSortRosterActivity.EXTRA_TEAM_ID, teamId);
            startActivity(intent);
        }
        else if (v.getTag() != null && v.getTag() instanceof LeaderGraphStatValue.Leader)
        {
            LeaderGraphStatValue.Leader leader = (LeaderGraphStatValue.Leader)v.getTag();
            Intent intent = new Intent(this, TabletPlayerActivity.class);
            intent.putExtra("YinzMenuActivity id param", leader.id);

            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, v.findViewById(R.id.leader_view_thumb),
                            "playerImage");
            intent.putExtra(TabletPlayerActivity.IMAGE_URL, leader.imageUrl);
            startActivity(intent, options.toBundle());
        }

        super.onClick(v);
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars()
    {
        // A new empty map on each call, so this page adds no extra Adobe variables.
        HashMap<String, String> extraVars = new HashMap<String, String>();
        return extraVars;
    }

    /**
     * The application object can consume the back press by returning true from its onBackPressed;
     * otherwise, or when it does not implement YinzLifecycleCallbacks, default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
                if (!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this)) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base class handles the change first, and then the application object is notified
        // when it implements the callbacks.
        super.onConfigurationChanged(newConfig);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes through the base class first and is then forwarded to the application
        // object along with this activity.
        super.onActivityResult(requestCode, resultCode, data);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Holds the four view ids for one stat box position: the box container, and its name, value
     * and detail text views.
     */
    private static class StatsRowViewIds
    {
        private final int box, name, value, detail;

        public StatsRowViewIds(int box, int name, int value, int detail)
        {
            this.box = box;
            this.name = name;
            this.value = value;
            this.detail = detail;
        }
    }
}
