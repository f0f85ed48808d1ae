/*
 * loadWithNode parses the feed root into data. populate builds one tab per non-empty kind of table
 * and shows the first, and a tab click calls selectTab, which redraws the frame with that kind's
 * tables. A tab's tag is its position in kinds, not in TAB_LABELS, so skipped kinds leave no gaps
 * in the tags. addTables is protected because NrlStandingsActivity calls it directly with dividers
 * forced on.
 */
package com.belravel.nba.mobile.standings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.lanmefen.fcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The standings (LOADING_PATH_STANDINGS, {@link StandingsData}) with a tab for each kind of table
 * the feed has (league, conference, division, playoffs, competition), the first one selected. The
 * selected kind's tables are shown one under another, each under its heading, with the divider
 * line when the app's customizations ask for one.
 */
public class StandingsTabActivity extends TeamListActivity {

    /**
     * Indexed in the same order as the list populate builds (league, conference, division,
     * playoff, competition); reordering one without the other puts the wrong label on a tab.
     */
    private static final int[] TAB_LABELS = {R.string.standings_tab_league, R.string.standings_tab_conference,
            R.string.standings_tab_division, R.string.standings_tab_playoff, R.string.standings_tab_competition};

    private LinearLayout tabs;
    protected StandingsData data;
    /**
     * The non-empty kinds in tab order, cleared and rebuilt on every populate.
     */
    private List<List<Division>> kinds = new ArrayList<>();

    @Override
    protected void populateViews() {
        super.populateViews();
        tabs = (LinearLayout) findViewById(R.id.team_list_tabs);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.standings;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_STANDINGS;
    }

    @Override
    protected void loadWithNode(Node root) {
        data = new StandingsData(root);
    }

    @Override
    protected void populate() {
        // Both are cleared first so that a refresh does not add a second set of tabs.
        kinds.clear();
        tabs.removeAllViews();
        List<List<Division>> all = new ArrayList<>();
        all.add(data.leagues);
        all.add(data.conferences);
        all.add(data.divisions);
        all.add(data.playoffs);
        all.add(data.competitions);
        // The label uses i but the tag uses kinds.size(). If leagues is empty while conferences
        // and divisions have tables, the conference tab gets label 1 with tag 0 and the division
        // tab gets label 2 with tag 1.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isEmpty()) {
                continue;
            }
            TextView tab = new TextView(this);
            tab.setText(TAB_LABELS[i]);
            // 10 dp converted to pixels; at density 2.5 the padding is 25 px.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTag(kinds.size());
            tab.setOnClickListener(this);
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            kinds.add(all.get(i));
        }
        // With zero or one kind there is nothing to choose between, so the tab row is hidden.
        tabs.setVisibility(kinds.size() > 1 ? View.VISIBLE : View.GONE);
        // With no kinds this only clears the frame, because index 0 is not below a size of 0.
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Only the tab at the given index is marked selected; all others are cleared.
            tabs.getChildAt(i).setSelected(i == index);
        }
        frame.removeAllViews();
        if (index < kinds.size()) {
            // Here dividers depend on the app's customizations, unlike NrlStandingsActivity, which
            // always turns them on.
            addTables(kinds.get(index), getAppCustomizations().useStandingsDivider());
        }
    }

    /** Adds each table under its heading; with dividers, a line under each table's divider row. */
    protected void addTables(List<Division> tables, boolean dividers) {
        for (Division division : tables) {
            View header = inflate.inflate(R.layout.header_in_page, frame, false);
            format.formatTextView(header, R.id.header_in_page_text, division.heading, true);
            frame.addView(header);
            ViewGroup tableView = (ViewGroup) inflate.inflate(R.layout.team_standings, frame, false);
            StandingsStatsTable table = new StandingsStatsTable(this, tableView);
            // -1 when dividers are off, so division.dividerIndex is ignored in that case.
            table.setDividerIndex(dividers ? division.dividerIndex : -1);
            // The division's first entry becomes the table's first argument, or an empty list when
            // the division is empty, so get(0) is never called on an empty division.
            table.populateData(division.isEmpty() ? new ArrayList<String>() : division.get(0), division.teams);
            frame.addView(tableView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only direct children of the tab row with an Integer tag switch tabs, and super.onClick
        // runs for every click.
        if (v.getParent() == tabs && v.getTag() instanceof Integer) {
            selectTab((Integer) v.getTag());
        }
        super.onClick(v);
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
