/*
 * Binds the card_schedule_d3 layout to typed references so callers can reach each child view
 * without repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind, which looks up all 25 required children by id. The binding
 * is constructed only when every lookup succeeds; otherwise bind throws, naming the first id it
 * could not find. bind can also be called directly on a view that was inflated some other way,
 * provided that view is an AnalyticsReportingCardView. All fields are final and set once, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * As a ViewBinding, getRoot gives the generic handle to the tree. The public fields are the named
 * children, declared in the same order bind looks them up and passes them to the constructor.
 */
public final class CardScheduleD3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower
   * AnalyticsReportingCardView type instead of plain View.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * This is a child found under the root, not the root itself; the root card view is held
   * separately in rootView.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * Declared as plain View, so any widget type under this id satisfies bind.
   */
  @NonNull
  public final View cardScheduleButtonDivider;

  @NonNull
  public final LinearLayout cardScheduleCompetitionContainer;

  @NonNull
  public final FontTextView cardScheduleCompetitionName;

  @NonNull
  public final LinearLayout cardScheduleLiveContainer;

  @NonNull
  public final ImageView cardScheduleLiveIndicatorDot;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamTricode;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  /**
   * The only RelativeLayout among the containers; the layout must declare this id with that type,
   * or the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final ImageView cardScheduleNewByeWeekLogo;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekRecord;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final FontTextView cardScheduleNewFinalIndicator;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamTricode;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateClock;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final FontTextView cardScheduleNewPregameTime;

  @NonNull
  public final FontTextView cardScheduleNewVenue;

  @NonNull
  public final LinearLayout cardScheduleScoreContainer;

  @NonNull
  public final AutoResizeFontTextView cardScheduleScoreSeparator;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private CardScheduleD3Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull View cardScheduleButtonDivider,
      @NonNull LinearLayout cardScheduleCompetitionContainer,
      @NonNull FontTextView cardScheduleCompetitionName,
      @NonNull LinearLayout cardScheduleLiveContainer,
      @NonNull ImageView cardScheduleLiveIndicatorDot,
      @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamScore,
      @NonNull FontTextView cardScheduleNewAwayTeamTricode,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull ImageView cardScheduleNewByeWeekLogo,
      @NonNull FontTextView cardScheduleNewByeWeekRecord,
      @NonNull FontTextView cardScheduleNewByeWeekText, @NonNull FontTextView cardScheduleNewDate,
      @NonNull FontTextView cardScheduleNewFinalIndicator,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamScore,
      @NonNull FontTextView cardScheduleNewHomeTeamTricode,
      @NonNull FontTextView cardScheduleNewLiveStateClock,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull FontTextView cardScheduleNewPregameTime, @NonNull FontTextView cardScheduleNewVenue,
      @NonNull LinearLayout cardScheduleScoreContainer,
      @NonNull AutoResizeFontTextView cardScheduleScoreSeparator) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleButtonDivider = cardScheduleButtonDivider;
    this.cardScheduleCompetitionContainer = cardScheduleCompetitionContainer;
    this.cardScheduleCompetitionName = cardScheduleCompetitionName;
    this.cardScheduleLiveContainer = cardScheduleLiveContainer;
    this.cardScheduleLiveIndicatorDot = cardScheduleLiveIndicatorDot;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewAwayTeamTricode = cardScheduleNewAwayTeamTricode;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekLogo = cardScheduleNewByeWeekLogo;
    this.cardScheduleNewByeWeekRecord = cardScheduleNewByeWeekRecord;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewFinalIndicator = cardScheduleNewFinalIndicator;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewHomeTeamTricode = cardScheduleNewHomeTeamTricode;
    this.cardScheduleNewLiveStateClock = cardScheduleNewLiveStateClock;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewPregameTime = cardScheduleNewPregameTime;
    this.cardScheduleNewVenue = cardScheduleNewVenue;
    this.cardScheduleScoreContainer = cardScheduleScoreContainer;
    this.cardScheduleScoreSeparator = cardScheduleScoreSeparator;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Returns the same root instance on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static CardScheduleD3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root element's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below. With true, the inflater
    // would return the parent instead of the inflated root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.card_schedule_d3, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view is reported when the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static CardScheduleD3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw below,
    // with id still holding the lookup that failed. For example, if only
    // card_schedule_competition_name is absent, the first three lookups succeed, the fourth sets
    // id to R.id.card_schedule_competition_name and breaks, and that id is what gets named.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers the break.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_button_divider;
      // Unlike the typed lookups, this one accepts whatever view type the layout uses for the id.
      View cardScheduleButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleButtonDivider == null) {
        break missingId;
      }

      id = R.id.card_schedule_competition_container;
      LinearLayout cardScheduleCompetitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleCompetitionContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_competition_name;
      // The generic lookup casts to the declared local type at this assignment. A view with the
      // right id but the wrong class raises a ClassCastException here instead of being reported as
      // missing.
      FontTextView cardScheduleCompetitionName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleCompetitionName == null) {
        break missingId;
      }

      id = R.id.card_schedule_live_container;
      LinearLayout cardScheduleLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleLiveContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_live_indicator_dot;
      ImageView cardScheduleLiveIndicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleLiveIndicatorDot == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_score;
      // Both score views and the separator must be AutoResizeFontTextView in the layout. A plain
      // FontTextView under these ids fails at the assignment.
      AutoResizeFontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_tricode;
      FontTextView cardScheduleNewAwayTeamTricode = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamTricode == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_container;
      RelativeLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_logo;
      ImageView cardScheduleNewByeWeekLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_record;
      FontTextView cardScheduleNewByeWeekRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_final_indicator;
      FontTextView cardScheduleNewFinalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewFinalIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_score;
      AutoResizeFontTextView cardScheduleNewHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_tricode;
      FontTextView cardScheduleNewHomeTeamTricode = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamTricode == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_clock;
      FontTextView cardScheduleNewLiveStateClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_non_bye_week_container;
      // The bye-week and non-bye-week containers are both required at once. bind fails if either
      // is absent from the layout, whichever of them is visible.
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_time;
      FontTextView cardScheduleNewPregameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue;
      FontTextView cardScheduleNewVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenue == null) {
        break missingId;
      }

      id = R.id.card_schedule_score_container;
      LinearLayout cardScheduleScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleScoreContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_score_separator;
      // Last lookup. Reaching the return below means all 25 views were found and none is null.
      AutoResizeFontTextView cardScheduleScoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleScoreSeparator == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root of any other type passes every
      // lookup and then fails here with a ClassCastException.
      return new CardScheduleD3Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleButtonDivider, cardScheduleCompetitionContainer, cardScheduleCompetitionName,
          cardScheduleLiveContainer, cardScheduleLiveIndicatorDot, cardScheduleNewAwayTeamLogo,
          cardScheduleNewAwayTeamScore, cardScheduleNewAwayTeamTricode,
          cardScheduleNewButtonsContainer, cardScheduleNewByeWeekContainer,
          cardScheduleNewByeWeekLogo, cardScheduleNewByeWeekRecord, cardScheduleNewByeWeekText,
          cardScheduleNewDate, cardScheduleNewFinalIndicator, cardScheduleNewHomeTeamLogo,
          cardScheduleNewHomeTeamScore, cardScheduleNewHomeTeamTricode,
          cardScheduleNewLiveStateClock, cardScheduleNewNonByeWeekContainer,
          cardScheduleNewPregameTime, cardScheduleNewVenue, cardScheduleScoreContainer,
          cardScheduleScoreSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several are absent. The
    // message carries the full resource name, for example
    // "com.belravel.nba.mobileapp:id/card_schedule_new_venue".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
