/*
 * Assigns TeamActivity's view fields by id from a source view and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the source, so it must run after the
 * activity's content view is set, or the lookups fail.
 */
package com.belravel.nba.mobile.statistics.team;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;

/**
 * Links TeamActivity's annotated view fields to views in its layout. unbind undoes this.
 */
public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  public TeamActivity_ViewBinding(TeamActivity target) {
    // Binds against the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the field in the message; the AsType
    // variants also check that the view has the given class.
    target.rootView = Utils.findRequiredView(source, R.id.team_activity_root, "field 'rootView'");
    target.leadersFrame = Utils.findRequiredViewAsType(source, R.id.leaders_frame, "field 'leadersFrame'", GridLayout.class);
    target.statRowsFrame = Utils.findRequiredViewAsType(source, R.id.team_stat_row_frame, "field 'statRowsFrame'", LinearLayout.class);
    target.lastGamesLayout = Utils.findRequiredViewAsType(source, R.id.team_stats_last_games_layout, "field 'lastGamesLayout'", LinearLayout.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'logoView'", ImageView.class);
    target.teamStandings = Utils.findRequiredViewAsType(source, R.id.team_standings, "field 'teamStandings'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views after unbind.
    target.rootView = null;
    target.leadersFrame = null;
    target.statRowsFrame = null;
    target.lastGamesLayout = null;
    target.logoView = null;
    target.teamStandings = null;
  }
}
