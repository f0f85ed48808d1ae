/*
 * A YinzMenuActivity whose whole content is one centred TextView showing
 * notification_settings_empty, built in code instead of from a layout. The title falls back to
 * notification_settings_title only when mTitle is null or empty, so a title that was already set
 * is kept.
 */
package com.belravel.nba.mobile.settings.notifications;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.lanmefen.fcc.R;

/**
 * The push notification settings of the league screens. This build offers no league push topics
 * (push registration is the app's own, in its settings), so the screen says so.
 */
public class NotificationSettingsActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.notification_settings_empty);
        setContentView(empty);
    }

    @Override
    protected void populateTitlebar() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.notification_settings_title);
        }
        super.populateTitlebar();
    }
}
