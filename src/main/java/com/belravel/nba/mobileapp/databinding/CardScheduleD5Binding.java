/*
 * Wraps the card_schedule_d5 layout in one object that holds its root and nineteen child views by
 * typed field. inflate builds the tree from R.layout.card_schedule_d5 and hands the root to bind.
 * bind finds each child by id in a fixed order and constructs the binding only when none is
 * missing. It reuses several ids also used by the D4 card, such as card_parent_container and the
 * team logo and score ids, so both classes look those ids up in their own layouts.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Every field is final and set once in the private constructor, so each instance keeps pointing at
 * the views found when it was bound.
 */
public final class CardScheduleD5Binding implements ViewBinding {
  /**
   * bind casts the root to AnalyticsReportingCardView, so the layout's top element must have that
   * type.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleAwayEvents;

  @NonNull
  public final FontTextView cardScheduleHomeEvents;

  @NonNull
  public final LinearLayout cardScheduleLiveContainer;

  @NonNull
  public final ImageView cardScheduleLiveIndicatorDot;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamScore;

  /**
   * Unlike the D4 card, this layout has no bye-week container but still requires the non-bye-week
   * container id.
   */
  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final LinearLayout cardScheduleNewEventsContainer;

  @NonNull
  public final FontTextView cardScheduleNewFinalIndicator;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateClock;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final FontTextView cardScheduleNewPregameTime;

  @NonNull
  public final LinearLayout cardScheduleScoreContainer;

  @NonNull
  public final AutoResizeFontTextView cardScheduleScoreSeparator;

  /**
   * Typed as plain View, so any view class at card_schedule_separator satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View cardScheduleSeparator;

  /**
   * Called only from bind, in field order; parameters of the same type could be swapped without a
   * compile error if this order and that call diverge.
   */
  private CardScheduleD5Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleAwayEvents,
      @NonNull FontTextView cardScheduleHomeEvents,
      @NonNull LinearLayout cardScheduleLiveContainer,
      @NonNull ImageView cardScheduleLiveIndicatorDot,
      @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull FontTextView cardScheduleNewDate,
      @NonNull LinearLayout cardScheduleNewEventsContainer,
      @NonNull FontTextView cardScheduleNewFinalIndicator,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamScore,
      @NonNull FontTextView cardScheduleNewLiveStateClock,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull FontTextView cardScheduleNewPregameTime,
      @NonNull LinearLayout cardScheduleScoreContainer,
      @NonNull AutoResizeFontTextView cardScheduleScoreSeparator, @NonNull View cardScheduleSeparator) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleAwayEvents = cardScheduleAwayEvents;
    this.cardScheduleHomeEvents = cardScheduleHomeEvents;
    this.cardScheduleLiveContainer = cardScheduleLiveContainer;
    this.cardScheduleLiveIndicatorDot = cardScheduleLiveIndicatorDot;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewEventsContainer = cardScheduleNewEventsContainer;
    this.cardScheduleNewFinalIndicator = cardScheduleNewFinalIndicator;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewLiveStateClock = cardScheduleNewLiveStateClock;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewPregameTime = cardScheduleNewPregameTime;
    this.cardScheduleScoreContainer = cardScheduleScoreContainer;
    this.cardScheduleScoreSeparator = cardScheduleScoreSeparator;
    this.cardScheduleSeparator = cardScheduleSeparator;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root carries no LayoutParams from a parent.
   */
  @NonNull
  public static CardScheduleD5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * null.
   */
  @NonNull
  public static CardScheduleD5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind needs, while
    // still using parent to build LayoutParams.
    View root = inflater.inflate(R.layout.card_schedule_d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nineteen ids resolve under rootView; otherwise it throws for
   * the first missing one in lookup order.
   */
  @NonNull
  public static CardScheduleD5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break from any check jumps past the return to the throw below, so reaching that code means
    // exactly one lookup, the latest, returned null.
    missingId: {
      id = R.id.card_parent_container;
      // The search covers the descendants of rootView, not rootView itself.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_away_events;
      FontTextView cardScheduleAwayEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleAwayEvents == null) {
        break missingId;
      }

      id = R.id.card_schedule_home_events;
      FontTextView cardScheduleHomeEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleHomeEvents == null) {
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
      AutoResizeFontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_events_container;
      LinearLayout cardScheduleNewEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewEventsContainer == null) {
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

      id = R.id.card_schedule_new_live_state_clock;
      FontTextView cardScheduleNewLiveStateClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_non_bye_week_container;
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_time;
      FontTextView cardScheduleNewPregameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_score_container;
      LinearLayout cardScheduleScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleScoreContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_score_separator;
      AutoResizeFontTextView cardScheduleScoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleScoreSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_separator;
      View cardScheduleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleSeparator == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new CardScheduleD5Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleAwayEvents, cardScheduleHomeEvents, cardScheduleLiveContainer,
          cardScheduleLiveIndicatorDot, cardScheduleNewAwayTeamLogo, cardScheduleNewAwayTeamScore,
          cardScheduleNewButtonsContainer, cardScheduleNewDate, cardScheduleNewEventsContainer,
          cardScheduleNewFinalIndicator, cardScheduleNewHomeTeamLogo, cardScheduleNewHomeTeamScore,
          cardScheduleNewLiveStateClock, cardScheduleNewNonByeWeekContainer,
          cardScheduleNewPregameTime, cardScheduleScoreContainer, cardScheduleScoreSeparator,
          cardScheduleSeparator);
    }
    // id holds the failed lookup: for example, if card_schedule_live_container is absent but the
    // three earlier ids were found, the message names card_schedule_live_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate needs a throws clause; callers see the failure at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
