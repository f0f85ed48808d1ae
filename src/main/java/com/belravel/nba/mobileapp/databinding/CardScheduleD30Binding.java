/*
 * Wraps one inflated card layout and hands out typed references to its 29 required child views, so
 * callers need no ID lookups of their own. Each inflate overload builds the view tree from
 * R.layout.card_schedule_d30 and passes the layout root to bind. bind finds every child by ID in a
 * fixed order, then hands them all to the private constructor. If any child is missing, bind
 * throws instead of returning a partly filled object. The root view, cast to
 * AnalyticsReportingCardView, is what getRoot returns.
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
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding describes the view tree as it was when bound. If views are later replaced in
 * the tree, the fields keep pointing at the old objects, so rebind after any such change.
 */
public final class CardScheduleD30Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the concrete card type; bind gets that type by
   * casting the view it was given.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Each public field is non-null because bind checks every lookup for null before the constructor
   * runs. Field names are the layout IDs in camel case; for example card_schedule_new_date becomes
   * cardScheduleNewDate.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleAwayEvents;

  @NonNull
  public final LinearLayout cardScheduleAwayTeamRecordContainer;

  @NonNull
  public final RelativeLayout cardScheduleCompetitionContainer;

  @NonNull
  public final FontTextView cardScheduleHomeEvents;

  @NonNull
  public final LinearLayout cardScheduleHomeTeamRecordContainer;

  @NonNull
  public final LinearLayout cardScheduleLiveContainer;

  @NonNull
  public final ImageView cardScheduleLiveIndicatorDot;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamName;

  /**
   * The score and venue fields are typed as AutoResizeFontTextView rather than FontTextView. The
   * matching layout elements must be that class, or the typed assignment in bind fails.
   */
  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final ImageView cardScheduleNewCompetitionIcon;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final LinearLayout cardScheduleNewEventsContainer;

  @NonNull
  public final FontTextView cardScheduleNewFinalIndicator;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamName;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateClock;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final FontTextView cardScheduleNewPregameTime;

  @NonNull
  public final FontTextView cardScheduleNewRoundInfo;

  @NonNull
  public final LinearLayout cardScheduleRecordContainer;

  @NonNull
  public final FontTextView cardScheduleRecordText;

  @NonNull
  public final LinearLayout cardScheduleScoreContainer;

  /**
   * Both separators are typed as plain View, so any view class used for them in the layout binds
   * without a cast failure.
   */
  @NonNull
  public final View cardScheduleSeparator1;

  @NonNull
  public final View cardScheduleSeparator2;

  @NonNull
  public final AutoResizeFontTextView cardScheduleVenue;

  /**
   * Parameter order must match the argument order of the single call in bind. Many parameters
   * share a type (eleven are FontTextView, ten LinearLayout), so swapping two of the same type
   * still compiles but silently binds the wrong views.
   */
  private CardScheduleD30Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleAwayEvents,
      @NonNull LinearLayout cardScheduleAwayTeamRecordContainer,
      @NonNull RelativeLayout cardScheduleCompetitionContainer,
      @NonNull FontTextView cardScheduleHomeEvents,
      @NonNull LinearLayout cardScheduleHomeTeamRecordContainer,
      @NonNull LinearLayout cardScheduleLiveContainer, @NonNull ImageView cardScheduleLiveIndicatorDot,
      @NonNull ImageView cardScheduleNewAwayTeamLogo, @NonNull FontTextView cardScheduleNewAwayTeamName,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull ImageView cardScheduleNewCompetitionIcon, @NonNull FontTextView cardScheduleNewDate,
      @NonNull LinearLayout cardScheduleNewEventsContainer,
      @NonNull FontTextView cardScheduleNewFinalIndicator,
      @NonNull ImageView cardScheduleNewHomeTeamLogo, @NonNull FontTextView cardScheduleNewHomeTeamName,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamScore,
      @NonNull FontTextView cardScheduleNewLiveStateClock,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull FontTextView cardScheduleNewPregameTime, @NonNull FontTextView cardScheduleNewRoundInfo,
      @NonNull LinearLayout cardScheduleRecordContainer, @NonNull FontTextView cardScheduleRecordText,
      @NonNull LinearLayout cardScheduleScoreContainer, @NonNull View cardScheduleSeparator1,
      @NonNull View cardScheduleSeparator2, @NonNull AutoResizeFontTextView cardScheduleVenue) {
    // Each field takes its argument unchanged; no view is copied or checked again here, since bind
    // has already done the null checks.
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleAwayEvents = cardScheduleAwayEvents;
    this.cardScheduleAwayTeamRecordContainer = cardScheduleAwayTeamRecordContainer;
    this.cardScheduleCompetitionContainer = cardScheduleCompetitionContainer;
    this.cardScheduleHomeEvents = cardScheduleHomeEvents;
    this.cardScheduleHomeTeamRecordContainer = cardScheduleHomeTeamRecordContainer;
    this.cardScheduleLiveContainer = cardScheduleLiveContainer;
    this.cardScheduleLiveIndicatorDot = cardScheduleLiveIndicatorDot;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamName = cardScheduleNewAwayTeamName;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewCompetitionIcon = cardScheduleNewCompetitionIcon;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewEventsContainer = cardScheduleNewEventsContainer;
    this.cardScheduleNewFinalIndicator = cardScheduleNewFinalIndicator;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamName = cardScheduleNewHomeTeamName;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewLiveStateClock = cardScheduleNewLiveStateClock;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewPregameTime = cardScheduleNewPregameTime;
    this.cardScheduleNewRoundInfo = cardScheduleNewRoundInfo;
    this.cardScheduleRecordContainer = cardScheduleRecordContainer;
    this.cardScheduleRecordText = cardScheduleRecordText;
    this.cardScheduleScoreContainer = cardScheduleScoreContainer;
    this.cardScheduleSeparator1 = cardScheduleSeparator1;
    this.cardScheduleSeparator2 = cardScheduleSeparator2;
    this.cardScheduleVenue = cardScheduleVenue;
  }

  /**
   * Returns the same instance on every call: the view originally passed to bind.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Callers add this view to their hierarchy, or read it back after an attaching inflate; the
    // child fields all live beneath it.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root element's
   * layout_ attributes are ignored. The caller must also add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static CardScheduleD30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false.
   */
  @NonNull
  public static CardScheduleD30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams without attaching. The call
    // then returns the layout root itself, not the parent, which is the view bind and getRoot
    // expect.
    View root = inflater.inflate(R.layout.card_schedule_d30, parent, false);
    // Attachment is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView, before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to parent at this point when requested, so a bind failure
    // leaves an attached but unbound view.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as its root is an
   * AnalyticsReportingCardView and it holds all 29 IDs.
   */
  @NonNull
  public static CardScheduleD30Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message.
    int id;
    // Each lookup breaks out of this block on null. Only a run where all lookups succeed reaches
    // the return inside it; every early exit falls through to the throw below.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById gives null when no descendant has the ID. If the view it finds is of
      // another class, the assignment to this typed local throws ClassCastException rather than
      // returning null.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_away_events;
      FontTextView cardScheduleAwayEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleAwayEvents == null) {
        break missingId;
      }

      id = R.id.card_schedule_away_team_record_container;
      LinearLayout cardScheduleAwayTeamRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleAwayTeamRecordContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_competition_container;
      RelativeLayout cardScheduleCompetitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleCompetitionContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_home_events;
      FontTextView cardScheduleHomeEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleHomeEvents == null) {
        break missingId;
      }

      id = R.id.card_schedule_home_team_record_container;
      LinearLayout cardScheduleHomeTeamRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleHomeTeamRecordContainer == null) {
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

      id = R.id.card_schedule_new_away_team_name;
      FontTextView cardScheduleNewAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamName == null) {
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

      id = R.id.card_schedule_new_competition_icon;
      ImageView cardScheduleNewCompetitionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewCompetitionIcon == null) {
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

      id = R.id.card_schedule_new_home_team_name;
      FontTextView cardScheduleNewHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamName == null) {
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

      // The lookup order follows the fields alphabetically, not the layout's visual order, so the
      // first missing ID reported is the first missing one in this sequence.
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

      id = R.id.card_schedule_new_round_info;
      FontTextView cardScheduleNewRoundInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRoundInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_record_container;
      LinearLayout cardScheduleRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleRecordContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_record_text;
      FontTextView cardScheduleRecordText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleRecordText == null) {
        break missingId;
      }

      id = R.id.card_schedule_score_container;
      LinearLayout cardScheduleScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleScoreContainer == null) {
        break missingId;
      }

      // Both separators are looked up under distinct IDs. If the layout had only one of them, the
      // second lookup would fail here even though the first succeeded.
      id = R.id.card_schedule_separator_1;
      View cardScheduleSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleSeparator1 == null) {
        break missingId;
      }

      id = R.id.card_schedule_separator_2;
      View cardScheduleSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleSeparator2 == null) {
        break missingId;
      }

      // Last of the 29 lookups. If only card_schedule_venue is absent, all 28 earlier lookups
      // succeed, id ends as R.id.card_schedule_venue, and control reaches the throw below.
      id = R.id.card_schedule_venue;
      AutoResizeFontTextView cardScheduleVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleVenue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not an
      // AnalyticsReportingCardView. It runs only after every child lookup has succeeded.
      return new CardScheduleD30Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleAwayEvents, cardScheduleAwayTeamRecordContainer,
          cardScheduleCompetitionContainer, cardScheduleHomeEvents,
          cardScheduleHomeTeamRecordContainer, cardScheduleLiveContainer,
          cardScheduleLiveIndicatorDot, cardScheduleNewAwayTeamLogo, cardScheduleNewAwayTeamName,
          cardScheduleNewAwayTeamScore, cardScheduleNewButtonsContainer,
          cardScheduleNewCompetitionIcon, cardScheduleNewDate, cardScheduleNewEventsContainer,
          cardScheduleNewFinalIndicator, cardScheduleNewHomeTeamLogo, cardScheduleNewHomeTeamName,
          cardScheduleNewHomeTeamScore, cardScheduleNewLiveStateClock,
          cardScheduleNewNonByeWeekContainer, cardScheduleNewPregameTime,
          cardScheduleNewRoundInfo, cardScheduleRecordContainer, cardScheduleRecordText,
          cardScheduleScoreContainer, cardScheduleSeparator1, cardScheduleSeparator2,
          cardScheduleVenue);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // ID, for example ending in id/card_schedule_venue. It throws Resources.NotFoundException if
    // the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
