package com.belravel.nba.mobile.live.cameras;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.xml.Node;
import com.lanmefen.fcc.network.Backend;

/**
 * This is a subclass of FencedCameraSelectionActivity.
 * Developers can create new configurations of this activity by modifying the loadWithNode(Node node)
 * method to fit their custom Menu XML.
 */
public class CustomFencedCameraSelectionActivity extends FencedCameraSelectionActivity {

    private static final String KEY_PATH = "key_path";

    /**
     * Here you can implement custom parsing for any data specific to your new root level node
     *
     * @param node base root level node
     */
    @Override
    protected void loadWithNode(Node node) {
        // The base parser runs first; the header is handled only on top of it.
        super.loadWithNode(node);

        if(node.hasChildWithName("HeaderText")) {
            String header_text = node.getTextForChild("HeaderText");
            // A missing or empty HeaderText leaves the header view as the layout defines it.
            if(header_text != null && !header_text.isEmpty()) {
                addHeaderText(header_text);
            }
        }
    }

    @Override
    protected String getLoadingUrl() {

        Intent intent = getIntent();

        if(intent != null && intent.hasExtra(KEY_PATH)) {
            String path = intent.getStringExtra(KEY_PATH);
            // The path is appended with no separator, so base_url plus "cams.xml" must already
            // form a valid url.
            return Backend.INSTANCE.url(getString(R.string.base_url) + path);
        }

        // Without a path extra, the url from the base class is used.
        return super.getLoadingUrl();
    }

    /**
     * A default method for adding a header text underneath the title bar
     * @param text header text to show
     */
    private void addHeaderText(final String text) {
        // The view changes are posted to the UI thread, whichever thread loadWithNode runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layout must contain header_view and header_text_view, or this throws
                // NullPointerException.
                View header = findViewById(R.id.header_view);
                header.setVisibility(View.VISIBLE);

                TextView header_text = (TextView) header.findViewById(R.id.header_text_view);
                header_text.setText(text);
            }
        });
    }

    /**
     * Default Intent Builder
     * @param context activity context
     * @return the intent
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, CustomFencedCameraSelectionActivity.class);
    }

    /**
     * Intent Builder using a path to a URL
     * @param context activity context
     * @param path path to URL containing XML configuration
     * @return the intent
     */
    public static Intent buildIntent(Context context, String path) {
        Intent intent = new Intent(context, CustomFencedCameraSelectionActivity.class);
        intent.putExtra(KEY_PATH, path);
        return intent;
    }

    /**
     * Intent builder that passes an id and a title for this activity.
     * @param context activity context
     * @param key id to access the data for this activity
     * @param name name to label the data for this activity
     * @return the intent
     */
    public static Intent buildIntent(Context context, String key, String name)
    {
        Intent intent = new Intent(context, CustomFencedCameraSelectionActivity.class);
        // These extras are keyed by literal strings, so any reader must use exactly these
        // spellings.
        intent.putExtra("YinzMenuActivity id param", key);
        intent.putExtra("YinzMenuActivity title param", name);
        return intent;
    }

    @Override
    public boolean getLockToPortrait() {
        return false;
    }
}
