/*
 * Loads the venue's ride-share places from a feed, lists each one as a tappable row and opens the
 * detail screen for the tapped place. loadWithNode parses every Location element into a fresh list
 * and then swaps it into the shared locations list under that list's lock. populate later rebuilds
 * the rows from the same list under the same lock, so it never walks a list that a load is
 * clearing. The tapped Location reaches the detail screen through that screen's static field, set
 * just before the activity starts.
 */
package com.belravel.nba.mobile.uber;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.lanmefen.fcc.R;

import java.util.ArrayList;

/**
 * The ride-share places of the venue, from the feed at {@code LOADING_PATH_UBER_LOCATIONS} (+ the
 * id extra): {@code <Locations><Location>} elements with children Title, Description, VenueName,
 * ImageUrl, DropOffOnly, PickUpOnly, Latitude, Longitude and {@code <Service>} elements (Type,
 * LogoUrl, ClientId). A tapped place opens its detail. This build takes no location fix, so the
 * rider counts as outside the venue's radius (the place is the drop-off).
 */
public class UberMapActivity extends LoadingActivity {

    /** A place riders are dropped off at or picked up from, and the ride services that serve it. */
    public static class Location {
        public String title;
        public String locationDescription;
        public String venueName;
        public String imageUrl;
        public boolean dropOffOnly;
        public boolean pickUpOnly;
        public String latitude;
        public String longitude;
        /**
         * One entry per Service child, in document order; the list is empty when the place names
         * no service.
         */
        public ArrayList<Service> services = new ArrayList<>();

        /** A picture the feed leaves out is null (no picture), not an empty address. */
        static String nullWhenEmpty(String text) {
            // Both an absent (null) and an empty text end as null, so callers need only a single
            // null check.
            return text == null || text.isEmpty() ? null : text;
        }

        /**
         * Reads each child once. DropOffOnly and PickUpOnly go through getBooleanChildWithName,
         * while Latitude and Longitude stay as the feed's text.
         */
        public Location(Node node) {
            title = node.getTextForChild("Title");
            locationDescription = node.getTextForChild("Description");
            venueName = node.getTextForChild("VenueName");
            imageUrl = nullWhenEmpty(node.getTextForChild("ImageUrl"));
            dropOffOnly = node.getBooleanChildWithName("DropOffOnly");
            pickUpOnly = node.getBooleanChildWithName("PickUpOnly");
            latitude = node.getTextForChild("Latitude");
            longitude = node.getTextForChild("Longitude");
            for (Node service : node.getChildrenWithName("Service")) {
                services.add(new Service(service));
            }
        }

        /** A ride service at a place: its kind ("uber", "lyft"), logo and the app's client id with it. */
        public static class Service {
            public String logoURL;
            public String type;
            public String clientID;

            /**
             * Only LogoUrl is turned into null when empty; an empty Type or ClientId is kept as it
             * is.
             */
            public Service(Node node) {
                type = node.getTextForChild("Type");
                logoURL = nullWhenEmpty(node.getTextForChild("LogoUrl"));
                clientID = node.getTextForChild("ClientId");
            }
        }
    }

    /**
     * Shared by loadWithNode and populate. Every read and write is synchronized on this final list
     * itself, so the lock object never changes.
     */
    private final ArrayList<Location> locations = new ArrayList<>();
    /**
     * The row container, found in populateViews; populate clears and refills it.
     */
    private LinearLayout list;

    @Override
    protected void populateViews() {
        setContentView(R.layout.table_list);
        list = (LinearLayout) findViewById(R.id.table_list_frame);
    }

    @Override
    protected void populateTitlebar() {
        // Keeps a title already set for the screen and falls back to the ride-share string only
        // when there is none.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.uber);
        }
        super.populateTitlebar();
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_UBER_LOCATIONS;
    }

    @Override
    protected void loadWithNode(Node root) {
        // Parses into a local list first, so the shared list is locked only for the quick
        // clear-and-copy and not for the parsing.
        ArrayList<Location> loaded = new ArrayList<>();
        for (Node node : root.getChildrenWithName("Location")) {
            loaded.add(new Location(node));
        }
        synchronized (locations) {
            locations.clear();
            locations.addAll(loaded);
        }
    }

    @Override
    protected void populate() {
        // Drops the previous rows so that a repeated populate does not stack duplicates.
        list.removeAllViews();
        synchronized (locations) {
            for (final Location location : locations) {
                // Inflated against the list but not attached, so the layout params apply; addView
                // below attaches it.
                View row = inflate.inflate(R.layout.table_item_row, list, false);
                format.formatTextView(row, R.id.table_item_title, location.title);
                format.formatTextView(row, R.id.table_item_description, location.locationDescription, true);
                format.setViewVisibility(row, R.id.table_item_icon, View.GONE);
                row.setOnClickListener(v -> {
                    // The place goes to the detail screen through its static field rather than
                    // through the intent, so it must be assigned before startActivity.
                    UberLocationDetailActivity.location = location;
                    Intent intent = new Intent(this, UberLocationDetailActivity.class);
                    intent.putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, false);
                    startActivity(intent);
                });
                list.addView(row);
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.uber;
    }
}
