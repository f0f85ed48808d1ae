/*
 * Shows one player's page: it reads the player id, an optional image URL and favorite-player
 * objects from the launching intent, then lets LoadingActivity fetch a Node for that id under the
 * player loading path. loadWithNode turns the node into PlayerData, and populate then fills the
 * views that populateViews looked up: the player card, bio, media cards, season and career bar
 * graphs, and stat tables. In the D-League build it also keeps a favorites list serialized in a
 * private file. That list is read in onCreate, toggled from the star menu item, reported to
 * BetterC2DMManager and written back in onPause. Layout variants are handled by null checks on
 * views that a layout may leave out.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats;
import com.belravel.nba.mobile.util.config.Config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A LoadingActivity for one player. The two listener interfaces are met by the Adobe extra-vars
 * method and by empty registration callbacks at the end of the class.
 */
public class TabletPlayerActivity extends LoadingActivity implements AdobeManager.LoadingAdobeTracker, BetterC2DMManager.RegistrationListener {

    public static final String EXTRA_PLAYER = "Player activity extra player";
    public static final String EXTRA_ID = "Player activity extra player id";
    /**
     * Unlike the other keys this one is not final, yet onCreate uses it as an extras key in the
     * same way.
     */
    public static String IMAGE_URL = "tablet player activity imageUrl data";
    public static final String LEAGUE_PLAYER_LIST = "Player activity extra player list";
    /**
     * Name of the file in the app's private storage that holds the serialized ArrayList of
     * FavoritePlayer.
     */
    public static final String FAV_PLAYER_FILE_NAME ="fav_players";
    /**
     * Default SharedPreferences key that turns true once the phone overlay has been tapped away.
     */
    private static final String OVERLAY_ACK = "d league player page overlay ack";
    /**
     * Set only from the "YinzMenuActivity id param" extra when it is non-empty. It serves as the
     * loading id and the analytics minor string, and is matched against FavoritePlayer.playerID.
     */
    private String playerId;
    /**
     * When set, populateViews loads it into the card image at once, and populate then skips the
     * low-res image from the loaded data.
     */
    private String imageUrl;
    /**
     * Null until loadWithNode runs; populate, onClick, the bio button and getAdobePageDetail all
     * read it.
     */
    private PlayerData data;
    private TextView seg1;
    private TextView seg2;
    private View relatedMediaButtonFrame;
    private TextView relatedMediaButton;
    private TextView playerCardName;
    private TextView playerCardBasicInfo;
    private TextView playerCardCollege;
    private TextView playerCardBirthday;
    private TextView playerCardExperience;
    private TextView playerCardAge;
    private ImageView playerCardImage;
    private ImageView playerCardHiResImg;
    private TextView playerCardPosition;
    private TextView playerCardNumber;
    /**
     * Six heading/value slots in the order one..six; populate fills slot i from leader stat i.
     */
    private ArrayList<PlayerCardStat> stats;
    private VerticalBarStatView seasonBarGraph;
    private VerticalBarStatView careerBarGraph;
    private LinearLayout statsFrame;
    @BindView(R.id.player_twitter_label) TextView playerTwitterLabel;
    @BindView(R.id.player_read_more_label) TextView playerReadMoreLabel;
    @BindView(R.id.player_activity_bio_card) CardView playerBioCard;
    @BindView(R.id.player_activity_bio_card_text) TextView playerActivityBioCardText;
    @BindView(R.id.player_activity_bio_card_layout) RelativeLayout playerActivityBioCardLayout;
    /**
     * Screen width in pixels from onCreate; addMediaItem splits it evenly among the grid columns.
     */
    private int width;
    private ShareLauncher mShareLauncher;
    /**
     * Player list from the extras, searched by id when no single player was passed.
     */
    private ArrayList<FavoritePlayer> players;
    private FavoritePlayer player;
    /**
     * Drives the star icon and decides whether the menu action adds or removes.
     */
    private boolean isFavorite;
    /**
     * In-memory copy of the favorites file; edits made here only reach disk in onPause.
     */
    private ArrayList<FavoritePlayer> selectedFavorites;
    /**
     * Stays null unless the node has a PlayerCard child that holds a TwitterKit child.
     */
    private TwitterKitData twitterKitData;


