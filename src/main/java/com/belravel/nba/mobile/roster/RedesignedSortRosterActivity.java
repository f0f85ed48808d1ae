/*
 * Loads the sorted roster through RxLoadingActivity. getClazz names the parsed type, the URL and
 * parameter observables describe the request, and onDataAvailable rebuilds the frame from the
 * result. populateViews stores the team id that the parameter map reads and finds the frame that
 * onDataAvailable fills, so it has to run before either of them. Subclasses change the title, the
 * feed path and the row content through the three protected hooks. A row's click comes back to
 * onClick carrying its player in the view tag.
 */
package com.belravel.nba.mobile.roster;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.lanmefen.fcc.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * A team's roster as the sorted roster feed gives it (base_url + LOADING_PATH_SORT_ROSTER, with the
 * team id as the {@code teamId} parameter when one was passed; format in {@link SortRosterData}):
 * each section under its header, a row per player with number, position, name, height and weight.
 * A player's row opens the player's page.
 */
public class RedesignedSortRosterActivity extends RxLoadingActivity<SortRosterData> {

    /**
     * Key of the intent extra that holds the team id. It is a non-final public static, so the
     * sender and this screen must read the same current value.
     */
    public static String EXTRA_TEAM_ID = "redesigned sort roster extra team id";

    /**
     * Protected so that subclasses filling rows share the container that onDataAvailable clears
     * and refills.
     */
    protected LinearLayout frame;
    private String teamId;

    @Override
    protected void populateViews() {
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        setContentView(R.layout.team_list_activity);
        frame = (LinearLayout) findViewById(R.id.team_list_frame);
    }

    @Override
    protected void populateTitlebar() {
        // A title already held in mTitle is kept. Only a null or empty one is replaced by
        // getTitleResource's string, so subclasses change the default without overriding this
        // method.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(getTitleResource());
        }
        super.populateTitlebar();
    }

    /**
     * Default title hook; CoachRosterActivity returns its own string here.
     */
    protected int getTitleResource() {
        return R.string.roster;
    }

    /**
     * Feed path hook; the value is appended directly to base_url in getLoadingUrlObservable.
     */
    protected int getLoadingPathResource() {
        return R.string.LOADING_PATH_SORT_ROSTER;
    }

    @Override
    protected Class<SortRosterData> getClazz() {
        return SortRosterData.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        // No separator is inserted, so the path resource must continue exactly where base_url
        // ends. For example, base "a/" and path "b" give "a/b".
        return Observable.just(getString(R.string.base_url) + getString(getLoadingPathResource()));
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        Map<String, String> parameters = new HashMap<>();
        // With no team id the map stays empty but is still emitted, so the request carries no
        // teamId rather than an empty one.
        if (!TextUtils.isEmpty(teamId)) {
            parameters.put("teamId", teamId);
        }
        return Observable.just(parameters);
    }

    @Override
    protected void onDataAvailable(SortRosterData data) {
        // Cleared first so that a reload replaces the rows instead of adding to them.
        frame.removeAllViews();
        // Null data shows only the loading error text, with no headers or rows.
        if (data == null) {
            TextView error = new TextView(this);
            error.setText(R.string.loading_error);
            frame.addView(error);
            return;
        }
        // Sections and players keep feed order. The inflate calls pass the frame as parent with
        // attach set to false, so layout params come from the frame and addView does the
        // attaching.
        for (SortRosterSection section : data.sections) {
            View header = inflate.inflate(R.layout.header_in_page, frame, false);
            format.formatTextView(header, R.id.header_in_page_text, section.heading, true);
            frame.addView(header);
            for (StatisticsPlayer player : section.players) {
                View row = inflate.inflate(R.layout.roster_player_nhl, frame, false);
                populatePlayerView(row, player);
                frame.addView(row);
            }
        }
    }

    /** Fills one player's row; the row opens the player. */
    protected void populatePlayerView(View row, StatisticsPlayer player) {
        // The number slot joins number and position with two spaces, so "23" and "F" show as "23
        // F". stat1 shows statLine, and the leader text and stat2 get null.
        format.formatTextView(row, R.id.roster_player_leader_text, null, true);
        format.formatTextView(row, R.id.roster_player_number, String.format("%s  %s", player.number, player.position));
        format.formatTextView(row, R.id.roster_player_name, player.name);
        format.formatTextView(row, R.id.roster_player_height, player.height, true);
        format.formatTextView(row, R.id.roster_player_weight, player.weight, true);
        format.formatTextView(row, R.id.roster_player_stat1, player.statLine, true);
        format.formatTextView(row, R.id.roster_player_stat2, null, true);
        // The tag carries the player to onClick, which opens the player by reading the tag back.
        row.setTag(player);
        row.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a StatisticsPlayer open its page, by id. Every click still goes
        // on to super.onClick, so the base class handles its own views too.
        if (v.getTag() instanceof StatisticsPlayer) {
            startActivity(PlayerActivity.getIntent(this, ((StatisticsPlayer) v.getTag()).id));
        }
        super.onClick(v);
    }
}
