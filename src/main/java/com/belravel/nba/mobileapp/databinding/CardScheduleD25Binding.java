/*
 * Holds typed references to the views of the card_schedule_d25 layout so callers can reach them
 * without repeated id lookups. Both inflate overloads create the layout's view tree and pass its
 * root to bind. bind looks up each required child by id, stops at the first id not found, and
 * otherwise builds the binding through the private constructor. The tree's root must be an
 * AnalyticsReportingCardView, which getRoot returns. Every field is final and set once, so a
 * binding keeps pointing at the views it was built from.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CardScheduleD25Binding implements ViewBinding {
  /**
   * The same object bind received, narrowed to the card view type by the cast at construction.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * These public final fields are set once in the constructor and never reassigned, so callers may
   * read them directly without null checks.
   */
  @NonNull
  public final LinearLayout bettingContainer;

  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View cardScheduleDivider;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamName;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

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
  public final FontTextView cardScheduleNewGameClock;

  @NonNull
  public final LinearLayout cardScheduleNewGameInfoContainer;

  @NonNull
  public final FontTextView cardScheduleNewGameTime;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamName;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final FrameLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final LinearLayout cardSchedulePregameContainer;

  /**
   * Typed as AutoResizeFontTextView, so the view found for this id must be that class or a
   * subclass, or bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final AutoResizeFontTextView cardScheduleRecordSeparator;

  @NonNull
  public final LinearLayout cardScheduleScoreContainer;

  @NonNull
  public final AutoResizeFontTextView cardScheduleScoreSeparator;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, and many
   * share a type such as FontTextView or LinearLayout. Swapping two of them in bind's call would
   * still compile and would silently wire the wrong views.
   */
  private CardScheduleD25Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout bettingContainer, @NonNull LinearLayout cardParentContainer,
      @NonNull View cardScheduleDivider, @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull FontTextView cardScheduleNewAwayTeamName,
      @NonNull FontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull ImageView cardScheduleNewByeWeekLogo,
      @NonNull FontTextView cardScheduleNewByeWeekRecord,
      @NonNull FontTextView cardScheduleNewByeWeekText, @NonNull FontTextView cardScheduleNewDate,
      @NonNull FontTextView cardScheduleNewGameClock,
      @NonNull LinearLayout cardScheduleNewGameInfoContainer,
      @NonNull FontTextView cardScheduleNewGameTime,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull FontTextView cardScheduleNewHomeTeamName,
      @NonNull FontTextView cardScheduleNewHomeTeamScore,
      @NonNull FrameLayout cardScheduleNewNonByeWeekContainer,
      @NonNull LinearLayout cardSchedulePregameContainer,
      @NonNull AutoResizeFontTextView cardScheduleRecordSeparator,
      @NonNull LinearLayout cardScheduleScoreContainer,
      @NonNull AutoResizeFontTextView cardScheduleScoreSeparator) {
    this.rootView = rootView;
    this.bettingContainer = bettingContainer;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleDivider = cardScheduleDivider;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamName = cardScheduleNewAwayTeamName;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekLogo = cardScheduleNewByeWeekLogo;
    this.cardScheduleNewByeWeekRecord = cardScheduleNewByeWeekRecord;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewGameClock = cardScheduleNewGameClock;
    this.cardScheduleNewGameInfoContainer = cardScheduleNewGameInfoContainer;
    this.cardScheduleNewGameTime = cardScheduleNewGameTime;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamName = cardScheduleNewHomeTeamName;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardSchedulePregameContainer = cardSchedulePregameContainer;
    this.cardScheduleRecordSeparator = cardScheduleRecordSeparator;
    this.cardScheduleScoreContainer = cardScheduleScoreContainer;
    this.cardScheduleScoreSeparator = cardScheduleScoreSeparator;
  }

  /**
   * The covariant return type gives callers the card view without a cast of their own.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the
   * layout_* attributes on the root element are not applied until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static CardScheduleD25Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static CardScheduleD25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, inflate would return the
    // parent rather than the new root, and bind needs the inflated root. The parent is still
    // passed so that it can supply layout params for the root.
    View root = inflater.inflate(R.layout.card_schedule_d25, parent, false);
    // Attaching happens before bind, so an exception thrown by bind leaves the new view already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as all 23 ids are found under it and its
   * root is an AnalyticsReportingCardView.
   */
  @NonNull
  public static CardScheduleD25Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    // Control reaches the code after this labeled block only through a break. A full set of
    // lookups returns from inside the block instead.
    missingId: {
      id = R.id.betting_container;
      // The result type is inferred from this assignment. A view with this id but a different
      // class therefore throws a ClassCastException here instead of producing null and the
      // missing-id message.
      LinearLayout bettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bettingContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_divider;
      // Because the target type is View, only absence of the id, not its class, can fail this
      // step.
      View cardScheduleDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleDivider == null) {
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
      FontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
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

      id = R.id.card_schedule_new_game_clock;
      FontTextView cardScheduleNewGameClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_info_container;
      LinearLayout cardScheduleNewGameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_time;
      FontTextView cardScheduleNewGameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameTime == null) {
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
      FontTextView cardScheduleNewHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamScore == null) {
        break missingId;
      }

      // Every container lookup in this chain is required, including this one. A layout variant
      // that drops any of these ids cannot be bound, even if code using the binding never touches
      // that view.
      id = R.id.card_schedule_new_non_bye_week_container;
      FrameLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_pregame_container;
      LinearLayout cardSchedulePregameContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePregameContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_record_separator;
      // Like every other step, this uses the same id variable. Moving a lookup before its id
      // assignment would make the error message name the previous id.
      AutoResizeFontTextView cardScheduleRecordSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleRecordSeparator == null) {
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

      // The root is cast only after every child has been found. A root of another class throws a
      // ClassCastException here rather than the missing-view exception, even though all lookups
      // succeeded.
      return new CardScheduleD25Binding((AnalyticsReportingCardView) rootView, bettingContainer,
          cardParentContainer, cardScheduleDivider, cardScheduleNewAwayTeamLogo,
          cardScheduleNewAwayTeamName, cardScheduleNewAwayTeamScore, cardScheduleNewButtonsContainer,
          cardScheduleNewByeWeekContainer, cardScheduleNewByeWeekLogo, cardScheduleNewByeWeekRecord,
          cardScheduleNewByeWeekText, cardScheduleNewDate, cardScheduleNewGameClock,
          cardScheduleNewGameInfoContainer, cardScheduleNewGameTime, cardScheduleNewHomeTeamLogo,
          cardScheduleNewHomeTeamName, cardScheduleNewHomeTeamScore,
          cardScheduleNewNonByeWeekContainer, cardSchedulePregameContainer,
          cardScheduleRecordSeparator, cardScheduleScoreContainer, cardScheduleScoreSeparator);
    }
    // id still holds the value assigned just before the failing lookup. For example, if
    // betting_container is found but card_parent_container is not, the break happens with id set
    // to R.id.card_parent_container, and getResourceName turns it into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it. The message gives the
    // resource name rather than the raw integer, which points directly at the missing view in the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
