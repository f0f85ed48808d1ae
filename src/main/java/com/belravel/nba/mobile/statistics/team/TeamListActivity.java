/*
 * Gives list screens a shared layout and title rule. populateViews inflates team_list_activity and
 * exposes its team_list_frame as frame for subclasses to fill. populateTitlebar uses the
 * subclass's getDefaultTitle string only when mTitle is empty.
 */
package com.belravel.nba.mobile.statistics.team;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belravel.common.android.loading.LoadingActivity;
import com.lanmefen.fcc.R;

/**
 * Base of the list screens the team page opens: the team_list_activity layout with its row frame,
 * and the screen's own title when the Intent gives none.
 */
public abstract class TeamListActivity extends LoadingActivity {

    protected LinearLayout frame;

    /** The title shown when the Intent gives none. */
    protected abstract int getDefaultTitle();

    @Override
    protected void populateViews() {
        setContentView(R.layout.team_list_activity);
        // frame stays null until populateViews runs, so subclasses can add rows to it only after
        // that.
        frame = (LinearLayout) findViewById(R.id.team_list_frame);
    }

    @Override
    protected void populateTitlebar() {
        // Any non-empty mTitle already set wins over the subclass default.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(getDefaultTitle());
        }
        super.populateTitlebar();
    }
}