    /**
     * Copies menu parameters and player extras into fields before super.onCreate, so they are set
     * by the time the base class runs. Afterwards it builds the share launcher, records the screen
     * width and, in D-League, loads the saved favorites to set isFavorite.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Pull data out of the launching intent
        Intent intent = getIntent();
        if (intent != null) {

            // Each menu parameter overwrites its inherited field only when its extra is present;
            // otherwise the field keeps its current value.
            if (intent.hasExtra("YinzMenuActivity title param")) {mTitle = intent.getStringExtra( "YinzMenuActivity title param" );}
            if (intent.hasExtra("YinzMenuActivity major res param")) {this.analyticsMajorRes = intent.getStringExtra( "YinzMenuActivity major res param" );}
            if (intent.hasExtra("YinzMenuActivity minor res param")) {this.analyticsMinorRes = intent.getStringExtra( "YinzMenuActivity minor res param" );}
            if (intent.hasExtra("YinzMenuActivity path param")) {path = intent.getStringExtra( "YinzMenuActivity path param" );}
            if (intent.hasExtra("YinzMenuActivity id param")) {id_2 = intent.getStringExtra( "YinzMenuActivity id param" );}
            if (intent.hasExtra("YinzMenuActivity url param")) {url = intent.getStringExtra( "YinzMenuActivity url param" );}

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // id_2 was just filled from the id extra, so playerId stays null when that extra
                // is missing or empty.
                if (!TextUtils.isEmpty(id_2))
                    playerId = id_2;
                if (extras.containsKey(IMAGE_URL)) {
                    imageUrl = extras.getString(IMAGE_URL);
                }
                if(extras.containsKey(LEAGUE_PLAYER_LIST)){
                    players = (ArrayList<FavoritePlayer>) extras.getSerializable(LEAGUE_PLAYER_LIST);
                }
                if(extras.containsKey(EXTRA_PLAYER)){
                    player = (FavoritePlayer) extras.getSerializable(EXTRA_PLAYER);
                }
            }
        }
        // Called only after the extras are read, so the inherited title, analytics, path, id and
        // url fields already hold the intent's values.
        super.onCreate(savedInstanceState);

        // Created after super.onCreate. getAnalyticsMinorString returns playerId, which is already
        // set at this point.
        mShareLauncher = new ShareLauncher( this, this.getAnalyticsMajorString(), this.getAnalyticsMinorString() );

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width in pixels of the default display at creation time; it is not updated later.
        width = size.x;
        if(Config.isNBADLeagueApp()){
            isFavorite = false;
            selectedFavorites = new ArrayList<>();
            // If the file is missing or unreadable, the exception is only printed and
            // selectedFavorites stays the empty list made above.
            try {
                FileInputStream fis = openFileInput(FAV_PLAYER_FILE_NAME);
                ObjectInputStream ois = new ObjectInputStream(fis);
                selectedFavorites = (ArrayList<FavoritePlayer>) ois.readObject();
                // Closing the ObjectInputStream also closes the underlying FileInputStream, so the
                // second close is a repeat call on a stream that is already closed.
                ois.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // isFavorite becomes true as soon as any saved entry has the same id as this page's
            // player.
            for(FavoritePlayer favoritePlayer : selectedFavorites){
                if(playerId.equals(favoritePlayer.playerID)){
                    isFavorite = true;
                    break;
                }
            }
        }
    }

    /**
     * In D-League builds it inflates the favorite menu and shows a full star for a favorite.
     * Otherwise the icon from the menu resource is kept, tinted by YinzMenuActivity.tintMenuIcon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(Config.isNBADLeagueApp()) {
            getMenuInflater().inflate(R.menu.favorite_activity, menu);
            MenuItem menuItem = menu.findItem(R.id.action_favorite);
            if (menuItem != null) {
                if (isFavorite) {
                    menuItem.setIcon(R.drawable.icon_star_full);
                }
                YinzMenuActivity.tintMenuIcon(this, menuItem);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles only the favorite action, and only in D-League builds. Every other item returns
     * false without reaching super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(Config.isNBADLeagueApp()) {
            if (item.getItemId() == R.id.action_favorite) {
                if (isFavorite) {
                    //Remove from list
                    for(FavoritePlayer favoritePlayer : selectedFavorites){
                        if(playerId.equals(favoritePlayer.playerID)){
                            selectedFavorites.remove(favoritePlayer);
                            BetterC2DMManager.removeFavoritePlayer(favoritePlayer, this);
                            AnalyticsManager.registerPlayerUnFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), this.playerId);
                            isFavorite = false;
                            // The loop must stop right after remove, because advancing the
                            // for-each iterator over a list that has just changed would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                } else {
                    //Add to list
                    if(player != null){
                        selectedFavorites.add(player);
                        BetterC2DMManager.addFavoritePlayer(player, this);
                        AnalyticsManager.registerPlayerFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), this.playerId);
                        isFavorite = true;
                    } else if (players != null) {
                        for(FavoritePlayer favoritePlayer : players){
                            if(playerId.equals(favoritePlayer.playerID)){
                                selectedFavorites.add(favoritePlayer);
                                BetterC2DMManager.addFavoritePlayer(favoritePlayer, this);
                                AnalyticsManager.registerPlayerFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), this.playerId);
                                isFavorite = true;
                                break;
                            }
                        }
                    }
                }
                // The icon follows the resulting state, so a failed add still shows the empty
                // star.
                item.setIcon(isFavorite ? R.drawable.icon_star_full : R.drawable.icon_star_empty);
                YinzMenuActivity.tintMenuIcon(this, item);
                return true;
            } else
                return false;
        } else{
                return false;
        }
    }

    /**
     * Rewrites the whole favorites list on every pause. MODE_PRIVATE replaces the old file
     * contents, so the file always mirrors selectedFavorites. Write failures are only printed.
     */
    @Override
    protected void onPause() {
        if(Config.isNBADLeagueApp()) {
            try {
                FileOutputStream fos = openFileOutput(FAV_PLAYER_FILE_NAME,MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(selectedFavorites);
                oos.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    /**
     * Inflates the layout, binds the ButterKnife fields and looks up the other views before any
     * data exists. populate later fills them and decides what is visible.
     */
    @Override
    protected void populateViews() {
        setContentView(R.layout.tablet_player_activity);
        ButterKnife.bind(this);

        if (playerBioCard != null) {
            // The bio card starts hidden; populate shows it only when there is bio text for the
            // current device type.
            playerBioCard.setVisibility(View.GONE);
        }

        relatedMediaButton = (TextView) findViewById(R.id.player_activity_related_media_button);
        if (relatedMediaButton != null) {
            // The news icon goes to the right-hand compound slot, with 5 dp of padding, as
            // converted by dpToPx.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_news);
            if (drawable != null) {
                Drawable compat = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTint(compat, getResources().getColor(R.color.related_media_text_tint));
                relatedMediaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                relatedMediaButton.setCompoundDrawablePadding(dpToPx(5));
            }
        }
        relatedMediaButtonFrame = findViewById(R.id.player_activity_related_media_button_frame);

        // Same treatment for the Twitter label, tinted with a fixed hex colour and given 2 dp of
        // padding.
        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.icon_twitter);
        if (playerTwitterLabel != null && drawable != null) {
            Drawable compat = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(compat, Color.parseColor("#4099FF"));
            playerTwitterLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            playerTwitterLabel.setCompoundDrawablePadding(dpToPx(2));
        }

        if (playerReadMoreLabel != null) {
            playerReadMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_add, 0);
            playerReadMoreLabel.setCompoundDrawablePadding(dpToPx(2));
            ((ViewGroup)playerReadMoreLabel.getParent()).invalidate();
        }

        playerCardName = (TextView) findViewById(R.id.player_activity_player_card_name);
        playerCardBasicInfo =(TextView)findViewById(R.id.player_activity_player_basic_info);
        playerCardCollege = (TextView) findViewById(R.id.player_activity_player_card_college);
        playerCardBirthday = (TextView) findViewById(R.id.player_activity_player_card_birthday);
        playerCardExperience = (TextView) findViewById(R.id.player_activity_player_card_experience);
        playerCardAge = (TextView) findViewById(R.id.player_activity_player_card_age);
        playerCardImage = (ImageView) findViewById(R.id.player_activity_player_card_image);
        playerCardHiResImg = (ImageView) findViewById(R.id.hi_res_player_card_image);
        playerCardPosition = (TextView) findViewById(R.id.player_activity_player_card_position);
        playerCardNumber = (TextView) findViewById(R.id.player_activity_player_card_number);
        // The six slots are added in the same order as their heading and stat views in the layout.
        stats = new ArrayList<PlayerCardStat>();
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_one), (TextView) findViewById(R.id.player_activity_player_card_heading_one)));
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_two), (TextView) findViewById(R.id.player_activity_player_card_heading_two)));
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_three), (TextView) findViewById(R.id.player_activity_player_card_heading_three)));
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_four), (TextView) findViewById(R.id.player_activity_player_card_heading_four)));
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_five), (TextView) findViewById(R.id.player_activity_player_card_heading_five)));
        stats.add(new PlayerCardStat((TextView) findViewById(R.id.player_activity_player_card_stat_six), (TextView) findViewById(R.id.player_activity_player_card_heading_six)));

        seasonBarGraph = (VerticalBarStatView) findViewById(R.id.season_bar_stat_view);
        careerBarGraph = (VerticalBarStatView) findViewById(R.id.career_bar_stat_view);
        seg1 = (TextView) findViewById(R.id.button_seg_left);
        seg2 = (TextView) findViewById(R.id.button_seg_right);
        statsFrame = (LinearLayout) findViewById(R.id.player_activity_stats_frame);
        // Both segment buttons go to this class's onClick. The left one starts selected, which
        // matches the season graph being the one shown first.
        if (seg2 != null) {
            seg2.setOnClickListener(this);
        }
        if (seg1 != null) {
            seg1.setOnClickListener(this);
            seg1.setSelected(true);
        }

        // The image passed in the intent is shown right away, before the player node has loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(playerCardImage);
        }

    }


    /**
     * The player id from the intent is the id the loader fetches.
     */
    @Override
    protected String getLoadingId() {
        return this.playerId;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_PLAYER;
    }

    /**
     * No URL is supplied; the path resource and the id are the other inputs offered to the loader.
     */
    @Override
    protected String getLoadingUrl() {
        return null;
    }

    /**
     * Parses the whole node into PlayerData and pulls Twitter data only from the nested
     * PlayerCard/TwitterKit child when that child exists.
     */
    @Override
    protected void loadWithNode(Node node) {
        data = new PlayerData(node);
        if(node.hasChildWithName("PlayerCard")){
            if(node.getChildWithName("PlayerCard").hasChildWithName("TwitterKit")) {
                twitterKitData = new TwitterKitData(node.getChildWithName("PlayerCard").getChildWithName("TwitterKit"));
            }
        }
    }

    /**
     * Fills the views from data after super.populate. Most of the card, media, graph and stat work
     * sits inside the non-AFL branch that closes near the end of the method, so AFL builds get
     * only the card fields set at the top.
     */
    @Override
    protected void populate() {
        super.populate();

        // A D-League phone shows a full-screen image overlay once, until it has been tapped and
        // the acknowledgement saved.
        if(Config.isNBADLeagueApp()) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean ack = prefs.getBoolean(OVERLAY_ACK, false);
            if(!Config.isTABLET) {
                if (!ack) {
                    // If you have not seen the overlay yet and this is a phone (the overlay is a phone overlay)
                    // add the overlay (once) to the display
                    final ViewGroup decorView = (ViewGroup) superFindViewById(android.R.id.content);
                    // The overlay is added on top of the content view at full size and is
                    // clickable, so it takes all touches until tapped. The tap saves the
                    // acknowledgement with apply and then removes the overlay.
                    final ImageView overlay = new ImageView(this);
                    decorView.addView(overlay, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.my_feed_player_page_overlay);
                    overlay.setImageDrawable(drawable);
                    overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    overlay.setClickable(true);
                    overlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            prefs.edit().putBoolean(OVERLAY_ACK, true).apply();
                            // acknowledged
                            decorView.removeView(overlay);
                            decorView.invalidate();
                        }
                    });
                    decorView.invalidate();
                }
            }
        }

        // Read more is shown only when there is a long bio, which is what the bio dialog displays.
        if (playerReadMoreLabel != null) {
            if (TextUtils.isEmpty(data.player_card.long_bio)) {
                playerReadMoreLabel.setVisibility(View.GONE);
            } else {
                playerReadMoreLabel.setVisibility(View.VISIBLE);
            }
        }

        // The related media frame follows whether the parsed data has any media items, before the
        // filtering done further down.
        if (data.mediaItems.isEmpty())
            relatedMediaButtonFrame.setVisibility(View.GONE);
        else
            relatedMediaButtonFrame.setVisibility(View.VISIBLE);

        if (playerTwitterLabel != null) {
            playerTwitterLabel.setVisibility(View.GONE);
        }
        if (playerActivityBioCardText != null) {
            if (TextUtils.isEmpty(data.player_card.bio)) {
                playerActivityBioCardText.setVisibility(View.GONE);
            } else {
                playerActivityBioCardText.setVisibility(View.VISIBLE);
            }
        }


        if (relatedMediaButton != null) {
            relatedMediaButton.setOnClickListener(this);
        }

        /**
         * Populate the player card
         */
        playerCardName.setText(data.player_card.name);
        // One scratch builder is shared by every stylePlayerCardInfo call; each call clears it
        // after setting its text.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // AFL reuses the four info views for draft, born, height and weight, whatever their names
        // say.
        if (Config.isAFLApp()) {
            playerCardBasicInfo.setText(data.player_card.position);
            stylePlayerCardInfo(sb, playerCardCollege, R.string.draft, data.player_card.draft);
            stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birth);
            stylePlayerCardInfo(sb, playerCardAge, R.string.height, data.player_card.height);
            stylePlayerCardInfo(sb, playerCardExperience, R.string.weight, data.player_card.weight);
        } else {
            // When the layout has separate number and position views, basic info holds only height
            // and weight. Otherwise all four are combined, e.g. position "G", number "23", height
            // "6-6", weight "210" gives "G-23 6-6, 210".
            if (playerCardNumber != null && playerCardPosition != null) {
                String number = getResources().getString(R.string.number_symbol_number, data.player_card.number);
                playerCardNumber.setText(number);
                playerCardPosition.setText(data.player_card.position);
                playerCardBasicInfo.setText(String.format("%s, %s", data.player_card.height, data.player_card.weight));
            } else {
                playerCardBasicInfo.setText(String.format("%s-%s %s, %s", data.player_card.position, data.player_card.number, data.player_card.height, data.player_card.weight));
            }
            // Custom: the "college" display for AHL is actually the hometown for that league
            if (Config.isAHLApp()) {
                stylePlayerCardInfo(sb, playerCardCollege, R.string.hometown, data.player_card.hometown);
            } else {
                stylePlayerCardInfo(sb, playerCardCollege, R.string.college, data.player_card.college);
            }
            // The college row is hidden when the value it just received is empty: hometown for
            // AHL, college for the rest.
            if (TextUtils.isEmpty(Config.isAHLApp() ? data.player_card.hometown : data.player_card.college)) {
                playerCardCollege.setVisibility(View.GONE);
            }
            stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birthDate);
            stylePlayerCardInfo(sb, playerCardAge, R.string.age, data.player_card.age);
            // Custom: the "experience" should not be displayed for AHL
            if (Config.isAHLApp()) {
                playerCardExperience.setVisibility(View.GONE);
            } else {
                stylePlayerCardInfo(sb, playerCardExperience, R.string.experience, data.player_card.exp);
            }
            // An empty exp hides the experience row in every non-AFL build, not only in AHL.
            if (TextUtils.isEmpty(data.player_card.exp)) {
                playerCardExperience.setVisibility(View.GONE);
            }
            // The hi-res view replaces the normal image only when the app customization allows it
            // and the card reports a hi-res URL.
            if (getAppCustomizations().useHiresPlayerImages() && data.player_card.hasHiResImgUrl()) {
                playerCardImage.setVisibility(View.GONE);
                playerCardHiResImg.setVisibility(View.VISIBLE);
                // Storing the Target as the view's tag keeps a strong reference to it. Picasso
                // holds Targets only weakly, so an untagged anonymous Target could be collected
                // before the image arrives.
                playerCardHiResImg.setTag(
                        new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                playerCardHiResImg.setImageBitmap(bitmap);
                                playerCardHiResImg.setBackground(getResources().getDrawable(R.drawable.hi_res_player_bg_img));
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                playerCardHiResImg.setImageResource(R.drawable.hi_res_player_profile_placeholder);
                                playerCardHiResImg.setBackground(getResources().getDrawable(R.drawable.hi_res_player_bg_img));
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        }
                );

                if (!TextUtils.isEmpty(data.player_card.hires_img_url)) {
                    Picasso.get().load(data.player_card.hires_img_url).into((Target) playerCardHiResImg.getTag());
                }
            } else {
                playerCardImage.setVisibility(View.VISIBLE);
                playerCardHiResImg.setVisibility(View.GONE);
                // The low-res image is loaded only when no URL came with the intent, because
                // populateViews has already loaded that one.
                if (imageUrl == null) {
                    if (!TextUtils.isEmpty(data.player_card.image_url)) {
                        Picasso.get().load(data.player_card.image_url).into(playerCardImage);
                    }
                }
            }
            // Leader stat i goes into slot i; when stats are turned off, all six slots are hidden.
            if (getAppCustomizations().showPlayerCardStats()) {
                for (int i = 0; i < data.leaderStats.size(); i++) {
                    PlayerCardStat pStat = stats.get(i);
                    pStat.heading.setText(data.leaderStats.get(i).statAbbreviation);
                    pStat.stat.setText(data.leaderStats.get(i).statValueShort);
                }
            } else {
                for (PlayerCardStat stat: stats) {
                    stat.heading.setVisibility(View.GONE);
                    stat.stat.setVisibility(View.GONE);
                }
            }
            // Tablets show the long bio and phones the short one. On a tablet only null is
            // checked, so an empty long bio still makes the card visible.
            if (Config.isTABLET) {
                final String bioText = data.player_card.long_bio;
                if (bioText != null && playerActivityBioCardText != null && playerActivityBioCardLayout != null) {
                    if (playerBioCard != null) {
                        playerBioCard.setVisibility(View.VISIBLE);
                    }
                    playerActivityBioCardText.setText(bioText);
                    // The posted Runnable runs after layout, once the view has a height. If the
                    // view is 300 px tall and the font's top-to-bottom span is 20 px, maxLines
                    // becomes 15; the cast drops any fraction.
                    playerActivityBioCardLayout.post(
                            // because we can't get the height of a view until it is drawn...
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(playerActivityBioCardText.getText())) {
                                        TextPaint bioPaint = playerActivityBioCardText.getPaint();
                                        float bioTextLineHeight = bioPaint.getFontMetrics().bottom - bioPaint.getFontMetrics().top;
                                        int maxLines = (int) (playerActivityBioCardText.getHeight() / bioTextLineHeight);
                                        playerActivityBioCardText.setMaxLines(maxLines);
                                    }
                                }
                            }
                    );
                }
            } else {
                if (!TextUtils.isEmpty(data.player_card.bio) && playerActivityBioCardText != null) {
                    if (playerBioCard != null) {
                        playerBioCard.setVisibility(View.VISIBLE);
                    }
                    playerActivityBioCardText.setText(data.player_card.bio);
                }
            }
            // The layout may contain the tablet grid, the phone list or both; either lookup can
            // return null.
            GridLayout mediaItems = (GridLayout)findViewById(R.id.player_activity_media_items_tablet);
            LinearLayout mediaItems_mobile = (LinearLayout)findViewById(R.id.player_activity_media_items_mobile);
            // Sorts in MediaItem's natural order, so "first" below means first in that order.
            Collections.sort(data.mediaItems);

            ArrayList<MediaItem> mediaItemsFiltered = null;
            // With the filter on, this keeps up to six items in sorted order, skipping VIDEO items
            // whose video_type is the excluded type.
            if (getAppCustomizations().hideTurnerVideos()) {
                // remove video publisher == Turner items
                mediaItemsFiltered = new ArrayList<>();
                for (MediaItem mediaItem : data.mediaItems) {
                    if (!(mediaItem.type == MediaItem.Type.VIDEO && mediaItem.video_type == MediaItem.VideoType.TURNER)) {
                        mediaItemsFiltered.add(mediaItem);
                        if (mediaItemsFiltered.size() == 6)
                            break;
                    }
                }
            } else if (data.mediaItems.size() > 6) {
                mediaItemsFiltered = new ArrayList<>(data.mediaItems.subList(0, 6));
            } else {
                mediaItemsFiltered = data.mediaItems;
            }

            // When nothing is left, the button and both containers are hidden.
            if (mediaItemsFiltered == null || mediaItemsFiltered.size() == 0) {
                relatedMediaButton.setVisibility(View.GONE);
                if (mediaItems != null)
                    mediaItems.setVisibility(View.GONE);
                if (mediaItems_mobile != null)
                    mediaItems_mobile.setVisibility(View.GONE);
            }
            else if (mediaItems != null && mediaItems_mobile != null) {
                mediaItems.removeAllViews();
                int rows = 0;
                int columns = 0;
                if (Config.isTABLET) {

                    if (isPortraitOrientation()) {
                        mediaItems.setColumnCount(2);
                        columns = 2;
                        // Rows are worked out from the full media list. For example, 5 items over
                        // 2 columns gives ceil(2.5) = 3 rows.
                        rows = (int)Math.ceil((double)data.mediaItems.size() / 2);
                    }
                    else {
                        mediaItems.setColumnCount(3);
                        columns = 3;
                        rows = (int)Math.ceil((double)data.mediaItems.size() / 3);
                    }

                    // With no items the row count would be 0, so at least one row is set.
                    if(rows == 0){
                        mediaItems.setRowCount(1);
                    } else {
                        mediaItems.setRowCount(rows);
                    }

                    for (int i = 0; i < mediaItemsFiltered.size(); i++) {
                        addMediaItem(mediaItems, mediaItemsFiltered, columns, i);
                    }
                    mediaItems.setVisibility(View.VISIBLE);
                } else {
                        mediaItems_mobile.removeAllViews();
                        // Only the first card in sorted order shows the "most recent" label.
                        boolean first = true;
                        for (final MediaItem item : mediaItemsFiltered) {
                            View mediaView = getLayoutInflater().inflate(R.layout.tablet_player_activity_mobile_media_item, mediaItems_mobile, false);
                            View mostRecentLabel = mediaView.findViewById(R.id.card_most_recent_label);
                            mostRecentLabel.setVisibility(first ? View.VISIBLE : View.GONE);
                            TextView mediaTitle = (TextView) mediaView.findViewById(R.id.media_card_title);
                            if (mediaTitle != null) {
                                mediaTitle.setText(item.title);
                            }
                            TextView mediaDate = (TextView) mediaView.findViewById(R.id.media_card_date);
                            if (mediaDate != null) {
                                mediaDate.setText(item.date_string);
                            }
                            ImageView mediaImage = (ImageView) mediaView.findViewById(R.id.media_card_image);
                            if (mediaImage != null && !TextUtils.isEmpty(item.featureImageUrl)) {
                                Picasso.get().load(item.featureImageUrl).into(mediaImage);
                            }

                            mediaView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Videos are played with the "VOD" tag; other types pass null.
                                    MediaActivity.playMediaItem(TabletPlayerActivity.this, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null);
                                }
                            });
                            mediaItems_mobile.addView(mediaView);
                            first = false;
                    }
                    mediaItems_mobile.setVisibility(View.VISIBLE);
                }
            }

        // The graphs and their segment labels are set only when the data reports graphs; the bar
        // stats frame stays in its layout state otherwise.
        if(data.hasGraphs) {
            seg1.setText(data.seasonBarGraphData.heading);
            seasonBarGraph.setData(data.seasonBarGraphData,VerticalBarStatView.Type.PLAYER_SEASON);
            seg2.setText(data.careerBarGraphData.heading);
            careerBarGraph.setData(data.careerBarGraphData,VerticalBarStatView.Type.PLAYER_CAREER);
            View barStatsFrame = findViewById( R.id.bar_stats_frame );
            if ( barStatsFrame != null ) {
                barStatsFrame.setVisibility( View.VISIBLE );
            }
        }

        // Clearing first keeps a repeated populate from stacking duplicate tables.
        statsFrame.removeAllViews();

        // Each non-empty recent-games group gets a heading such as "RECENT GAMES - <heading>"
        // followed by a season-style stats table; empty groups add nothing.
        for(RecentGameStats stats : data.recent_game_stats) {
            if (stats.size() > 0) {
                View header = inflate.inflate(R.layout.header_in_page_trans, statsFrame, false);
                TextView headingView = (TextView) header.findViewById(R.id.header_in_page_text);
                headingView.setText(String.format("RECENT GAMES - %s", stats.heading));

                StatsGroupView statsGroupView = new StatsGroupView(this);
                statsGroupView.setData(StatsGroupStatRow.StatType.SEASON, stats, stats.games, false,false);
                statsFrame.addView(header);
                statsFrame.addView(statsGroupView);
            }

        }

        // Stat sections with no seasons are skipped entirely, including their header.
        for (final PlayerStatSection sec : data.stat_sections) {
            if(sec.seasons.size() == 0){ continue; }
            View header = inflate.inflate(R.layout.header_in_page_trans, statsFrame, false);
            TextView headingView = (TextView)header.findViewById(R.id.header_in_page_text);
            headingView.setText(sec.heading);

            StatsGroupView statsGroupView = new StatsGroupView(this);
            statsGroupView.setData(StatsGroupStatRow.StatType.SEASON, sec, sec.seasons, false,false);
            statsFrame.addView(header);
            statsFrame.addView(statsGroupView);
        }

            // NRL values overwrite the card rows filled above with age, born, height and weight.
            // The experience row is forced visible even if the empty exp check hid it.
            if (Config.isNRLApp()) {
                playerCardBasicInfo.setText(data.player_card.position);
                stylePlayerCardInfo(sb, playerCardCollege, R.string.age, data.player_card.age);
                stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birth);
                stylePlayerCardInfo(sb, playerCardAge, R.string.height, data.player_card.height);
                playerCardExperience.setVisibility(View.VISIBLE);
                stylePlayerCardInfo(sb, playerCardExperience, R.string.weight, data.player_card.weight);
            }
        }

        // Signals the Adobe extra vars only after everything above has been filled.
        if (AdobeManager.ADOBE_ENABLED)
            super.loadedAdobeExtraVarsReady();
    }

    /**
     * Scales by the horizontal dpi over the 160 dpi baseline and rounds. For example, at xdpi 320,
     * 5 dp gives 10 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Pairs one stat value view with its heading view for a player-card slot.
     */
    private class PlayerCardStat{
        public TextView stat;
        public TextView heading;
        public PlayerCardStat(TextView stat, TextView heading){
            this.stat = stat;
            this.heading = heading;
        }
    }

    /**
     * Adds item i as a card at grid row i / columns and column i % columns. For example, i = 4
     * with 3 columns gives row 1, column 1, and a 1200 px screen gives each card 400 px of width.
     */
    private void addMediaItem(GridLayout mediaItems,  ArrayList<MediaItem>items, int columns, int i){
        final MediaItem item = items.get(i);
        View mediaItem = getLayoutInflater().inflate(R.layout.card_view_media, mediaItems, false);

        TextView title = (TextView) mediaItem.findViewById(R.id.media_card_title);
        title.setText(item.title);

        ImageView image = (ImageView) mediaItem.findViewById(R.id.media_card_image);
        if (!TextUtils.isEmpty(item.thumbUrl)) {
            Picasso.get().load(item.thumbUrl).into(image);
        }

        TextView type = (TextView) mediaItem.findViewById(R.id.media_card_date);
        type.setText(item.date_string);
        GridLayout.LayoutParams ll = new GridLayout.LayoutParams(
                GridLayout.spec((int)Math.floor(i / columns), GridLayout.CENTER),
                GridLayout.spec(i%columns, GridLayout.CENTER));
        ll.height = GridLayout.LayoutParams.MATCH_PARENT;
        ll.width = width / columns;
        mediaItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaActivity.playMediaItem(TabletPlayerActivity.this, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null);
            }
        });
        // Share sets the launcher's analytics minor to the item id and its share data, then opens
        // the system share sheet.
        mediaItem.findViewById(R.id.card_view_media_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareLauncher.setAnalyticsMinor( item.id );
                mShareLauncher.setShareData( item );
                mShareLauncher.systemShare();
            }
        });
        mediaItems.addView(mediaItem, ll);
    }

    /**
     * Writes a bold "Label: " followed by the value into textView. The builder is cleared
     * afterwards so the next call starts empty.
     */
    private void stylePlayerCardInfo(SpannableStringBuilder sb, TextView textView, int stringResourceID, String value){
        sb.append(Html.fromHtml("<b>" + getResources().getString(stringResourceID) + ": </b>"));
        sb.append(value);
        textView.setText(sb);
        sb.clear();
    }

    /**
     * The related media button opens MediaActivity on the player news path plus the loaded
     * player's id. The segment buttons switch between the graphs, using INVISIBLE so the hidden
     * one keeps its layout space. super.onClick runs for every view.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(relatedMediaButton)) {
            Intent i = new Intent(this, MediaActivity.class);
            i.putExtra("YinzMenuActivity path param", getString(R.string.LOADING_PATH_PLAYER_NEWS) + data.id);
            startActivity(i);
        } else if (v.equals(seg1)) {
            seg1.setSelected(true);
            seg2.setSelected(false);
            careerBarGraph.setVisibility(View.INVISIBLE);
            seasonBarGraph.setVisibility(View.VISIBLE);
        } else if (v.equals(seg2)) {
            seg1.setSelected(false);
            seg2.setSelected(true);
            careerBarGraph.setVisibility(View.VISIBLE);
            seasonBarGraph.setVisibility(View.INVISIBLE);
        }
        super.onClick(v);
    }

    @Optional
    @OnClick(R.id.player_read_more_label)
    public void PlayerBioButtonClick (View view) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            PlayerBioDialogFragment playerBioDialogFragment = PlayerBioDialogFragment.newInstance(data.player_card.long_bio);
            playerBioDialogFragment.show(ft, "Bio");
        }
    }

    /**
     * Analytics use the player id as the minor string, the same value as the loading id.
     */
    @Override
    public String getAnalyticsMinorString() {
        return this.playerId;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_player;
    }

    /**
     * Reads the loaded card, so it needs loadWithNode to have run first.
     */
    @Override
    protected String getAdobePageDetail () {
        return data.player_card.name;
    }

    /**
     * No extra Adobe variables are sent; the map is always empty.
     */
    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars() {
        HashMap<String, String> map = new HashMap<String, String>();
        return map;
    }

    /**
     * Success and failure of a settings update both only log and hide the spinner.
     */
    @Override
    public void onSettingsUpdateSuccess(){
        DLog.v("DLeague","Update Success");
        postHideSpinner();
    }

    @Override
    public void onSettingsUpdateError(){
        DLog.v("DLeague","Update Failure");
        postHideSpinner();
    }

    /**
     * Every result is handed to the share launcher.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        mShareLauncher.onActivityResult( requestCode, resultCode, data);
    }

    /**
     * Registration outcomes need no handling on this page.
     */
    @Override
    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode c2DMCode) {

    }

    @Override
    public void onRegistrationError(BetterC2DMManager.C2DMCode c2DMCode) {

    }
}
