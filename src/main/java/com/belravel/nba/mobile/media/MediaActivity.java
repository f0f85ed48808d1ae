/*
 * Runs in two modes, chosen by whether the intent carries a MediaItem. With an item, loadRequired
 * is false and populate shows its title, description and URL. Without one, loadWithNode parses the
 * feed's media children into items, and populate lists their titles, each tap opening that item
 * through playMediaItem. Read state is one string set of item ids in a private preferences file,
 * shared by markItemAsRead and isItemRead. populateViews must run before loadRequired and
 * populate, since they read the mediaItem and list it sets.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.lanmefen.fcc.network.Backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The media screen. Opened with the "path" param it lists the media of that feed
 * (base_url + path: a root element with {@code <media>} children, see {@link MediaItem}); a tap
 * opens the item. Opened through {@link #playMediaItem} it shows that one item: its title,
 * description and address (no video player here: nothing plays). Items opened are remembered as
 * read.
 */
public class MediaActivity extends LoadingActivity {
    public static final String EXTRA_MEDIA_ITEM = "Media activity extra media item";
    /** Camera streams go to the test video player instead of the stream screens. */
    public static boolean MP_VIDEO = false;

    /**
     * Name of the preferences file. The whole read history lives in it under READ_IDS.
     */
    static final String READ_PREFERENCES = "media_read_items";
    private static final String READ_IDS = "ids";

    protected MediaItem mediaItem;
    protected final List<MediaItem> items = new ArrayList<>();
    private LinearLayout list;

    public static void playMediaItem(Context context, MediaItem item, String analyticsMajor) {
        playMediaItem(context, item, analyticsMajor, null);
    }

    /** Opens the item (marking it read), named for analytics by major and minor (the item id when null). */
    public static void playMediaItem(Context context, MediaItem item, String analyticsMajor, String analyticsMinor) {
        // The item is marked read when the open is requested, before the new screen starts.
        markItemAsRead(item, context);
        Intent intent = new Intent(context, MediaActivity.class)
                .putExtra(EXTRA_MEDIA_ITEM, item)
                .putExtra(YinzMenuActivity.TITLE_PARAM, item.title)
                .putExtra(YinzMenuActivity.MAJOR_RES_PARAM, analyticsMajor)
                .putExtra(YinzMenuActivity.MINOR_RES_PARAM, analyticsMinor == null ? item.id : analyticsMinor);
        // Starting an activity from a context that isn't an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void markItemAsRead(MediaItem item, Context context) {
        // An item without an id can't be recorded, so it is never marked read.
        if (item == null || TextUtils.isEmpty(item.id)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(READ_PREFERENCES, Context.MODE_PRIVATE);
        // Copied into a new set because the set returned by getStringSet must not be modified in
        // place.
        Set<String> ids = new HashSet<>(preferences.getStringSet(READ_IDS, new HashSet<>()));
        // add returns false for an id that is already stored, which skips a write that would
        // change nothing.
        if (ids.add(item.id)) {
            preferences.edit().putStringSet(READ_IDS, ids).apply();
        }
    }

    /** Whether the item with this id was opened before. */
    public static boolean isItemRead(String id, Context context) {
        // An id that was never marked gives false. A null id also gives false, because a null id
        // is never stored.
        return context.getSharedPreferences(READ_PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(READ_IDS, new HashSet<>()).contains(id);
    }

    @Override
    protected void populateViews() {
        // Null when the screen was opened with a path rather than through playMediaItem, and that
        // null puts the screen in list mode.
        mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected boolean loadRequired() {
        // A single item needs no feed, so loading runs only in list mode.
        return mediaItem == null;
    }

    @Override
    protected String getLoadingUrl() {
        // Without a path param, the base class chooses the URL. Otherwise the URL is base_url plus
        // path, passed through Backend.url.
        if (TextUtils.isEmpty(path)) {
            return super.getLoadingUrl();
        }
        return Backend.INSTANCE.url(getString(com.lanmefen.fcc.R.string.base_url) + path);
    }

    @Override
    protected void loadWithNode(Node root) {
        // Parsed into a local list first, so items is swapped in one locked step and populate,
        // which takes the same lock, never sees it half filled.
        List<MediaItem> loaded = new ArrayList<>();
        for (Node node : root.getChildrenWithName("media")) {
            loaded.add(new MediaItem(node));
        }
        synchronized (items) {
            items.clear();
            items.addAll(loaded);
        }
    }

    @Override
    protected void populate() {
        // Cleared so a reload replaces the rows instead of adding to them.
        list.removeAllViews();
        // Item mode wins: any loaded feed list is ignored when an item was passed in.
        if (mediaItem != null) {
            addText(mediaItem.title, 20);
            addText(mediaItem.description, 14);
            addText(mediaItem.url, 12);
            return;
        }
        synchronized (items) {
            for (final MediaItem item : items) {
                TextView row = addText(item.title, 16);
                row.setTag(item);
                // Each tap opens a new screen for that item and marks it read. It uses this
                // screen's analytics major, and the item id as the minor.
                row.setOnClickListener(v -> playMediaItem(this, item, getAnalyticsMajorString()));
            }
        }
    }

    private TextView addText(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        // Padding is 12dp on the sides and 6dp on top and bottom, which is 24px and 12px at
        // density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        // Empty or null text still adds a view but hides it with GONE, so a missing field leaves
        // no gap. An item with no title gets no visible row in the list.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        list.addView(view);
        return view;
    }
}
