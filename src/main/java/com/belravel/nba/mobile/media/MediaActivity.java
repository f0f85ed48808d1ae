package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.Media;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.model.MediaSection;
import com.belravel.common.android.xml.Node;

/**
 * A list of media: the feed at base_url + the "path" extra ({@link Media}), one line per item under
 * its section heading; a tap plays the item.
 */
public class MediaActivity extends LoadingActivity {
    private LinearLayout list;
    private Media media;

    /** Opens the item's address with whatever plays it; {@code videoKind} ("VOD") marks a video on demand. */
    public static void playMediaItem(Activity activity, MediaItem item, String videoKind) {
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        } catch (ActivityNotFoundException e) {
            // nothing plays it
        }
    }

    @Override
    protected void populateViews() {
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected String getLoadingId() {
        return path == null ? "" : path;
    }

    @Override
    protected void loadWithNode(Node root) {
        media = new Media(root);
    }

    @Override
    protected void populate() {
        list.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (MediaSection section : media.mediaSections) {
            TextView heading = new TextView(this);
            heading.setText(section.heading);
            heading.setPadding(pad, pad, pad, 0);
            list.addView(heading);
            for (final MediaItem item : section.getItems()) {
                TextView line = new TextView(this);
                line.setText(item.title);
                line.setPadding(pad, pad, pad, pad);
                line.setOnClickListener(v -> playMediaItem(MediaActivity.this, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null));
                list.addView(line);
            }
        }
    }
}
