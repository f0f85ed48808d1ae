/*
 * Builds Android data-binding objects for this module's layouts. A layout resource id is first
 * turned by a static table into a dense internal number from 1 to 64. The root view's tag is then
 * checked against the expected "layout/<name>_0" string, and the matching binding class is
 * constructed. Two private switch methods do the dispatch: the first takes numbers 1 to 50 and the
 * second 51 to 64. Two nested holder classes hold the reverse lookups, from tag string to layout
 * resource id and from binding-variable id to variable name. Layouts unknown here give null or 0
 * rather than an error, and two other mappers are returned as dependencies.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferCodeBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerHeaderViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardAppVersionG54BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardArticleTextSizePickerG58BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardAutoRefreshToggleG59BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA11BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA27BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB12BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB14BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB16BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB17BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB18BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB19BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB20BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB23BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB24BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB6BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMessageCenterG56BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPicksActivityG57BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPushToggleG53BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPushToggleG55BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardStatsE8BindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerLocationsButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferMapDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerRemoveButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnersListBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationCellBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationSelectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpClubFragmentTocSetupBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpConsentsLandingFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpFavoritePlayerBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpFluzoConsentsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpFragmentFavPlayerListBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpNotificationSettingsRowBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpOnboardingActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpOnboardingNotificationsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpOptionalConsentsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpProfilingConsentsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.LfpSubscriptionCenterActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.OnboardingFavPlayerActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.PushMediaActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.SubscriptionCenterConsentItemBindingImpl;
import com.belravel.nba.mobileapp.databinding.TermsConditionsActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.TocConsentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once during class initialization. Instances carry no
 * state of their own, so any number of them behave the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads that 0 as "not registered here", so no layout may ever be given 0.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERCODE = 2;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERDETAIL = 3;

  private static final int LAYOUT_BASICPLAYERHEADERVIEW = 4;

  private static final int LAYOUT_BASICPLAYERVIEW = 5;

  private static final int LAYOUT_CARDAPPVERSIONG54 = 6;

  private static final int LAYOUT_CARDARTICLETEXTSIZEPICKERG58 = 7;

  private static final int LAYOUT_CARDAUTOREFRESHTOGGLEG59 = 8;

  /**
   * Each constant only selects a case in the two switch methods. Its value must stay unique, and
   * the method that holds its case is fixed by (value - 1) / 50.
   */
  private static final int LAYOUT_CARDEVENTH1 = 9;

  private static final int LAYOUT_CARDEVENTH2 = 10;

  private static final int LAYOUT_CARDEVENTH4 = 11;

  private static final int LAYOUT_CARDEVENTH7 = 12;

  private static final int LAYOUT_CARDMEDIAA1 = 13;

  private static final int LAYOUT_CARDMEDIAA11 = 14;

  private static final int LAYOUT_CARDMEDIAA27 = 15;

  private static final int LAYOUT_CARDMEDIAB1 = 16;

  private static final int LAYOUT_CARDMEDIAB12 = 17;

  private static final int LAYOUT_CARDMEDIAB13 = 18;

  private static final int LAYOUT_CARDMEDIAB14 = 19;

  private static final int LAYOUT_CARDMEDIAB15 = 20;

  private static final int LAYOUT_CARDMEDIAB16 = 21;

  private static final int LAYOUT_CARDMEDIAB17 = 22;

  private static final int LAYOUT_CARDMEDIAB18 = 23;

  private static final int LAYOUT_CARDMEDIAB19 = 24;

  /**
   * Numbers follow the alphabetical order of the layout names, not their numeric suffixes. So
   * card_media_b2 takes 25 right after card_media_b19 at 24, and card_media_b4 only comes at 29.
   */
  private static final int LAYOUT_CARDMEDIAB2 = 25;

  private static final int LAYOUT_CARDMEDIAB20 = 26;

  private static final int LAYOUT_CARDMEDIAB23 = 27;

  private static final int LAYOUT_CARDMEDIAB24 = 28;

  private static final int LAYOUT_CARDMEDIAB4 = 29;

  private static final int LAYOUT_CARDMEDIAB6 = 30;

  private static final int LAYOUT_CARDMEDIAB7 = 31;

  private static final int LAYOUT_CARDMESSAGECENTERG56 = 32;

  private static final int LAYOUT_CARDPICKSACTIVITYG57 = 33;

  private static final int LAYOUT_CARDPUSHTOGGLEG53 = 34;

  private static final int LAYOUT_CARDPUSHTOGGLEG55 = 35;

  private static final int LAYOUT_CARDSTATSE8 = 36;

  private static final int LAYOUT_FRAGMENTONBOARDINGDETAILPAGE = 37;

  private static final int LAYOUT_FRAGMENTONBOARDINGHTMLPAGE = 38;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 39;

  private static final int LAYOUT_ITEMPARTNERLOCATIONSBUTTON = 40;

  private static final int LAYOUT_ITEMPARTNEROFFERBUTTON = 41;

  private static final int LAYOUT_ITEMPARTNEROFFERMAPDETAIL = 42;

  private static final int LAYOUT_ITEMPARTNERREMOVEBUTTON = 43;

  /**
   * item_partners_list comes after item_partner_remove_button because in the names '_' sorts
   * before 's'. An insertion anywhere above shifts every later number by one.
   */
  private static final int LAYOUT_ITEMPARTNERSLIST = 44;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONCELL = 45;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION = 46;

  private static final int LAYOUT_LAYOUTSSOSIGNUP = 47;

  private static final int LAYOUT_LFPCLUBFRAGMENTTOCSETUP = 48;

  private static final int LAYOUT_LFPCONSENTSLANDINGFRAGMENT = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LFPFAVORITEPLAYER = 50;

  /**
   * 51 is the first number of the second group, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LFPFLUZOCONSENTSFRAGMENT = 51;

  private static final int LAYOUT_LFPFRAGMENTFAVPLAYERLIST = 52;

  private static final int LAYOUT_LFPNOTIFICATIONSETTINGSROW = 53;

  private static final int LAYOUT_LFPONBOARDINGACTIVITY = 54;

  private static final int LAYOUT_LFPONBOARDINGNOTIFICATIONSFRAGMENT = 55;

  private static final int LAYOUT_LFPOPTIONALCONSENTSFRAGMENT = 56;

  private static final int LAYOUT_LFPPROFILINGCONSENTSFRAGMENT = 57;

  private static final int LAYOUT_LFPSUBSCRIPTIONCENTERACTIVITY = 58;

  private static final int LAYOUT_MEDIACAROUSELCARD = 59;

  private static final int LAYOUT_ONBOARDINGFAVPLAYERACTIVITY = 60;

  private static final int LAYOUT_PUSHMEDIAACTIVITY = 61;

  private static final int LAYOUT_SUBSCRIPTIONCENTERCONSENTITEM = 62;

  private static final int LAYOUT_TERMSCONDITIONSACTIVITY = 63;

  /**
   * 64 is the highest number and equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to the tag table. (64 - 1) / 50 = 1 places it in the second switch method.
   */
  private static final int LAYOUT_TOCCONSENTITEM = 64;

  /**
   * Maps an R.layout resource id to the internal number above; 64 is only an initial capacity
   * equal to the number of entries put below. A layout left out of this table is never bound by
   * this mapper, even if it has a switch case, because getDataBinder reads 0 for it and returns
   * null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each entry must pair a layout with the constant whose case builds that layout's binding. For
    // example, pairing card_media_b1 with LAYOUT_CARDMEDIAB12 (17) would send card_media_b1 views
    // to the b12 case. There the tag "layout/card_media_b1_0" fails the check against
    // "layout/card_media_b12_0" and an exception is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_code, LAYOUT_ACTIVITYPARTNEROFFERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_detail, LAYOUT_ACTIVITYPARTNEROFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_header_view, LAYOUT_BASICPLAYERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_view, LAYOUT_BASICPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_app_version_g54, LAYOUT_CARDAPPVERSIONG54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_article_text_size_picker_g58, LAYOUT_CARDARTICLETEXTSIZEPICKERG58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_auto_refresh_toggle_g59, LAYOUT_CARDAUTOREFRESHTOGGLEG59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1, LAYOUT_CARDEVENTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h2, LAYOUT_CARDEVENTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h4, LAYOUT_CARDEVENTH4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h7, LAYOUT_CARDEVENTH7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a1, LAYOUT_CARDMEDIAA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a11, LAYOUT_CARDMEDIAA11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a27, LAYOUT_CARDMEDIAA27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b1, LAYOUT_CARDMEDIAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b12, LAYOUT_CARDMEDIAB12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b13, LAYOUT_CARDMEDIAB13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b14, LAYOUT_CARDMEDIAB14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b15, LAYOUT_CARDMEDIAB15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b16, LAYOUT_CARDMEDIAB16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b17, LAYOUT_CARDMEDIAB17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b18, LAYOUT_CARDMEDIAB18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b19, LAYOUT_CARDMEDIAB19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b2, LAYOUT_CARDMEDIAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b20, LAYOUT_CARDMEDIAB20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b23, LAYOUT_CARDMEDIAB23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b24, LAYOUT_CARDMEDIAB24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b4, LAYOUT_CARDMEDIAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b6, LAYOUT_CARDMEDIAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b7, LAYOUT_CARDMEDIAB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message_center_g56, LAYOUT_CARDMESSAGECENTERG56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_picks_activity_g57, LAYOUT_CARDPICKSACTIVITYG57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_push_toggle_g53, LAYOUT_CARDPUSHTOGGLEG53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_push_toggle_g55, LAYOUT_CARDPUSHTOGGLEG55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stats_e8, LAYOUT_CARDSTATSE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_detail_page, LAYOUT_FRAGMENTONBOARDINGDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_html_page, LAYOUT_FRAGMENTONBOARDINGHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_locations_button, LAYOUT_ITEMPARTNERLOCATIONSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_button, LAYOUT_ITEMPARTNEROFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_map_detail, LAYOUT_ITEMPARTNEROFFERMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_remove_button, LAYOUT_ITEMPARTNERREMOVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partners_list, LAYOUT_ITEMPARTNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_cell, LAYOUT_LAYOUTSSOPERSONALIZATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_selection, LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_signup, LAYOUT_LAYOUTSSOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_club_fragment_toc_setup, LAYOUT_LFPCLUBFRAGMENTTOCSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_consents_landing_fragment, LAYOUT_LFPCONSENTSLANDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_favorite_player, LAYOUT_LFPFAVORITEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_fluzo_consents_fragment, LAYOUT_LFPFLUZOCONSENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_fragment_fav_player_list, LAYOUT_LFPFRAGMENTFAVPLAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_notification_settings_row, LAYOUT_LFPNOTIFICATIONSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_onboarding_activity, LAYOUT_LFPONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_onboarding_notifications_fragment, LAYOUT_LFPONBOARDINGNOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_optional_consents_fragment, LAYOUT_LFPOPTIONALCONSENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_profiling_consents_fragment, LAYOUT_LFPPROFILINGCONSENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lfp_subscription_center_activity, LAYOUT_LFPSUBSCRIPTIONCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_carousel_card, LAYOUT_MEDIACAROUSELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fav_player_activity, LAYOUT_ONBOARDINGFAVPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_media_activity, LAYOUT_PUSHMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_center_consent_item, LAYOUT_SUBSCRIPTIONCENTERCONSENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_conditions_activity, LAYOUT_TERMSCONDITIONSACTIVITY);
    // Last of the 64 entries. A new layout needs a line here, a constant, a case in the switch
    // method its number selects, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toc_consent_item, LAYOUT_TOCCONSENTITEM);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. A tag equal to the layout's expected string
   * yields a new binding on the given view and component. Any other tag throws
   * IllegalArgumentException, so a mismatch is never quietly skipped.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Cases appear in order of the constant values 1 to 50, and every value in that range has
      // exactly one case. The trailing return is therefore reached only for a number outside the
      // range.
      case  LAYOUT_ACTIVITYONBOARDING: {
        // The literal is the receiver of equals, so a tag that is not a matching string fails the
        // comparison instead of throwing NullPointerException. getDataBinder has already rejected
        // null, which leaves other strings and non-string objects as the inputs that reach the
        // throw.
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        // Reached when the view's tag belongs to another layout, e.g. a view tagged
        // "layout/card_event_h1_0" passed with the activity_onboarding layout id. String
        // concatenation prints the received tag through String.valueOf, so any object shows its
        // toString.
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // Every case below repeats the same check, then construct or throw. Only the expected tag
      // literal, the binding class and the layout name in the message change, and all three must
      // name the same layout.
      case  LAYOUT_ACTIVITYPARTNEROFFERCODE: {
        if ("layout/activity_partner_offer_code_0".equals(tag)) {
          return new ActivityPartnerOfferCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_partner_offer_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARTNEROFFERDETAIL: {
        if ("layout/activity_partner_offer_detail_0".equals(tag)) {
          return new ActivityPartnerOfferDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_partner_offer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICPLAYERHEADERVIEW: {
        if ("layout/basic_player_header_view_0".equals(tag)) {
          return new BasicPlayerHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_player_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICPLAYERVIEW: {
        if ("layout/basic_player_view_0".equals(tag)) {
          return new BasicPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDAPPVERSIONG54: {
        if ("layout/card_app_version_g54_0".equals(tag)) {
          return new CardAppVersionG54BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_app_version_g54 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDARTICLETEXTSIZEPICKERG58: {
        if ("layout/card_article_text_size_picker_g58_0".equals(tag)) {
          return new CardArticleTextSizePickerG58BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_article_text_size_picker_g58 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDAUTOREFRESHTOGGLEG59: {
        if ("layout/card_auto_refresh_toggle_g59_0".equals(tag)) {
          return new CardAutoRefreshToggleG59BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_auto_refresh_toggle_g59 is invalid. Received: " + tag);
      }
      // The h1, h2, h4 and h7 event cards take the consecutive numbers 9 to 12; gaps in their
      // names leave no gaps in the internal numbering.
      case  LAYOUT_CARDEVENTH1: {
        if ("layout/card_event_h1_0".equals(tag)) {
          return new CardEventH1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH2: {
        if ("layout/card_event_h2_0".equals(tag)) {
          return new CardEventH2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH4: {
        if ("layout/card_event_h4_0".equals(tag)) {
          return new CardEventH4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDEVENTH7: {
        if ("layout/card_event_h7_0".equals(tag)) {
          return new CardEventH7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_event_h7 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAA1: {
        if ("layout/card_media_a1_0".equals(tag)) {
          return new CardMediaA1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAA11: {
        if ("layout/card_media_a11_0".equals(tag)) {
          return new CardMediaA11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a11 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAA27: {
        if ("layout/card_media_a27_0".equals(tag)) {
          return new CardMediaA27BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_a27 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB1: {
        if ("layout/card_media_b1_0".equals(tag)) {
          return new CardMediaB1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB12: {
        if ("layout/card_media_b12_0".equals(tag)) {
          return new CardMediaB12BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b12 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB13: {
        if ("layout/card_media_b13_0".equals(tag)) {
          return new CardMediaB13BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b13 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB14: {
        if ("layout/card_media_b14_0".equals(tag)) {
          return new CardMediaB14BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b14 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB15: {
        if ("layout/card_media_b15_0".equals(tag)) {
          return new CardMediaB15BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b15 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB16: {
        if ("layout/card_media_b16_0".equals(tag)) {
          return new CardMediaB16BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b16 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB17: {
        if ("layout/card_media_b17_0".equals(tag)) {
          return new CardMediaB17BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b17 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB18: {
        if ("layout/card_media_b18_0".equals(tag)) {
          return new CardMediaB18BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b18 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB19: {
        if ("layout/card_media_b19_0".equals(tag)) {
          return new CardMediaB19BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b19 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB2: {
        if ("layout/card_media_b2_0".equals(tag)) {
          return new CardMediaB2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB20: {
        if ("layout/card_media_b20_0".equals(tag)) {
          return new CardMediaB20BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b20 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB23: {
        if ("layout/card_media_b23_0".equals(tag)) {
          return new CardMediaB23BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b23 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB24: {
        if ("layout/card_media_b24_0".equals(tag)) {
          return new CardMediaB24BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b24 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB4: {
        if ("layout/card_media_b4_0".equals(tag)) {
          return new CardMediaB4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB6: {
        if ("layout/card_media_b6_0".equals(tag)) {
          return new CardMediaB6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b6 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMEDIAB7: {
        if ("layout/card_media_b7_0".equals(tag)) {
          return new CardMediaB7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_media_b7 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDMESSAGECENTERG56: {
        if ("layout/card_message_center_g56_0".equals(tag)) {
          return new CardMessageCenterG56BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_message_center_g56 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPICKSACTIVITYG57: {
        if ("layout/card_picks_activity_g57_0".equals(tag)) {
          return new CardPicksActivityG57BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_picks_activity_g57 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPUSHTOGGLEG53: {
        if ("layout/card_push_toggle_g53_0".equals(tag)) {
          return new CardPushToggleG53BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_push_toggle_g53 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPUSHTOGGLEG55: {
        if ("layout/card_push_toggle_g55_0".equals(tag)) {
          return new CardPushToggleG55BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_push_toggle_g55 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSTATSE8: {
        if ("layout/card_stats_e8_0".equals(tag)) {
          return new CardStatsE8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_stats_e8 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGDETAILPAGE: {
        if ("layout/fragment_onboarding_detail_page_0".equals(tag)) {
          return new FragmentOnboardingDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGHTMLPAGE: {
        if ("layout/fragment_onboarding_html_page_0".equals(tag)) {
          return new FragmentOnboardingHtmlPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_html_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
        if ("layout/fragment_onboarding_page_0".equals(tag)) {
          return new FragmentOnboardingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERLOCATIONSBUTTON: {
        if ("layout/item_partner_locations_button_0".equals(tag)) {
          return new ItemPartnerLocationsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_locations_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNEROFFERBUTTON: {
        if ("layout/item_partner_offer_button_0".equals(tag)) {
          return new ItemPartnerOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNEROFFERMAPDETAIL: {
        if ("layout/item_partner_offer_map_detail_0".equals(tag)) {
          return new ItemPartnerOfferMapDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_map_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERREMOVEBUTTON: {
        if ("layout/item_partner_remove_button_0".equals(tag)) {
          return new ItemPartnerRemoveButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_remove_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERSLIST: {
        if ("layout/item_partners_list_0".equals(tag)) {
          return new ItemPartnersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONCELL: {
        if ("layout/layout_sso_personalization_cell_0".equals(tag)) {
          return new LayoutSsoPersonalizationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION: {
        if ("layout/layout_sso_personalization_selection_0".equals(tag)) {
          return new LayoutSsoPersonalizationSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOSIGNUP: {
        if ("layout/layout_sso_signup_0".equals(tag)) {
          return new LayoutSsoSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPCLUBFRAGMENTTOCSETUP: {
        if ("layout/lfp_club_fragment_toc_setup_0".equals(tag)) {
          return new LfpClubFragmentTocSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_club_fragment_toc_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPCONSENTSLANDINGFRAGMENT: {
        if ("layout/lfp_consents_landing_fragment_0".equals(tag)) {
          return new LfpConsentsLandingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_consents_landing_fragment is invalid. Received: " + tag);
      }
      // Number 50 closes this method. If an insertion above raises this layout to 51, its case
      // must move to internalGetViewDataBinding1; otherwise getDataBinder sends it there, finds no
      // case and returns null.
      case  LAYOUT_LFPFAVORITEPLAYER: {
        if ("layout/lfp_favorite_player_0".equals(tag)) {
          return new LfpFavoritePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_favorite_player is invalid. Received: " + tag);
      }
    }
    // Reached only when a number outside 1 to 50 is passed. getDataBinder routes only 1 to 50
    // here, so this null would pass straight back to its caller.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 64 in the same way as
   * internalGetViewDataBinding0: a matching tag yields a new binding, a non-matching tag throws
   * IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of this group: 51 - 1 = 50, and 50 / 50 = 1 routes it here.
      case  LAYOUT_LFPFLUZOCONSENTSFRAGMENT: {
        if ("layout/lfp_fluzo_consents_fragment_0".equals(tag)) {
          return new LfpFluzoConsentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_fluzo_consents_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPFRAGMENTFAVPLAYERLIST: {
        if ("layout/lfp_fragment_fav_player_list_0".equals(tag)) {
          return new LfpFragmentFavPlayerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_fragment_fav_player_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPNOTIFICATIONSETTINGSROW: {
        if ("layout/lfp_notification_settings_row_0".equals(tag)) {
          return new LfpNotificationSettingsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_notification_settings_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPONBOARDINGACTIVITY: {
        if ("layout/lfp_onboarding_activity_0".equals(tag)) {
          return new LfpOnboardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_onboarding_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPONBOARDINGNOTIFICATIONSFRAGMENT: {
        if ("layout/lfp_onboarding_notifications_fragment_0".equals(tag)) {
          return new LfpOnboardingNotificationsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_onboarding_notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPOPTIONALCONSENTSFRAGMENT: {
        if ("layout/lfp_optional_consents_fragment_0".equals(tag)) {
          return new LfpOptionalConsentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_optional_consents_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPPROFILINGCONSENTSFRAGMENT: {
        if ("layout/lfp_profiling_consents_fragment_0".equals(tag)) {
          return new LfpProfilingConsentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_profiling_consents_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LFPSUBSCRIPTIONCENTERACTIVITY: {
        if ("layout/lfp_subscription_center_activity_0".equals(tag)) {
          return new LfpSubscriptionCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lfp_subscription_center_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIACAROUSELCARD: {
        if ("layout/media_carousel_card_0".equals(tag)) {
          return new MediaCarouselCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_carousel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGFAVPLAYERACTIVITY: {
        if ("layout/onboarding_fav_player_activity_0".equals(tag)) {
          return new OnboardingFavPlayerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_fav_player_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHMEDIAACTIVITY: {
        if ("layout/push_media_activity_0".equals(tag)) {
          return new PushMediaActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_media_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONCENTERCONSENTITEM: {
        if ("layout/subscription_center_consent_item_0".equals(tag)) {
          return new SubscriptionCenterConsentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_center_consent_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TERMSCONDITIONSACTIVITY: {
        if ("layout/terms_conditions_activity_0".equals(tag)) {
          return new TermsConditionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_conditions_activity is invalid. Received: " + tag);
      }
      // 64 is the last number, and (64 - 1) / 50 = 1. This method covers numbers up to 100 before
      // a third group index would appear.
      case  LAYOUT_TOCCONSENTITEM: {
        if ("layout/toc_consent_item_0".equals(tag)) {
          return new TocConsentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toc_consent_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this method, which getDataBinder does not pass.
    return null;
  }

  /**
   * Single-root entry point with three outcomes. A layout id unknown to INTERNAL_LAYOUT_ID_LOOKUP
   * returns null without touching the view, and a known id with an untagged view throws. A known
   * id with a tagged view goes to one of the two switch methods, which either return the binding
   * or throw on a tag mismatch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is SparseIntArray's answer for a missing key, so this test separates layouts registered
    // here from all others. Any other layout, including those of the dependency mappers, leaves
    // through the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch methods compare the same object that
      // was null-checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // Null is rejected before dispatch with a RuntimeException, unlike the
        // IllegalArgumentException the switch methods throw for a wrong non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: card_media_b2 maps to 25, and (25 - 1) / 50 = 0 lands here. Without the
        // minus one, number 50 would give 50 / 50 = 1 and reach the second method, which has no
        // case for it and returns null.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        // Numbers 51 to 64 give 50 / 50 = 1 up to 63 / 50 = 1; no number in the table reaches
        // group 2.
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    return null;
  }

  /**
   * Overload taking an array of views. A null or empty array returns null before any lookup is
   * made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only to check that it is non-null; the tags of the
      // remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this overload returns null for every
      // layout id, registered or not.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/toc_consent_item_0" yields R.layout.toc_consent_item.
    // "layout/toc_consent_item" without the suffix is a different key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first read of InnerBrLookup.sKeys triggers that class's initialization. Its table is
    // therefore built on the first call here rather than when this mapper loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data-binding library's base adapters mapper goes first, followed by the customtabs
    // package's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belravel.customtabs.customtabtypes.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. As a nested static class it is initialized only when
   * sKeys is first read, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 equals the ten ids 0 to 9 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all". The names for 1 to 9 follow in alphabetical order, from "customTab"
      // to "tab".
      sKeys.put(0, "_all");
      sKeys.put(1, "customTab");
      sKeys.put(2, "item");
      sKeys.put(3, "offer");
      sKeys.put(4, "page");
      sKeys.put(5, "player");
      sKeys.put(6, "playerData");
      sKeys.put(7, "slide");
      sKeys.put(8, "style");
      sKeys.put(9, "tab");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId, initialized on its first read in the
   * same lazy way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag literals in the two switch methods character for character. A key
     * changed here but not there would make getLayoutId accept a tag that getDataBinder then
     * rejects, or the reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Values are the same R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys. A tag thus
      // reaches its internal number in two steps, e.g. "layout/activity_onboarding_0" to
      // R.layout.activity_onboarding to 1.
      sKeys.put("layout/activity_onboarding_0", com.belravel.nba.mobileapp.R.layout.activity_onboarding);
      sKeys.put("layout/activity_partner_offer_code_0", com.belravel.nba.mobileapp.R.layout.activity_partner_offer_code);
      sKeys.put("layout/activity_partner_offer_detail_0", com.belravel.nba.mobileapp.R.layout.activity_partner_offer_detail);
      sKeys.put("layout/basic_player_header_view_0", com.belravel.nba.mobileapp.R.layout.basic_player_header_view);
      sKeys.put("layout/basic_player_view_0", com.belravel.nba.mobileapp.R.layout.basic_player_view);
      sKeys.put("layout/card_app_version_g54_0", com.belravel.nba.mobileapp.R.layout.card_app_version_g54);
      sKeys.put("layout/card_article_text_size_picker_g58_0", com.belravel.nba.mobileapp.R.layout.card_article_text_size_picker_g58);
      sKeys.put("layout/card_auto_refresh_toggle_g59_0", com.belravel.nba.mobileapp.R.layout.card_auto_refresh_toggle_g59);
      sKeys.put("layout/card_event_h1_0", com.belravel.nba.mobileapp.R.layout.card_event_h1);
      sKeys.put("layout/card_event_h2_0", com.belravel.nba.mobileapp.R.layout.card_event_h2);
      sKeys.put("layout/card_event_h4_0", com.belravel.nba.mobileapp.R.layout.card_event_h4);
      sKeys.put("layout/card_event_h7_0", com.belravel.nba.mobileapp.R.layout.card_event_h7);
      sKeys.put("layout/card_media_a1_0", com.belravel.nba.mobileapp.R.layout.card_media_a1);
      sKeys.put("layout/card_media_a11_0", com.belravel.nba.mobileapp.R.layout.card_media_a11);
      sKeys.put("layout/card_media_a27_0", com.belravel.nba.mobileapp.R.layout.card_media_a27);
      sKeys.put("layout/card_media_b1_0", com.belravel.nba.mobileapp.R.layout.card_media_b1);
      sKeys.put("layout/card_media_b12_0", com.belravel.nba.mobileapp.R.layout.card_media_b12);
      sKeys.put("layout/card_media_b13_0", com.belravel.nba.mobileapp.R.layout.card_media_b13);
      sKeys.put("layout/card_media_b14_0", com.belravel.nba.mobileapp.R.layout.card_media_b14);
      sKeys.put("layout/card_media_b15_0", com.belravel.nba.mobileapp.R.layout.card_media_b15);
      sKeys.put("layout/card_media_b16_0", com.belravel.nba.mobileapp.R.layout.card_media_b16);
      sKeys.put("layout/card_media_b17_0", com.belravel.nba.mobileapp.R.layout.card_media_b17);
      sKeys.put("layout/card_media_b18_0", com.belravel.nba.mobileapp.R.layout.card_media_b18);
      sKeys.put("layout/card_media_b19_0", com.belravel.nba.mobileapp.R.layout.card_media_b19);
      sKeys.put("layout/card_media_b2_0", com.belravel.nba.mobileapp.R.layout.card_media_b2);
      sKeys.put("layout/card_media_b20_0", com.belravel.nba.mobileapp.R.layout.card_media_b20);
      sKeys.put("layout/card_media_b23_0", com.belravel.nba.mobileapp.R.layout.card_media_b23);
      sKeys.put("layout/card_media_b24_0", com.belravel.nba.mobileapp.R.layout.card_media_b24);
      sKeys.put("layout/card_media_b4_0", com.belravel.nba.mobileapp.R.layout.card_media_b4);
      sKeys.put("layout/card_media_b6_0", com.belravel.nba.mobileapp.R.layout.card_media_b6);
      sKeys.put("layout/card_media_b7_0", com.belravel.nba.mobileapp.R.layout.card_media_b7);
      sKeys.put("layout/card_message_center_g56_0", com.belravel.nba.mobileapp.R.layout.card_message_center_g56);
      sKeys.put("layout/card_picks_activity_g57_0", com.belravel.nba.mobileapp.R.layout.card_picks_activity_g57);
      sKeys.put("layout/card_push_toggle_g53_0", com.belravel.nba.mobileapp.R.layout.card_push_toggle_g53);
      sKeys.put("layout/card_push_toggle_g55_0", com.belravel.nba.mobileapp.R.layout.card_push_toggle_g55);
      sKeys.put("layout/card_stats_e8_0", com.belravel.nba.mobileapp.R.layout.card_stats_e8);
      sKeys.put("layout/fragment_onboarding_detail_page_0", com.belravel.nba.mobileapp.R.layout.fragment_onboarding_detail_page);
      sKeys.put("layout/fragment_onboarding_html_page_0", com.belravel.nba.mobileapp.R.layout.fragment_onboarding_html_page);
      sKeys.put("layout/fragment_onboarding_page_0", com.belravel.nba.mobileapp.R.layout.fragment_onboarding_page);
      sKeys.put("layout/item_partner_locations_button_0", com.belravel.nba.mobileapp.R.layout.item_partner_locations_button);
      sKeys.put("layout/item_partner_offer_button_0", com.belravel.nba.mobileapp.R.layout.item_partner_offer_button);
      sKeys.put("layout/item_partner_offer_map_detail_0", com.belravel.nba.mobileapp.R.layout.item_partner_offer_map_detail);
      sKeys.put("layout/item_partner_remove_button_0", com.belravel.nba.mobileapp.R.layout.item_partner_remove_button);
      sKeys.put("layout/item_partners_list_0", com.belravel.nba.mobileapp.R.layout.item_partners_list);
      sKeys.put("layout/layout_sso_personalization_cell_0", com.belravel.nba.mobileapp.R.layout.layout_sso_personalization_cell);
      sKeys.put("layout/layout_sso_personalization_selection_0", com.belravel.nba.mobileapp.R.layout.layout_sso_personalization_selection);
      sKeys.put("layout/layout_sso_signup_0", com.belravel.nba.mobileapp.R.layout.layout_sso_signup);
      sKeys.put("layout/lfp_club_fragment_toc_setup_0", com.belravel.nba.mobileapp.R.layout.lfp_club_fragment_toc_setup);
      sKeys.put("layout/lfp_consents_landing_fragment_0", com.belravel.nba.mobileapp.R.layout.lfp_consents_landing_fragment);
      // lfp_favorite_player has number 50, the last layout built by the first switch method; the
      // entry after it, number 51, belongs to the second.
      sKeys.put("layout/lfp_favorite_player_0", com.belravel.nba.mobileapp.R.layout.lfp_favorite_player);
      sKeys.put("layout/lfp_fluzo_consents_fragment_0", com.belravel.nba.mobileapp.R.layout.lfp_fluzo_consents_fragment);
      sKeys.put("layout/lfp_fragment_fav_player_list_0", com.belravel.nba.mobileapp.R.layout.lfp_fragment_fav_player_list);
      sKeys.put("layout/lfp_notification_settings_row_0", com.belravel.nba.mobileapp.R.layout.lfp_notification_settings_row);
      sKeys.put("layout/lfp_onboarding_activity_0", com.belravel.nba.mobileapp.R.layout.lfp_onboarding_activity);
      sKeys.put("layout/lfp_onboarding_notifications_fragment_0", com.belravel.nba.mobileapp.R.layout.lfp_onboarding_notifications_fragment);
      sKeys.put("layout/lfp_optional_consents_fragment_0", com.belravel.nba.mobileapp.R.layout.lfp_optional_consents_fragment);
      sKeys.put("layout/lfp_profiling_consents_fragment_0", com.belravel.nba.mobileapp.R.layout.lfp_profiling_consents_fragment);
      sKeys.put("layout/lfp_subscription_center_activity_0", com.belravel.nba.mobileapp.R.layout.lfp_subscription_center_activity);
      sKeys.put("layout/media_carousel_card_0", com.belravel.nba.mobileapp.R.layout.media_carousel_card);
      sKeys.put("layout/onboarding_fav_player_activity_0", com.belravel.nba.mobileapp.R.layout.onboarding_fav_player_activity);
      sKeys.put("layout/push_media_activity_0", com.belravel.nba.mobileapp.R.layout.push_media_activity);
      sKeys.put("layout/subscription_center_consent_item_0", com.belravel.nba.mobileapp.R.layout.subscription_center_consent_item);
      sKeys.put("layout/terms_conditions_activity_0", com.belravel.nba.mobileapp.R.layout.terms_conditions_activity);
      // Last of 64 keys, matching the 64 entries of INTERNAL_LAYOUT_ID_LOOKUP. A tag from any
      // other layout gets 0 from getLayoutId.
      sKeys.put("layout/toc_consent_item_0", com.belravel.nba.mobileapp.R.layout.toc_consent_item);
    }
  }
}
