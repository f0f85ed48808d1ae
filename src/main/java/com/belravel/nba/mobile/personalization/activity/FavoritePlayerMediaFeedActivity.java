/*
 * Shows media for the user's favorite players and lets the user edit that list. When the sort
 * roster arrives (requested with source=wsc), onDataAvailable picks the players whose id is saved
 * and starts one media request per favorite. It then gives the adapter the sorted favorites and
 * fetches filter JSON, and the adapter is attached to the RecyclerView only once that JSON
 * decodes. Media responses are parsed on a background thread and merged into a shared id-to-items
 * map on the UI thread. A CardRefreshEvent rereads the saved ids, and the edit button opens
 * RosterListDialogFragment with colors taken from the backup URL extra.
 */
package com.belravel.nba.mobile.personalization.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanmefen.fcc.R;
import com.belravel.common.android.bus.events.CardRefreshEvent;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.model.Media;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.model.MediaSection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.RxAsyncNetworkTask;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.fragment.RosterListDialogFragment;
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton;
import com.belravel.nba.mobile.personalization.adapter.FavoritePlayerMediaFeedAdapter;
import com.belravel.nba.mobile.personalization.data.FavoritePlayerMediaFilterData;
import com.belravel.nba.mobile.personalization.interfaces.FavoritePlayerMediaFeedEditButtonClickListener;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.util.config.Config;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class FavoritePlayerMediaFeedActivity
        extends RxLoadingActivity<SortRosterData>
        implements FavoritePlayerMediaFeedEditButtonClickListener {

    private static final String TAG = "FavoritePlayerMediaFeedActivity";

    public static final String EXTRA_TITLE = "FavoritePlayerMediaFeedActivity title";

    /**
     * The backup URL is stored as a string under a fixed key, which onCreate and getColor read
     * back. A null backUp stores a null string under that key.
     */
    public static Intent buildIntent(Context context, String title, YCUrl backUp) {
        Intent intent = new Intent(context, FavoritePlayerMediaFeedActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("Extra YCUrl back up for the intent", backUp == null ? null : backUp.toString());
        return intent;
    }

    private RecyclerView recyclerView;
    private FavoritePlayerMediaFeedAdapter adapter;

    private String title;
    /**
     * Default icon style built from an empty Node. onCreate replaces it when the backup URL
     * carries a STYLE_GSON query parameter.
     */
    private Style playerIconStyle = new Style(new Node());

    /**
     * Holds the most recently started request. Each media or filter request replaces the
     * reference, and onDestroy cancels whichever one it holds.
     */
    private RxAsyncNetworkTask networkTask;
    private ArrayList<String> favoritePlayerIds;

    private ArrayList<StatisticsPlayer> allPlayers;
    private ArrayList<StatisticsPlayer> favoritedPlayers;

    private Subscription refreshSubscription;

    /**
     * Maps a player id to that player's media items and is recreated by each onDataAvailable. A
     * player whose response gave no items has no entry.
     */
    private HashMap<String, List<MediaItem>> favoritePlayerMediaItemsMap;

    /**
     * Stays null until the filter JSON decodes. The adapter is attached only once this is set.
     */
    FavoritePlayerMediaFilterData playerFilterData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Source the title parameter
        Intent intent = super.getIntent();
        if (intent.hasExtra(EXTRA_TITLE)) {
            this.title = intent.getStringExtra(EXTRA_TITLE);
        }

        if (intent.hasExtra("Extra YCUrl back up for the intent")) {
            YCUrl ycUrl = new YCUrl(intent.getStringExtra("Extra YCUrl back up for the intent"));
            // STYLE_GSON holds the Style as JSON and is decoded with Gson. An empty or absent
            // parameter keeps the default style.
            if (!TextUtils.isEmpty(ycUrl.getQueryParameter("STYLE_GSON"))){
                playerIconStyle = new Gson().fromJson(ycUrl.getQueryParameter("STYLE_GSON"), Style.class);
            }
        }

        setContentView(R.layout.favorite_player_media_feed_activity);

        recyclerView = findViewById(R.id.players_item_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        favoritePlayerIds = new ArrayList<>();
        if (FavoritePlayersSingleton.INSTANCE.canAddFavoritePlayer(this)){
            if (FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(this) != null){
                favoritePlayerIds.clear();
                favoritePlayerIds.addAll(FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(this));
            }
        }

        // The adapter is created and given the edit listener here, but it is attached to the
        // RecyclerView only after filter data loads.
        adapter = new FavoritePlayerMediaFeedAdapter(playerIconStyle);

        adapter.setEditButtonListener(this);
        // On each CardRefreshEvent the saved ids are reread before loadData is called. The ids are
        // replaced when adding is allowed and prefs hold a list, and cleared when prefs return
        // null. They are left unchanged when adding is not allowed but a list exists.
        refreshSubscription = RxBus.getInstance().register(CardRefreshEvent.class, new Action1<CardRefreshEvent>() {
            @Override
            public void call(CardRefreshEvent cardRefreshEvent) {
                if (FavoritePlayersSingleton.INSTANCE.canAddFavoritePlayer(FavoritePlayerMediaFeedActivity.this)
                        && FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(FavoritePlayerMediaFeedActivity.this) != null) {
                    favoritePlayerIds.clear();
                    favoritePlayerIds.addAll(FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(FavoritePlayerMediaFeedActivity.this));
                } else if (FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(FavoritePlayerMediaFeedActivity.this) == null) {
                    favoritePlayerIds.clear();
                }

                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancel query (doesn't do anything if request completed)
        if (networkTask != null) {
            networkTask.cancel();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("Favorite Player Fragment");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // Unsubscribing stops RxBus from delivering refresh events to this destroyed activity.
        if (!refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onDataAvailable(SortRosterData rosterData) {
        allPlayers = new ArrayList<>();
        favoritedPlayers = new ArrayList<>();
        favoritePlayerMediaItemsMap = new HashMap<>();

        // When the roster is null or has no sections, the adapter keeps its previous players and
        // no filter request is made.
        if (rosterData != null && rosterData.sections.size() > 0) {
            for (SortRosterSection sortRosterSection : rosterData.sections) {
                if (sortRosterSection.players != null && sortRosterSection.players.size() > 0) {
                    allPlayers.addAll(sortRosterSection.players);

                    for (StatisticsPlayer player : sortRosterSection.players) {
                        if (favoritePlayerIds.contains(player.id)) {
                            favoritedPlayers.add(player);

                            // One request per favorite, started while iterating. Responses may
                            // complete in any order, and each adds only its own entry to the map.
                            getPlayerMediaData(player.id);
                        }
                    }
                }
            }

            adapter.setPlayerList(favoritedPlayers);
            adapter.sortPlayers();

            // The filter fetch starts after the media requests, and neither waits for the other.
            getFavoritePlayerMediaFilterData();
        }
    }

    @Override
    protected Class<SortRosterData> getClazz() {
        return SortRosterData.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String loading_path = FavoritePlayerMediaFeedActivity.this.getString(R.string.base_url);
                String loading_url = FavoritePlayerMediaFeedActivity.this.getResources().getString(R.string.LOADING_PATH_SORT_ROSTER);

                String url = loading_path + loading_url;
                return url;
            }
        });
    }


    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("source", "wsc");
                return params;
            }
        });
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_media_filter;
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        String fallbackTitle = getResources().getString(R.string.favorite_player_media_feed_activity_default_title);
        // title stays null when the intent has no title extra, so the default title resource is
        // shown instead.
        String titleToUse = (title != null) ? title : fallbackTitle;
        setTitle(titleToUse);
    }

    private void getPlayerMediaData(final String id) {
        String baseUrl = Config.getBaseUrl();
        String localUrl = getString(R.string.LOADING_PATH_FILTER_MEDIA_ITEM);

        // The path resource is a format string filled with "player" and the id, in that order; for
        // id "42" both values are substituted, then the default connection parameters are
        // appended.
        String urlWithParam = String.format(localUrl, "player", id);
        String urlWithParams = ConnectionFactory.addQueryParameters(baseUrl + urlWithParam, ConnectionFactory.DEFAULT_PARAMETERS);
        Request request = new Request.Builder()
                .url(urlWithParams)
                .build();

        networkTask = new RxAsyncNetworkTask(request).execute(new RxAsyncNetworkTask.Callback() {
            @Override
            public void onResponse(final Response response) {
                if (response.isSuccessful()) {
                    // Reading and parsing the body run on a new thread. Map and adapter updates
                    // are posted back with runOnUiThread so they happen on the UI thread.
                    new Thread() {
                        public void run() {
                            Media media = null;
                            try {
                                // Convert response to node and construct media object
                                Node node = NodeFactory.nodeFromString(response.body().string());
                                media = new Media(node);


                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            final List<MediaItem> mediaItems = new ArrayList<>();
                            if (media != null) {
                                for (MediaSection section : media.mediaSections) {
                                    mediaItems.addAll(section.getItems());
                                }
                            }

                            runOnUiThread(() -> {
                                if (mediaItems.size() > 0) {
                                    favoritePlayerMediaItemsMap.put(id, mediaItems);
                                }
                                // The whole map is handed over each time, so the adapter sees
                                // every result received so far.
                                adapter.setMediaMap(favoritePlayerMediaItemsMap);
                                adapter.notifyDataSetChanged();
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private void getFavoritePlayerMediaFilterData() {
        // The filter URL comes straight from a string resource, without the base URL or the
        // default query parameters used for media requests.
        String baseurl = getResources().getString(R.string.favorite_player_filter_json);

        Request request = new Request.Builder()
                .url(baseurl)
                .build();

        networkTask = new RxAsyncNetworkTask(request).execute(new RxAsyncNetworkTask.Callback() {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        Reader bodyChar = response.body().charStream();

                        // Any decoding error is caught and logged, leaving playerFilterData as it
                        // was, which is null on the first load.
                        playerFilterData = gson.fromJson(bodyChar, FavoritePlayerMediaFilterData.class);

                    } catch(Exception ex) {
                        DLog.v(TAG, "JSON decode response error: " + ex);
                    }

                    if (playerFilterData != null) {
                        adapter.setFilterData(playerFilterData);
                        // Until this runs, the RecyclerView has no adapter and shows no rows, even
                        // if media results have already arrived.
                        recyclerView.setAdapter(adapter);
                    }


                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Reads a color from the backup URL's query parameter and parses it as a decimal integer, so a
     * value of "-1" returns -1. An absent extra or empty parameter falls back to the color
     * resource.
     */
    private int getColor(String parameter, int resId){
        String jsonString = getIntent().getStringExtra("Extra YCUrl back up for the intent");

        if (!TextUtils.isEmpty(jsonString)){
            Uri mUri = Uri.parse(jsonString);
            String hexValue = mUri.getQueryParameter(parameter);

            if (!TextUtils.isEmpty(hexValue)){
                return Integer.parseInt(hexValue);
            }
        }
        return getResources().getColor(resId);
    }

    @Override
    public void onEditButtonClicked() {
        // The dialog opens only when the last roster load produced at least one player.
        if (allPlayers.size() > 0){

            // The first eight colors come from the backup URL parameters with resource fallbacks.
            // The last two always come from resources.
            RosterListDialogFragment dialog = RosterListDialogFragment.newInstance(allPlayers, favoritedPlayers,
                    getColor("card-borderColor", R.color.cards_border_color),
                    getColor("card-backgroundColor", R.color.cards_BG_color),
                    getColor("card-tintColor", R.color.cards_tint_primary_color),
                    getColor("card-primaryTextColor", R.color.cards_primary_text_color),
                    getColor("card-secondaryTextColor", R.color.cards_secondary_text_color),
                    getColor("card-secondaryTintColor", R.color.cards_tint_secondary_color),
                    getColor("card-tertiaryTintColor", R.color.cards_tint_tertiary_color),
                    getColor("card-tertiaryTextColor", R.color.cards_tertiary_tint_text_color),
                    0, false, "", this,
                    getResources().getColor(R.color.cards_primary_tint_text_color),
                    getResources().getColor(R.color.cards_secondary_tint_text_color));

            // Same tag-based replace as in the dialog wrapper activity: any earlier dialog is
            // removed in the same transaction before the new one is added and committed.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("Favorite Player Fragment");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(dialog, "Favorite Player Fragment").commitAllowingStateLoss();
        }
    }
}
