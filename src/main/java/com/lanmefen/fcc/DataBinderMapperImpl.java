/*
 * Turns an Android layout resource id plus an inflated root view into the matching binding object
 * for 25 layouts, and answers the reverse queries a binding mapper must support. A resource id is
 * first squeezed through INTERNAL_LAYOUT_ID_LOOKUP into a dense local number from 1 to 25. The
 * root view's tag is then checked against the exact string "layout/<layout name>_0" before that
 * layout's binding class is constructed. getLayoutId runs the other way, from such a tag string
 * back to the resource id, and convertBrIdToString maps BR ids to property names. Every lookup
 * table is static, so one instance behaves like any other.
 */
package com.lanmefen.fcc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.databinding.CellAppRatingsEncouragementBindingImpl;
import com.lanmefen.fcc.databinding.CellBaseMenuItemBindingImpl;
import com.lanmefen.fcc.databinding.CellFccConferenceNameBindingImpl;
import com.lanmefen.fcc.databinding.CellFccStandingHeaderBindingImpl;
import com.lanmefen.fcc.databinding.CellFccStandingItemBindingImpl;
import com.lanmefen.fcc.databinding.CellFccStatisticHeaderBindingImpl;
import com.lanmefen.fcc.databinding.CellFccStatisticLeaderBindingImpl;
import com.lanmefen.fcc.databinding.CellFccStatisticPlayerBindingImpl;
import com.lanmefen.fcc.databinding.CellGameBannerMenuItemBindingImpl;
import com.lanmefen.fcc.databinding.CellGameLiveBindingImpl;
import com.lanmefen.fcc.databinding.CellHomeAdBindingImpl;
import com.lanmefen.fcc.databinding.CellInboxMessageBindingImpl;
import com.lanmefen.fcc.databinding.CellMoreSectionBindingImpl;
import com.lanmefen.fcc.databinding.CellMoreSectionItemBindingImpl;
import com.lanmefen.fcc.databinding.CellNotificationBindingImpl;
import com.lanmefen.fcc.databinding.CellNotificationsSaveBindingImpl;
import com.lanmefen.fcc.databinding.CellRosterBindingImpl;
import com.lanmefen.fcc.databinding.CellScheduleGameAwayBindingImpl;
import com.lanmefen.fcc.databinding.CellScheduleGameHomeBindingImpl;
import com.lanmefen.fcc.databinding.CellScheduleGameNextBindingImpl;
import com.lanmefen.fcc.databinding.CellScheduleLegendBindingImpl;
import com.lanmefen.fcc.databinding.CellSearchItemBindingImpl;
import com.lanmefen.fcc.databinding.CellSettingsBindingImpl;
import com.lanmefen.fcc.databinding.CellStoryBindingImpl;
import com.lanmefen.fcc.databinding.ProgressLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every lookup goes through the static tables below, so instances can be
 * created freely, as collectDependencies does for the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 25 and never use 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder relies on that to tell "not one of ours" from a real layout.
   */
  private static final int LAYOUT_CELLAPPRATINGSENCOURAGEMENT = 1;

  private static final int LAYOUT_CELLBASEMENUITEM = 2;

  private static final int LAYOUT_CELLFCCCONFERENCENAME = 3;

  private static final int LAYOUT_CELLFCCSTANDINGHEADER = 4;

  private static final int LAYOUT_CELLFCCSTANDINGITEM = 5;

  private static final int LAYOUT_CELLFCCSTATISTICHEADER = 6;

  private static final int LAYOUT_CELLFCCSTATISTICLEADER = 7;

  private static final int LAYOUT_CELLFCCSTATISTICPLAYER = 8;

  private static final int LAYOUT_CELLGAMEBANNERMENUITEM = 9;

  private static final int LAYOUT_CELLGAMELIVE = 10;

  private static final int LAYOUT_CELLHOMEAD = 11;

  private static final int LAYOUT_CELLINBOXMESSAGE = 12;

  private static final int LAYOUT_CELLMORESECTION = 13;

  private static final int LAYOUT_CELLMORESECTIONITEM = 14;

  private static final int LAYOUT_CELLNOTIFICATION = 15;

  private static final int LAYOUT_CELLNOTIFICATIONSSAVE = 16;

  private static final int LAYOUT_CELLROSTER = 17;

  private static final int LAYOUT_CELLSCHEDULEGAMEAWAY = 18;

  private static final int LAYOUT_CELLSCHEDULEGAMEHOME = 19;

  private static final int LAYOUT_CELLSCHEDULEGAMENEXT = 20;

  private static final int LAYOUT_CELLSCHEDULELEGEND = 21;

  private static final int LAYOUT_CELLSEARCHITEM = 22;

  private static final int LAYOUT_CELLSETTINGS = 23;

  private static final int LAYOUT_CELLSTORY = 24;

  private static final int LAYOUT_PROGRESSLAYOUT = 25;

  /**
   * Keyed by R.layout resource ids, which are large and scattered ints, so a sparse array is used
   * instead of a plain array; the size hint 25 equals the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Adding a layout means touching four places in step: a new local constant, an entry here, a
    // case in getDataBinder with its tag string, and the same tag in InnerLayoutIdLookup; skipping
    // any one makes the layout bind to null or fail the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_app_ratings_encouragement, LAYOUT_CELLAPPRATINGSENCOURAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_base_menu_item, LAYOUT_CELLBASEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_conference_name, LAYOUT_CELLFCCCONFERENCENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_standing_header, LAYOUT_CELLFCCSTANDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_standing_item, LAYOUT_CELLFCCSTANDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_statistic_header, LAYOUT_CELLFCCSTATISTICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_statistic_leader, LAYOUT_CELLFCCSTATISTICLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_fcc_statistic_player, LAYOUT_CELLFCCSTATISTICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_game_banner_menu_item, LAYOUT_CELLGAMEBANNERMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_game_live, LAYOUT_CELLGAMELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_home_ad, LAYOUT_CELLHOMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_inbox_message, LAYOUT_CELLINBOXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_more_section, LAYOUT_CELLMORESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_more_section_item, LAYOUT_CELLMORESECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_notification, LAYOUT_CELLNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_notifications_save, LAYOUT_CELLNOTIFICATIONSSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_roster, LAYOUT_CELLROSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_schedule_game_away, LAYOUT_CELLSCHEDULEGAMEAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_schedule_game_home, LAYOUT_CELLSCHEDULEGAMEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_schedule_game_next, LAYOUT_CELLSCHEDULEGAMENEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_schedule_legend, LAYOUT_CELLSCHEDULELEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_item, LAYOUT_CELLSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_settings, LAYOUT_CELLSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_story, LAYOUT_CELLSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
  }

  /**
   * Single-root path: returns a new binding for a known layout whose view carries the expected
   * tag, null for a layout this mapper does not know, and throws for a known layout with a missing
   * or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not in the table, such as one owned by a library, gives 0, skips the
    // whole block and falls to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be verified, so the call fails at once
      // instead of building a binding over an unexpected view tree.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout; any other value throws
      // IllegalArgumentException naming the layout and echoing the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_CELLAPPRATINGSENCOURAGEMENT: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and throws, with no cast or NullPointerException.
          if(!"layout/cell_app_ratings_encouragement_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_app_ratings_encouragement is invalid. Received: " + tag);
          }
          // The binding object is built fresh on each call from the component and the already
          // inflated root view; nothing is cached here.
          return new CellAppRatingsEncouragementBindingImpl(component, view);
        }
        case  LAYOUT_CELLBASEMENUITEM: {
          if(!"layout/cell_base_menu_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_base_menu_item is invalid. Received: " + tag);
          }
          return new CellBaseMenuItemBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCCONFERENCENAME: {
          if(!"layout/cell_fcc_conference_name_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_conference_name is invalid. Received: " + tag);
          }
          return new CellFccConferenceNameBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCSTANDINGHEADER: {
          if(!"layout/cell_fcc_standing_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_standing_header is invalid. Received: " + tag);
          }
          return new CellFccStandingHeaderBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCSTANDINGITEM: {
          if(!"layout/cell_fcc_standing_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_standing_item is invalid. Received: " + tag);
          }
          return new CellFccStandingItemBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCSTATISTICHEADER: {
          if(!"layout/cell_fcc_statistic_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_statistic_header is invalid. Received: " + tag);
          }
          return new CellFccStatisticHeaderBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCSTATISTICLEADER: {
          if(!"layout/cell_fcc_statistic_leader_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_statistic_leader is invalid. Received: " + tag);
          }
          return new CellFccStatisticLeaderBindingImpl(component, view);
        }
        case  LAYOUT_CELLFCCSTATISTICPLAYER: {
          if(!"layout/cell_fcc_statistic_player_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_fcc_statistic_player is invalid. Received: " + tag);
          }
          return new CellFccStatisticPlayerBindingImpl(component, view);
        }
        case  LAYOUT_CELLGAMEBANNERMENUITEM: {
          if(!"layout/cell_game_banner_menu_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_game_banner_menu_item is invalid. Received: " + tag);
          }
          return new CellGameBannerMenuItemBindingImpl(component, view);
        }
        case  LAYOUT_CELLGAMELIVE: {
          if(!"layout/cell_game_live_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_game_live is invalid. Received: " + tag);
          }
          return new CellGameLiveBindingImpl(component, view);
        }
        case  LAYOUT_CELLHOMEAD: {
          if(!"layout/cell_home_ad_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_home_ad is invalid. Received: " + tag);
          }
          return new CellHomeAdBindingImpl(component, view);
        }
        case  LAYOUT_CELLINBOXMESSAGE: {
          if(!"layout/cell_inbox_message_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_inbox_message is invalid. Received: " + tag);
          }
          return new CellInboxMessageBindingImpl(component, view);
        }
        case  LAYOUT_CELLMORESECTION: {
          if(!"layout/cell_more_section_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_more_section is invalid. Received: " + tag);
          }
          return new CellMoreSectionBindingImpl(component, view);
        }
        case  LAYOUT_CELLMORESECTIONITEM: {
          if(!"layout/cell_more_section_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_more_section_item is invalid. Received: " + tag);
          }
          return new CellMoreSectionItemBindingImpl(component, view);
        }
        case  LAYOUT_CELLNOTIFICATION: {
          if(!"layout/cell_notification_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_notification is invalid. Received: " + tag);
          }
          return new CellNotificationBindingImpl(component, view);
        }
        case  LAYOUT_CELLNOTIFICATIONSSAVE: {
          if(!"layout/cell_notifications_save_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_notifications_save is invalid. Received: " + tag);
          }
          return new CellNotificationsSaveBindingImpl(component, view);
        }
        case  LAYOUT_CELLROSTER: {
          if(!"layout/cell_roster_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_roster is invalid. Received: " + tag);
          }
          return new CellRosterBindingImpl(component, view);
        }
        case  LAYOUT_CELLSCHEDULEGAMEAWAY: {
          if(!"layout/cell_schedule_game_away_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_schedule_game_away is invalid. Received: " + tag);
          }
          return new CellScheduleGameAwayBindingImpl(component, view);
        }
        case  LAYOUT_CELLSCHEDULEGAMEHOME: {
          if(!"layout/cell_schedule_game_home_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_schedule_game_home is invalid. Received: " + tag);
          }
          return new CellScheduleGameHomeBindingImpl(component, view);
        }
        case  LAYOUT_CELLSCHEDULEGAMENEXT: {
          if(!"layout/cell_schedule_game_next_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_schedule_game_next is invalid. Received: " + tag);
          }
          return new CellScheduleGameNextBindingImpl(component, view);
        }
        case  LAYOUT_CELLSCHEDULELEGEND: {
          if(!"layout/cell_schedule_legend_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_schedule_legend is invalid. Received: " + tag);
          }
          return new CellScheduleLegendBindingImpl(component, view);
        }
        case  LAYOUT_CELLSEARCHITEM: {
          if(!"layout/cell_search_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_search_item is invalid. Received: " + tag);
          }
          return new CellSearchItemBindingImpl(component, view);
        }
        case  LAYOUT_CELLSETTINGS: {
          if(!"layout/cell_settings_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_settings is invalid. Received: " + tag);
          }
          return new CellSettingsBindingImpl(component, view);
        }
        case  LAYOUT_CELLSTORY: {
          if(!"layout/cell_story_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cell_story is invalid. Received: " + tag);
          }
          return new CellStoryBindingImpl(component, view);
        }
        case  LAYOUT_PROGRESSLAYOUT: {
          if(!"layout/progress_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
          }
          return new ProgressLayoutBindingImpl(component, view);
        }
      }
    }
    // Reached only for layout ids missing from the table, because each of the 25 local ids has its
    // own case that either returns or throws.
    return null;
  }

  /**
   * Multi-root path: after checking that the first view has a tag, it returns null on every path
   * that does not throw, for known and unknown layouts alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before any indexing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag to resource id: a null tag or a tag not in InnerLayoutIdLookup gives 0, for example
   * "layout/cell_story_0" gives R.layout.cell_story and "layout/other_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the ternary below turns that into 0;
    // returning tmpVal directly would unbox null and throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * BR id to property name through InnerBrLookup; for example 4 gives "menuItem", while any id
   * outside 0 to 10 gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the androidx base-adapter mapper and three library mappers, all created new on each
   * call; the list capacity 4 matches the four entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alnovex.emkitmanager.DataBinderMapperImpl());
    result.add(new com.alnovex.emvenue.DataBinderMapperImpl());
    result.add(new com.alnovex.venuewallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is filled only when the class is first used, which in Java
   * happens on the first read of sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Entries must match the BR constants one for one; a BR id changed without changing this table
     * would give the wrong name or null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "color");
      sKeys.put(2, "counter");
      sKeys.put(3, "item");
      sKeys.put(4, "menuItem");
      sKeys.put(5, "name");
      sKeys.put(6, "player");
      sKeys.put(7, "pos");
      sKeys.put(8, "showLine");
      sKeys.put(9, "team");
      sKeys.put(10, "text");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder: each key is exactly the tag string that
   * getDataBinder accepts for the same layout, so a tag accepted there also resolves here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity hint only; the 25 tag keys are added once in the static block below and never
     * changed afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/cell_app_ratings_encouragement_0", R.layout.cell_app_ratings_encouragement);
      sKeys.put("layout/cell_base_menu_item_0", R.layout.cell_base_menu_item);
      sKeys.put("layout/cell_fcc_conference_name_0", R.layout.cell_fcc_conference_name);
      sKeys.put("layout/cell_fcc_standing_header_0", R.layout.cell_fcc_standing_header);
      sKeys.put("layout/cell_fcc_standing_item_0", R.layout.cell_fcc_standing_item);
      sKeys.put("layout/cell_fcc_statistic_header_0", R.layout.cell_fcc_statistic_header);
      sKeys.put("layout/cell_fcc_statistic_leader_0", R.layout.cell_fcc_statistic_leader);
      sKeys.put("layout/cell_fcc_statistic_player_0", R.layout.cell_fcc_statistic_player);
      sKeys.put("layout/cell_game_banner_menu_item_0", R.layout.cell_game_banner_menu_item);
      sKeys.put("layout/cell_game_live_0", R.layout.cell_game_live);
      sKeys.put("layout/cell_home_ad_0", R.layout.cell_home_ad);
      sKeys.put("layout/cell_inbox_message_0", R.layout.cell_inbox_message);
      sKeys.put("layout/cell_more_section_0", R.layout.cell_more_section);
      sKeys.put("layout/cell_more_section_item_0", R.layout.cell_more_section_item);
      sKeys.put("layout/cell_notification_0", R.layout.cell_notification);
      sKeys.put("layout/cell_notifications_save_0", R.layout.cell_notifications_save);
      sKeys.put("layout/cell_roster_0", R.layout.cell_roster);
      sKeys.put("layout/cell_schedule_game_away_0", R.layout.cell_schedule_game_away);
      sKeys.put("layout/cell_schedule_game_home_0", R.layout.cell_schedule_game_home);
      sKeys.put("layout/cell_schedule_game_next_0", R.layout.cell_schedule_game_next);
      sKeys.put("layout/cell_schedule_legend_0", R.layout.cell_schedule_legend);
      sKeys.put("layout/cell_search_item_0", R.layout.cell_search_item);
      sKeys.put("layout/cell_settings_0", R.layout.cell_settings);
      sKeys.put("layout/cell_story_0", R.layout.cell_story);
      sKeys.put("layout/progress_layout_0", R.layout.progress_layout);
    }
  }
}
