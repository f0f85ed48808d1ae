/*
 * Shows one match's statistics page and switches between preview, live and final layouts according
 * to the box-score state of the main load. The inherited loader fetches the box score from the
 * path and id that the two loading observables supply. onDataAvailable parses the result into
 * boxScoreData and fills the team-stats card. Depending on the state, it then fills the match
 * card, player leaders and recent games, or starts two extra requests for the play-by-play
 * timeline and the lineups. Those requests run on an IO thread and hand parsed Nodes back on the
 * main thread to populateTimelineData and populateFormationData. Each populate method clears its
 * container first, so repeated auto-updates replace rows instead of appending them, and a lineup
 * tap opens a dialog built from the player's stats and the shared formationData.
 */
package com.belravel.lfp.match_center.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageTransforms;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.lfp.data.LFPFormationData;
import com.belravel.lfp.data.LFPFormationRow;
import com.belravel.lfp.data.LFPLeaderCategory;
import com.belravel.lfp.data.LFPLeaderRow;
import com.belravel.lfp.data.LFPPlayItemData;
import com.belravel.lfp.data.LFPPlaybyPlayData;
import com.belravel.lfp.data.LFPPlayerData;
import com.belravel.lfp.data.LFPStatData;
import com.belravel.lfp.data.LFPTeamData;
import com.belravel.lfp.data.LFPTeamFormation;
import com.belravel.lfp.data.LFPTeamSubstitutesList;
import com.belravel.lfp.match_center.activities.LFPPlayerActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.gamestats.boxscore.data.RecentGame;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The loaded type is Node. The fields below are view references cached once in onCreateView, plus
 * the parsed state of the latest responses, which later callbacks and click listeners read back.
 */
public class LFPStatisticsFragment extends RxLoadingFragment<Node> {
    /**
     * Log tag used when the timeline and formation requests print the URL they are about to fetch.
     */
    public final String TAG = "LFPStatistics";
    /**
     * Bundle key shared by createFragment, which writes the game id, and getLoadingIdObservable,
     * which reads it back into gameLoadingId.
     */
    private static final String ARG_ID = "ARG_GAME_ID";
    /**
     * Set in onAttach and used for inflaters, colours and starting activities, including inside
     * click listeners and network callbacks that fire after attachment.
     */
    Context mContext;
    LinearLayout statsContainer;
    LinearLayout rootPrematchTeamHeadtoHead;
    LinearLayout parentFormationLayout;
    LinearLayout prematchPlayerStatsContainer;
    LinearLayout playbyplayTimeline;
    LinearLayout eventsContainer;
    LinearLayout matchCard;
    LinearLayout recent;
    LinearLayout switcher;
    LinearLayout rootPrematchPlayerStatsView;
    /**
     * Substitute lists copied from the latest formation response; each populateFormationData call
     * overwrites them.
     */
    LFPTeamSubstitutesList awaySubs;
    LFPTeamSubstitutesList homeSubs;

    TextView awayTeamName;
    TextView awayTeamStaticBar;
    TextView awayteamFormation;
    TextView awayLineupUnavailable;
    LinearLayout awayTeamDetailsContainer;
    TextView homeTeamName;
    TextView homeTeamStaticBar;
    TextView homeTeamFormation;
    TextView homeLineupUnavailable;
    LinearLayout homeTeamDetailsContainer;

    /*****************
     *PlaybyPlay views
    *****************/
    TextView eventsHeader;
    /**
     * Team logos in the play-by-play header, loaded only when the timeline response carries that
     * team.
     */
    ImageView homeEventTeamIcon;
    ImageView awayEventTeamIcon;

    /**
     * Each holds one inflated row per formation line for its side, and each is cleared before
     * every redraw so an auto-update does not stack a second lineup.
     */
    LinearLayout horizontal_home_layout;
    LinearLayout horizontal_away_layout;

    TextView teamAvgTabText;
    private LinearLayout recentCarouselSubParent;
    private HorizontalScrollView recentHorizontalScrollView;
    TextView statsTitle;
    TextView percentCircleTitle;
    TextView serveValueTeamOne;
    TextView serveValueTeamTwo;
    /**
     * Colours of the most recent FullBar stat, copied from the per-section home and away colours
     * before being passed to the bar view.
     */
    int statColorTeamOne;
    int statColorTeamTwo;

    /**
     * Head-to-head header of the preview leaders card. Its children reuse the ids of the
     * team-stats header, so onCreateView looks them up through this parent to get the right
     * copies.
     */
    LinearLayout getRootPrematchPlayerHeadtoHead;
    ImageView playerStatsHomeTeamLogo;
    TextView playerStatsHomeTeamName;
    ImageView playerStatsAwayTeamLogo;
    TextView playerStatsAwayTeamName;



    /**********************
     MatchCard views
    **********************/

    ImageView matchCardHomeIcon;
    ImageView matchCardAwayIcon;
    TextView matchCardRoundName;
    TextView matchCardNoLogoRoundName;
    TextView matchCardAggregateResult;
    TextView matchCardTimeStamp;
    TextView matchCardButton;
    TextView matchCardVenue;
    TextView matchCardTV;
    TextView matchCardPostStatePen;
    TextView matchCardPostStateAgg;
    TextView matchCardGameState;
    TextView matchCardHomeTeamName;
    TextView matchCardAwayTeamName;
    TextView matchCardHomeScore;
    TextView matchCardAwayScore;
    TextView matchCardCompetitionName;
    ImageView matchCardCompetitionUrl;
    LinearLayout matchCardHomeRecord;
    LinearLayout matchCardAwayRecord;
    LinearLayout parentRecordContainer;
    View matchCardScoringSeparator;
    LinearLayout parentScoringContainer;
    LinearLayout home_scoring_container;
    LinearLayout away_scoring_container;

    /********************
    Other Views
     *******************/

    CardView teamStatsRootCard;
    /**
     * Card wrapping the event timeline; onDataAvailable shows it only in the final and live
     * states.
     */
    CardView playByplayRootCard;
    /**
     * Game id read from the arguments by getLoadingIdObservable. It is empty until that runs, and
     * it is reused in the timeline and formation URLs, the analytics minor string and the
     * player-card analytics event.
     */
    String gameLoadingId = "";
    /**
     * Point at the views of the most recent PercentCircle stat; every PercentCircle stat inflates
     * a new layout and reassigns them.
     */
    PercentArcView percentArcTeamOne;
    PercentArcView percentArcTeamTwo;
    LinearLayout fragmentParent;
    ImageView statsHomeTeamLogo;
    ImageView statsAwayTeamLogo;
    TextView statsHomeTeamName;
    TextView statsAwayTeamName;
    TextView recentHeader;
    /**
     * Lineups and the full formation response from the latest formation call. The player pop-up
     * reads its labels from formationData, and the lineup views that open it are only built after
     * this field is assigned.
     */
    LFPTeamFormation homeFormation;
    LFPTeamFormation awayFormation;
    LFPFormationData formationData;

    /**
     * Box score from the latest main load. It is null before the first load completes; in that
     * case shouldAutoUpdate returns false and getAnalyticsMajorResource reports the game resource.
     */
    BoxScoreData boxScoreData;


    /**
     * Builds an instance whose arguments carry the game id under ARG_ID. It is stored with
     * putSerializable but read back with getString, which works because the value is a String.
     */
    public static Fragment createFragment(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ID, id);
        Fragment fragment = new LFPStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called with each box-score response. It parses the response into boxScoreData, rebuilds the
     * team-stats card, and chooses which cards to show by box_state. For example, a PREVIEW state
     * shows leaders, recent games and the match card and makes no extra request, while FINAL and
     * any other state fetch the timeline and lineups. The host activity must be a
     * GameStatsTabActivity, because the title bar refresh casts getActivity() to it.
     */
    @Override
    protected void onDataAvailable(Node response)
    {
        boxScoreData = new BoxScoreData(response);
        populateTeamStatsData(response);
        // Final state: the timeline and lineups are fetched, the prematch switcher, leaders and
        // recent games are hidden, and the match card shows the score and scorers.
        if(boxScoreData.box_state == BoxScoreData.BoxState.FINAL){
            initTimelineNetworkCall();
            switcher.setVisibility(View.GONE);
            rootPrematchPlayerStatsView.setVisibility(View.GONE);
            recent.setVisibility(View.GONE);
            playByplayRootCard.setVisibility(View.VISIBLE);
            parentFormationLayout.setVisibility(View.VISIBLE);
            initFormationDataNetworkCall();
            matchCard.setVisibility(View.VISIBLE);
            populateMatchCardData(boxScoreData);
        } else if(boxScoreData.box_state == BoxScoreData.BoxState.PREVIEW){
            rootPrematchPlayerStatsView.setVisibility(View.VISIBLE);
            populatePlayerStatsData(boxScoreData);
            recent.setVisibility(View.VISIBLE);
            playByplayRootCard.setVisibility(View.GONE);
            parentFormationLayout.setVisibility(View.GONE);
            matchCard.setVisibility(View.VISIBLE);
            populateMatchCardData(boxScoreData);
            populateRecentGames(boxScoreData);
        } else {
            initTimelineNetworkCall();
            initFormationDataNetworkCall();
            switcher.setVisibility(View.GONE);
            rootPrematchPlayerStatsView.setVisibility(View.GONE);
            recent.setVisibility(View.GONE);
            matchCard.setVisibility(View.GONE);
            parentFormationLayout.setVisibility(View.VISIBLE);
            playByplayRootCard.setVisibility(View.VISIBLE);
        }
        ((GameStatsTabActivity) getActivity()).refreshTitleBar(boxScoreData);
    }

    /**
     * Keeps the context for later inflation, colour lookups and activity launches from listeners
     * and callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Inflates the statistics layout and caches every view the populate methods touch. Nothing is
     * filled here; data arrives later through onDataAvailable and the two network callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lfp_statistics, container, false);
        fragmentParent = (LinearLayout) view.findViewById(R.id.lfp_statistics_fragment_layout_parent);
        matchCard = (LinearLayout) view.findViewById(R.id.lfp_statistics_match_card);
        // Match-card children are found through matchCard, so their ids only need to be unique
        // inside that card.
        matchCardHomeIcon = (ImageView) matchCard.findViewById(R.id.lfp_match_card_home_team_logo);
        matchCardAwayIcon = (ImageView) matchCard.findViewById(R.id.lfp_match_card_away_team_logo);
        matchCardRoundName = (TextView) matchCard.findViewById(R.id.lfp_match_card_with_logo_roundName);
        matchCardNoLogoRoundName = (TextView) matchCard.findViewById(R.id.lfp_match_card_no_logo_round_name);
        matchCardAggregateResult = (TextView) matchCard.findViewById(R.id.lfp_match_card_aggregate_result);
        matchCardTimeStamp = (TextView) matchCard.findViewById(R.id.lfp_match_card_date_time);
        matchCardButton = (TextView) matchCard.findViewById(R.id.lfp_match_card_button);
        matchCardVenue = (TextView) matchCard.findViewById(R.id.lfp_match_card_stadium);
        matchCardTV = (TextView) matchCard.findViewById(R.id.lfp_match_card_tv);
        matchCardGameState = (TextView) matchCard.findViewById(R.id.lfp_match_card_gamestate);
        matchCardPostStatePen = (TextView) matchCard.findViewById(R.id.lfp_match_card_post_state_pen);
        matchCardPostStateAgg = (TextView) matchCard.findViewById(R.id.lfp_match_card_post_state_aggregate);
        matchCardHomeTeamName = (TextView) matchCard.findViewById(R.id.lfp_match_card_home_team_name);
        matchCardAwayTeamName = (TextView) matchCard.findViewById(R.id.lfp_match_card_away_team_name);
        matchCardHomeScore = (TextView) matchCard.findViewById(R.id.lfp_match_card_home_team_score);
        matchCardAwayScore = (TextView) matchCard.findViewById(R.id.lfp_match_card_away_team_score);
        matchCardCompetitionName = (TextView) matchCard.findViewById(R.id.lfp_match_card_competition_name);
        matchCardCompetitionUrl = (ImageView) matchCard.findViewById(R.id.lfp_match_card_competition_logo);
        matchCardHomeRecord = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_home_team_record_container);
        matchCardAwayRecord = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_away_team_record_container);
        parentRecordContainer = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_parent_record_container);
        matchCardScoringSeparator = (View) matchCard.findViewById(R.id.lfp_match_card_scoring_separator);
        parentScoringContainer = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_scoring_period_container);
        home_scoring_container = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_home_scoring_period_container);
        away_scoring_container = (LinearLayout) matchCard.findViewById(R.id.lfp_match_card_away_scoring_period_container);

        recent = (LinearLayout) view.findViewById(R.id.lfp_statistics_recent);
        recentHeader = (TextView) recent.findViewById(R.id.lfp_statistics_recent_header);
        recentCarouselSubParent = (LinearLayout) recent.findViewById(R.id.lfp_recent_game_carousel_sub_parent);
        recentHorizontalScrollView = (HorizontalScrollView) recent.findViewById(R.id.lfp_recent_horizontal_scrollview);
        // Hides the scrollbar and the overscroll effect on the recent-games carousel.
        recentHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        recentHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        homeTeamName = (TextView) view.findViewById(R.id.lfp_statistics_home_team_name);
        awayTeamName = (TextView) view.findViewById(R.id.lfp_statistics_away_team_name);
        homeTeamStaticBar = (TextView) view.findViewById(R.id.lfp_statistics_home_team_static_bar);
        awayTeamStaticBar = (TextView) view.findViewById(R.id.lfp_statistics_away_team_static_bar);
        homeLineupUnavailable = (TextView) view.findViewById(R.id.home_lineup_unavailable_horizontal);
        awayLineupUnavailable = (TextView) view.findViewById(R.id.away_lineup_unavailable_horizontal);
        homeTeamFormation = (TextView) view.findViewById(R.id.lfp_statistics_home_team_formation);
        awayteamFormation = (TextView) view.findViewById(R.id.lfp_statistics_away_team_formation);
        horizontal_home_layout = (LinearLayout) view.findViewById(R.id.horizontal_home_lineup);
        horizontal_away_layout = (LinearLayout) view.findViewById(R.id.horizontal_away_lineup);
        parentFormationLayout = (LinearLayout) view.findViewById(R.id.lfp_statistics_parent_formation);
        homeTeamDetailsContainer = (LinearLayout) view.findViewById(R.id.lfp_statistics_home_team_details);
        awayTeamDetailsContainer = (LinearLayout) view.findViewById(R.id.lfp_statistics_away_team_details);
        playByplayRootCard = (CardView) view.findViewById(R.id.lfp_playbyplay_timeline_card_root);
        playbyplayTimeline = (LinearLayout) view.findViewById(R.id.lfp_playbyplay_timeline);
        eventsContainer = (LinearLayout) playbyplayTimeline.findViewById(R.id.lfp_play_event_container);
        homeEventTeamIcon = (ImageView) playbyplayTimeline.findViewById(R.id.lfp_events_home_icon);
        awayEventTeamIcon = (ImageView) playbyplayTimeline.findViewById(R.id.lfp_events_away_icon);
        eventsHeader = (TextView) playbyplayTimeline.findViewById(R.id.lfp_events_header_text);
        rootPrematchTeamHeadtoHead = (LinearLayout) view.findViewById(R.id.lfp_root_prematch_team_headtohead);
        statsTitle = (TextView) view.findViewById(R.id.stats_title);
        // The two head-to-head headers share the ids home_team_logo, away_team_logo,
        // home_team_name and away_team_name. Looking them up through rootPrematchTeamHeadtoHead
        // here, and through getRootPrematchPlayerHeadtoHead below, keeps the team-stats and
        // leaders headers apart.
        statsHomeTeamLogo = (ImageView) rootPrematchTeamHeadtoHead.findViewById(R.id.home_team_logo);
        statsAwayTeamLogo = (ImageView) rootPrematchTeamHeadtoHead.findViewById(R.id.away_team_logo);
        statsHomeTeamName = (TextView) rootPrematchTeamHeadtoHead.findViewById(R.id.home_team_name);
        statsAwayTeamName = (TextView) rootPrematchTeamHeadtoHead.findViewById(R.id.away_team_name);
        statsContainer = (LinearLayout) view.findViewById(R.id.match_center_stats_container);
        switcher = (LinearLayout) view.findViewById(R.id.lfp_stats_prematch_switcher);
        teamAvgTabText = (TextView) view.findViewById(R.id.lfp_team_averages_title);
        teamStatsRootCard = (CardView) view.findViewById(R.id.lfp_card_root_team_stats);
        rootPrematchPlayerStatsView = (LinearLayout) view.findViewById(R.id.lfp_statistics_pre_mode_matchstats);
        prematchPlayerStatsContainer = (LinearLayout) rootPrematchPlayerStatsView.findViewById(R.id.lfp_root_prematch_player_stats_container);
        getRootPrematchPlayerHeadtoHead = (LinearLayout) view.findViewById(R.id.lfp_root_prematch_player_headtohead);
        playerStatsHomeTeamLogo = (ImageView) getRootPrematchPlayerHeadtoHead.findViewById(R.id.home_team_logo);
        playerStatsAwayTeamLogo = (ImageView) getRootPrematchPlayerHeadtoHead.findViewById(R.id.away_team_logo);
        playerStatsHomeTeamName = (TextView) getRootPrematchPlayerHeadtoHead.findViewById(R.id.home_team_name);
        playerStatsAwayTeamName = (TextView) getRootPrematchPlayerHeadtoHead.findViewById(R.id.away_team_name);

        return view;
    }

    /**
     * Both font helpers apply the font named by match_center_font_regular to the given view; they
     * differ only in the style, NORMAL or BOLD.
     */
    private void setUpAllNormalFonts(View new_continer){
        FontService.applyTypeface(getContext(),getString(R.string.match_center_font_regular),new_continer,Typeface.NORMAL);
    }

    private void setUpAllBoldFonts(View new_continer){
        FontService.applyTypeface(getContext(),getString(R.string.match_center_font_regular),new_continer,Typeface.BOLD);
    }

    /**
     * Fills the match card from the parsed box score. Shared text and the competition logo or name
     * are set first, then a PREVIEW or FINAL block sets the state-specific visibility, and the
     * ticket button is wired or hidden last. The string fields it calls length() on must be
     * non-null.
     */
    private void populateMatchCardData(final BoxScoreData boxScoreData){

        setTeamLogoFromTricode(boxScoreData.awayTeam.logoId,matchCardAwayIcon,R.drawable.icon_teamlogo_default);
        setTeamLogoFromTricode(boxScoreData.homeTeam.logoId,matchCardHomeIcon,R.drawable.icon_teamlogo_default);
        matchCardAwayTeamName.setText(boxScoreData.awayTeam.name);
        matchCardHomeTeamName.setText(boxScoreData.homeTeam.name);
        matchCardVenue.setText(boxScoreData.venue);
        matchCardTV.setText(boxScoreData.tv);
        matchCardTimeStamp.setText(boxScoreData.date_time_formatted_dow_laliga);
        // When Config.isWolvesApp() is true, the date-only format replaces the day-of-week
        // date-time set on the line above.
        if (Config.isWolvesApp()) {
            matchCardTimeStamp.setText((boxScoreData.date_formatted));
        }
        matchCardRoundName.setText(boxScoreData.roundName);
        matchCardGameState.setText(boxScoreData.game_state);
        matchCardPostStatePen.setText(boxScoreData.penaltyResult);
        matchCardPostStateAgg.setText(boxScoreData.aggregateResult);
        matchCardButton.setText(boxScoreData.ticketLabel);
        matchCardAggregateResult.setText(boxScoreData.aggregateResult);
        // A non-empty competitionUrl shows the competition logo together with the round name next
        // to it. An empty one shows the competition name as text and uses the separate no-logo
        // round-name view instead.
        if(boxScoreData.competitionUrl.length()>0){
            matchCardCompetitionName.setVisibility(View.GONE);
            matchCardCompetitionUrl.setVisibility(View.VISIBLE);
            Picasso.get().load(boxScoreData.competitionUrl).into(matchCardCompetitionUrl);
            matchCardNoLogoRoundName.setVisibility(View.GONE);
            matchCardRoundName.setVisibility(View.VISIBLE);
        } else {
            matchCardNoLogoRoundName.setVisibility(View.VISIBLE);
            matchCardRoundName.setVisibility(View.GONE);
            matchCardCompetitionName.setVisibility(View.VISIBLE);
            matchCardCompetitionName.setText(boxScoreData.competitionName);
            matchCardCompetitionUrl.setVisibility(View.GONE);
        }
        // First visibility pass from text presence. The state blocks below may set the same views
        // again, and the later call decides.
        hideIfTextNotPresent(boxScoreData.aggregateResult,matchCardAggregateResult);
        hideIfTextNotPresent(boxScoreData.tv,matchCardTV);
        hideIfTextNotPresent(boxScoreData.venue,matchCardVenue);
        hideIfTextNotPresent(boxScoreData.penaltyResult,matchCardPostStatePen);
        // The record containers are cleared before either branch. In preview they are refilled, so
        // refreshes do not repeat the form badges; in final they stay empty.
        matchCardAwayRecord.removeAllViews();
        matchCardHomeRecord.removeAllViews();
        // Preview: the score views and scoring list are hidden, and the ticket button, kickoff
        // time, form records and aggregate are shown.
        if(boxScoreData.box_state == BoxScoreData.BoxState.PREVIEW){
            matchCardButton.setVisibility(View.VISIBLE);
            matchCardTimeStamp.setVisibility(View.VISIBLE);
            parentScoringContainer.setVisibility(View.GONE);
            matchCardScoringSeparator.setVisibility(View.GONE);
            if(boxScoreData.venue.length()>0){
                matchCardVenue.setVisibility(View.VISIBLE);
            } else{
                matchCardVenue.setVisibility(View.GONE);
            }
            matchCardHomeScore.setVisibility(View.GONE);
            matchCardAwayScore.setVisibility(View.GONE);
            parentRecordContainer.setVisibility(View.VISIBLE);
            matchCardAggregateResult.setVisibility(View.VISIBLE);
            // Repeated because the line above forced the aggregate visible; an empty
            // aggregateResult hides it again.
            hideIfTextNotPresent(boxScoreData.aggregateResult,matchCardAggregateResult);
            addLastRecordDrawables(boxScoreData.awayTeam,matchCardAwayRecord);
            addLastRecordDrawables(boxScoreData.homeTeam,matchCardHomeRecord);
        } else if(boxScoreData.box_state == BoxScoreData.BoxState.FINAL){
            matchCardButton.setVisibility(View.GONE);
            parentRecordContainer.setVisibility(View.GONE);
            parentScoringContainer.setVisibility(View.VISIBLE);
            matchCardScoringSeparator.setVisibility(View.VISIBLE);
            matchCardGameState.setVisibility(View.VISIBLE);
            matchCardTimeStamp.setVisibility(View.GONE);
            matchCardVenue.setVisibility(View.GONE);
            matchCardHomeScore.setVisibility(View.VISIBLE);
            matchCardHomeScore.setText(boxScoreData.homeTeam.score);
            matchCardAwayScore.setVisibility(View.VISIBLE);
            matchCardAwayScore.setText(boxScoreData.awayTeam.score);
            // These unconditional VISIBLE calls take precedence over the earlier
            // hideIfTextNotPresent check for the penalty line.
            matchCardPostStateAgg.setVisibility(View.VISIBLE);
            matchCardPostStatePen.setVisibility(View.VISIBLE);
            // Cleared before refilling, so a repeated load does not duplicate scorer rows.
            home_scoring_container.removeAllViews();
            away_scoring_container.removeAllViews();
            // Walks every play of every period and sends it to the home or away column by isHome.
            // For example, two home goals and one away goal give two rows in
            // home_scoring_container and one in away_scoring_container, each showing the
            // description and time.
            for(BoxScoreScoringPeriod period : boxScoreData.scoringPeriods){
                 for(BoxScoreScoringPlay play: period){
                     if(play.isHome == true){
                         LinearLayout parent_home_scoring = (LinearLayout)inflate.inflate(R.layout.lfp_home_scoring_player,home_scoring_container,false);
                         TextView home_scoring_name = parent_home_scoring.findViewById(R.id.lfp_scoring_home_player_name);
                         TextView home_scoring_time = parent_home_scoring.findViewById(R.id.lfp_scoring_home_player_time);
                         home_scoring_name.setText(play.description);
                         home_scoring_time.setText(play.time);
                         home_scoring_container.addView(parent_home_scoring);
                     } else{
                         LinearLayout parent_away_scoring = (LinearLayout)inflate.inflate(R.layout.lfp_away_scoring_player,away_scoring_container,false);
                         TextView away_scoring_name = parent_away_scoring.findViewById(R.id.lfp_scoring_away_player_name);
                         TextView away_scoring_time = parent_away_scoring.findViewById(R.id.lfp_scoring_away_player_time);
                         away_scoring_name.setText(play.description);
                         away_scoring_time.setText(play.time);
                         away_scoring_container.addView(parent_away_scoring);
                     }
                 }
            }
        }
        // With tickets, a tap builds a YCUrl from ticketUrl and resolves it only if isYCLink() is
        // true, so other links do nothing. Without tickets the button is hidden, which also
        // overrides the VISIBLE set in the preview block.
        if(boxScoreData.hasTickets){
            matchCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YCUrl url = new YCUrl(boxScoreData.ticketUrl);
                    if(url.isYCLink()) {
                        YCUrlResolver.get().resolveUrl(url, mContext, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            });
        } else {
            matchCardButton.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the view when the text has at least one character and hides it with GONE otherwise, so
     * it takes no layout space. The text must be non-null.
     */
    private void hideIfTextNotPresent(String text_to_check, TextView to_hide){
        if(text_to_check.length()>0){
            to_hide.setVisibility(View.VISIBLE);
        } else{
            to_hide.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the recent-games carousel with one card per RecentGame. When the list is empty, the
     * header is hidden and the carousel is left cleared.
     */
    private void populateRecentGames(BoxScoreData boxScoreData){
        recentCarouselSubParent.removeAllViews();
        recentHeader.setText(boxScoreData.recentGamesHeader);
        recentHeader.setAllCaps(Config.isWolvesApp());
        // The header is visible only when at least one recent game exists.
        recentHeader.setVisibility(boxScoreData.recentGames.size()>0?View.VISIBLE:View.GONE);
        if(boxScoreData.recentGames.size()>0){
            for(RecentGame r_game : boxScoreData.recentGames){
                LinearLayout carouselItem = (LinearLayout)inflate.inflate(R.layout.lfp_recent_games_card,recentCarouselSubParent,false);
                ImageView recentGameWinner = (ImageView)carouselItem.findViewById(R.id.lfp_recent_game_card_icon);
                TextView recentGameClientHomeScore = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_home_score);
                TextView recentGameClientAwayScore = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_away_score);
                TextView recentGameClientHomePenalty = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_home_penalty_score);
                TextView recentGameClientAwayPenalty = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_away_penalty_score);
                TextView recentGameClientCompName = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_competition);
                TextView recentGameClientDate = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_date);
                TextView recentGameClientVenue = (TextView)carouselItem.findViewById(R.id.lfp_recent_game_card_venue);
                recentGameClientHomeScore.setText(r_game.homeScore);
                recentGameClientAwayScore.setText(r_game.awayScore);
                recentGameClientHomePenalty.setText(r_game.homePenaltyScore);
                recentGameClientAwayPenalty.setText(r_game.awayPenaltyScore);
                recentGameClientCompName.setText(r_game.competitionName);
                recentGameClientDate.setText(r_game.date_formatted);
                recentGameClientVenue.setText(r_game.venue);
                // Only the client's score is highlighted, and only for a non-neutral fixture that
                // is not a draw. For example, isHomeWin with isClientHome gives the home score a
                // win circle; isHomeWin with the client away gives the away score a lose circle;
                // an away win mirrors both cases. Draws and neutral fixtures keep the default
                // look.
                if(!r_game.isNeutralFixture && !r_game.isFixtureDraw) {
                    if (r_game.isHomeWin) {
                        if (r_game.isClientHome) {
                            recentGameClientHomeScore.setBackground(getResources().getDrawable(R.drawable.lfp_recent_game_win_circle));
                            recentGameClientHomeScore.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            recentGameClientAwayScore.setBackground(getResources().getDrawable(R.drawable.lfp_recent_game_lose_circle));
                            recentGameClientAwayScore.setTextColor(getResources().getColor(R.color.white));
                        }
                    } else {
                        if (r_game.isClientHome) {
                            recentGameClientHomeScore.setBackground(getResources().getDrawable(R.drawable.lfp_recent_game_lose_circle));
                            recentGameClientHomeScore.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            recentGameClientAwayScore.setBackground(getResources().getDrawable(R.drawable.lfp_recent_game_win_circle));
                            recentGameClientAwayScore.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }
                // Shows the winning team's logo, or the draw drawable when winningTeamLogoId is
                // empty.
                if(r_game.winningTeamLogoId.length()>0){
                    setTeamLogoFromTricode(r_game.winningTeamLogoId,recentGameWinner,R.drawable.icon_teamlogo_default);
                } else {
                    recentGameWinner.setImageResource(R.drawable.draw);
                }
                recentCarouselSubParent.addView(carouselItem);
            }
        }
    }


    /**
     * Adds one badge per recent result. lastResultValues gives the letter that picks the
     * background and lastResultTexts gives the label at the same index, so the texts list must be
     * at least as long as the values list.
     */
    private void addLastRecordDrawables(BoxScoreTeam team,LinearLayout container){
        for(int i = 0; i < team.lastResultValues.size(); i++){
            String team_formation = team.lastResultValues.get(i);
            LinearLayout formation_box_result = (LinearLayout)inflate.inflate(R.layout.lfp_match_card_record_indicator,container,false);
            ImageView formation_drawable = (ImageView)formation_box_result.findViewById(R.id.lfp_match_card_record_drawable);
            TextView formation_text = (TextView)formation_box_result.findViewById(R.id.lfp_match_card_record_text);
            formation_text.setText(team.lastResultTexts.get(i));
            // The match ignores case, so "w" and "W" both give form_w. Any value other than W or
            // L, including D, falls back to the draw background.
            switch(team_formation.toUpperCase()){
                case "W":
                    formation_text.setBackgroundResource(R.drawable.form_w);
                    break;
                case "L":
                    formation_text.setBackgroundResource(R.drawable.form_l);
                    break;
                case "D":
                    formation_text.setBackgroundResource(R.drawable.form_d);
                    break;
                default:
                    formation_text.setBackgroundResource(R.drawable.form_d);
                    break;
            }
            container.addView(formation_box_result);
        }
    }



    /**
     * Loads the light-background logo URL for the logo id into the view, showing the given
     * drawable until the image arrives.
     */
    private void setTeamLogoFromTricode(String tricode,ImageView to_set,int id) {
        Picasso.get().load(LogoFactory.logoUrl(tricode,LogoFactory.BackgroundType.LIGHT))
                .placeholder(id)
                .into(to_set);
    }

    /**
     * Fetches the play-by-play feed for gameLoadingId off the main thread and hands the parsed
     * Node to populateTimelineData on the main thread. A failure only logs and calls hideSpinner,
     * so the previous timeline stays.
     */
    private void initTimelineNetworkCall(){
        // A one-element array, because the anonymous Callable can only assign through an
        // effectively final reference.
        final String[] url = new String[1];
        Observable.fromCallable(new Callable<Node>() {
            @Override
            public Node call() throws Exception {
                // The URL is base_url, then the plays path, then the game id, with the default
                // query parameters appended. getString runs on the IO thread here, so the fragment
                // must still be attached when the callable executes.
                url[0] = ConnectionFactory.addQueryParameters(getString(R.string.base_url) + getString(R.string.LOADING_PATH_GAMESTATS_PLAYS) + gameLoadingId, ConnectionFactory.DEFAULT_PARAMETERS);
                Request request = new Request.Builder()
                        .url(url[0])
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS)).get().build();
                DLog.v(TAG, "Requested Url : " + url[0]);
                // Executes the request synchronously on the IO scheduler and parses the whole
                // response body into a Node. A network failure or a null body reaches onError as
                // an exception.
                return NodeFactory.nodeFromBytes(OkConnectionFactory.getCachedClient().newCall(request).execute().body().bytes());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are logged and the spinner is hidden; nothing on screen is cleared.
                    @Override
                    public void onError(Throwable e) {
                        // Handle any errors
                        DLog.v("OnError", "Error " + e.getLocalizedMessage());
                        hideSpinner();
                    }

                    // Runs on the main thread because of observeOn, so it can touch views
                    // directly.
                    @Override
                    public void onNext(final Node response) {
                        populateTimelineData(response);
                    }
                });
    }

    //region Populate formation Data
    public void populateFormationData(Node response) {
        // Parses the lineup response, keeps the lineups, substitutes and whole response in fields
        // for later use, sets the formation names and team names, and colours each team strip. It
        // then draws both lineups. The fields must be set before drawing, because
        // drawHorizontalFormation reads homeFormation and awayFormation and the pop-up reads
        // formationData.
        LFPFormationData data = new LFPFormationData(response);
        formationData = data;
        homeFormation = data.homeFormation;
        awayFormation = data.awayFormation;
        awaySubs = data.awaySubstitutesList;
        homeSubs = data.homeSubstitutesList;
        homeTeamFormation.setText(data.homeFormation.formationName);
        awayteamFormation.setText(data.awayFormation.formationName);
        homeTeamName.setText(data.homeTeam.fullName);
        awayTeamName.setText(data.awayTeam.fullName);
        // The default strip colours come from each team's primary colour, looked up by team id.
        homeTeamDetailsContainer.setBackgroundColor(LogoFactory.primaryColorIntForLogoId(data.homeTeam.id));
        awayTeamDetailsContainer.setBackgroundColor(LogoFactory.primaryColorIntForLogoId(data.awayTeam.id));

        // When a box score is loaded and Config.isWolvesApp() is true, the client side gets
        // team_secondary with secondary_text and the other side gets team_primary with
        // primary_text, replacing the logo colours. statsSections must then contain at least one
        // section, because get(0) decides which side is the client.
        if (boxScoreData != null && Config.isWolvesApp()) {
            if (boxScoreData.statsSections.get(0).clientIsHome) {
                homeTeamDetailsContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_secondary));
                homeTeamFormation.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                homeTeamName.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                homeTeamStaticBar.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));

                awayTeamDetailsContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_primary));
                awayteamFormation.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                awayTeamName.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                awayTeamStaticBar.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));

            } else {
                awayTeamDetailsContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_secondary));
                awayteamFormation.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                awayTeamName.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                awayTeamStaticBar.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));

                homeTeamDetailsContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_primary));
                homeTeamFormation.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                homeTeamName.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                homeTeamStaticBar.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
            }
        }

        // Drawing happens last so the formation fields assigned above are current.
        drawHorizontalFormation(data);
    }
    //endregion

    //region Populated Match Events
    private void populateTimelineData(Node response) {
        // Fills the timeline card with one row per play item. The home or away half of each row is
        // filled depending on the side, and the other half is left as inflated. The container is
        // cleared first, so a refreshed feed replaces the earlier rows.
        LFPPlaybyPlayData data = new LFPPlaybyPlayData(response);
        if (data.homeTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(data.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(homeEventTeamIcon);
        }

        if (data.awayTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(data.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(awayEventTeamIcon);
        }

        eventsHeader.setText(data.title);
        eventsContainer.removeAllViews();
        // A separate inflater from the context; each row is created with attachToRoot false and
        // added explicitly at the end of the loop.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (LFPPlayItemData item : data) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.lfp_play_timeline_event_item, eventsContainer, false);

            TextView time = (TextView) row.findViewById(R.id.lfp_play_event_minute);

            TextView homeTitle = (TextView) row.findViewById(R.id.lfp_play_event_home_title);
            TextView homeSubTitle =(TextView) row.findViewById(R.id.lfp_play_event_home_subtitle);
            TextView awayTitle = (TextView) row.findViewById(R.id.lfp_play_event_away_title);
            TextView awaySubTitle = (TextView) row.findViewById(R.id.lfp_play_event_away_subtitle);

            ImageView homeIcon = (ImageView) row.findViewById(R.id.lfp_play_event_home_icon);
            ImageView awayIcon = (ImageView) row.findViewById(R.id.lfp_play_event_away_icon);

            // Only the half of the row for the acting side gets text and an icon. The icon is
            // looked up from the item type through getDrawableIdFromType.
            if(item.isHome==true){
                homeTitle.setText(item.title);
                homeSubTitle.setText(item.subTitle);
                // An empty subtitle is removed with GONE, so the title sits alone on its side.
                if(item.subTitle.length()==0){
                    homeSubTitle.setVisibility(View.GONE);
                } else{
                    homeSubTitle.setVisibility(View.VISIBLE);
                }
                Picasso.get().load(LFPPlayItemData.getDrawableIdFromType(item.type)).into(homeIcon);
                // Goals get a bold, black title. Rows are freshly inflated, so other types keep
                // the layout's default style without needing a reset.
                if(item.type == LFPPlayItemData.Type.GOAL){
                    homeTitle.setTypeface(homeTitle.getTypeface(),Typeface.BOLD);
                    homeTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
                }
            } else{
                awayTitle.setText(item.title);
                awaySubTitle.setText(item.subTitle);
                if(item.subTitle.length()==0){
                    awaySubTitle.setVisibility(View.GONE);
                } else{
                    awaySubTitle.setVisibility(View.VISIBLE);
                }
                Picasso.get().load(LFPPlayItemData.getDrawableIdFromType(item.type)).into(awayIcon);
                if(item.type == LFPPlayItemData.Type.GOAL){
                    awayTitle.setTypeface(awayTitle.getTypeface(),Typeface.BOLD);
                    awayTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
                }
            }
            time.setText(item.time);


            eventsContainer.addView(row);
        }
    }
    //endregion

    private void initFormationDataNetworkCall() {
        // Same request pattern as the timeline call, but against the formation path. The parsed
        // Node goes to populateFormationData on the main thread; on failure it logs and hides the
        // spinner, leaving the last lineup in place.
        final String[] url = new String[1];
        Observable.fromCallable(new Callable<Node>() {
            @Override
            public Node call() throws Exception {
                url[0] = ConnectionFactory.addQueryParameters(getString(R.string.base_url) + getString(R.string.LOADING_PATH_GAMESTATS_FORMATION) + gameLoadingId, ConnectionFactory.DEFAULT_PARAMETERS);
                Request request = new Request.Builder()
                        .url(url[0])
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS)).get().build();
                DLog.v(TAG, "Requested Url : " + url[0]);
                return NodeFactory.nodeFromBytes(OkConnectionFactory.getCachedClient().newCall(request).execute().body().bytes());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure keeps the previously drawn lineup and only hides the spinner.
                    @Override
                    public void onError(Throwable e) {
                        // Handle any errors
                        DLog.v("OnError", "Error " + e.getLocalizedMessage());
                        hideSpinner();
                    }

                    @Override
                    public void onNext(final Node response) {
                        populateFormationData(response);
                    }
                });
    }

    /**
     * Builds the team-stats card from its own BoxScoreData parse of the response. Each stat
     * section picks client and non-client colours, and each stat is drawn by its type string. The
     * container is cleared first, so every load redraws the card from scratch.
     */
    private void populateTeamStatsData(Node response) {
        BoxScoreData data = new BoxScoreData(response);
        statsTitle.setText(data.statsTitle);
        statsTitle.setAllCaps(Config.isWolvesApp());
        teamAvgTabText.setText(data.teamStatsTitle);
        statsHomeTeamName.setText(data.homeTeam.name);
        statsAwayTeamName.setText(data.awayTeam.name);
        if (data.homeTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(data.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(statsHomeTeamLogo);
        }
        if (data.awayTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(data.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(statsAwayTeamLogo);
        }
        // Cleared so repeated loads do not stack duplicate stat rows.
        statsContainer.removeAllViews();
        for (BoxScoreStatList statsSubSection : data.statsSections) {
            int homeColor;
            int awayColor;
            // The client side always gets stat_client_color, whether it plays at home or away. For
            // example, with clientIsHome false the away values take the client colour.
            if (statsSubSection.clientIsHome) {
                homeColor = getResources().getColor(R.color.stat_client_color);
                awayColor = getResources().getColor(R.color.stat_non_client_color);
            } else {
                awayColor = getResources().getColor(R.color.stat_client_color);
                homeColor = getResources().getColor(R.color.stat_non_client_color);
            }
            for (int k = 0; k < statsSubSection.stats.size(); k++) {
                BoxScoreStat stat = statsSubSection.stats.get(k);
                // The type string selects the widget: PercentCircle gives two arcs, FullBar gives
                // a linear bar and Text gives a three-column row. Any other type is skipped
                // without a view.
                if(stat.type.equals("PercentCircle")) {
                    LinearLayout percentArcCircleLayout = (LinearLayout) View.inflate(mContext, R.layout.percent_circle_dual_stat_layout, null);
                    percentArcTeamOne = (PercentArcView)percentArcCircleLayout.findViewById(R.id.percent_arc_team_one);
                    percentArcTeamTwo = (PercentArcView)percentArcCircleLayout.findViewById(R.id.percent_arc_team_two);
                    percentCircleTitle = (TextView)percentArcCircleLayout.findViewById(R.id.percent_circle_title);
                    serveValueTeamOne = (TextView)percentArcCircleLayout.findViewById(R.id.serve_value_team_one);
                    serveValueTeamTwo = (TextView)percentArcCircleLayout.findViewById(R.id.serve_value_team_two);
                    percentCircleTitle.setText(stat.name);
                    serveValueTeamOne.setText(stat.home);
                    serveValueTeamTwo.setText(stat.away);
                    serveValueTeamOne.setTextColor(homeColor);
                    serveValueTeamTwo.setTextColor(awayColor);
                    // Light gray used for the unfilled part of the arcs.
                    int grayFull = Color.rgb(230, 231, 232);
                    // The stroke width is converted from 10 dp to pixels for the current screen
                    // density.
                    percentArcTeamOne.setStrokeWidth(UiUtils.pixelsFromDips(10,mContext));
                    percentArcTeamOne.setFullColor(grayFull);
                    percentArcTeamOne.setEmptyColor(homeColor);
                    // The home arc receives homeMax minus homeValue, with its full and empty
                    // colours swapped relative to the away arc. For example, "100" and "60" pass
                    // 40. Both strings must parse as floats, or Float.parseFloat throws
                    // NumberFormatException.
                    percentArcTeamOne.setPercentage(Float.parseFloat(stat.homeMax) - Float.parseFloat(stat.homeValue));
                    percentArcTeamTwo.setStrokeWidth(UiUtils.pixelsFromDips(10,mContext));
                    percentArcTeamTwo.setFullColor(awayColor);
                    percentArcTeamTwo.setEmptyColor(grayFull);
                    // The away arc receives awayValue directly, coloured in the away colour.
                    percentArcTeamTwo.setPercentage(Float.parseFloat(stat.awayValue));
                    statsContainer.addView(percentArcCircleLayout);
                }
                else if(stat.type.equals("FullBar")) {
                    // Builds the bar in code with rounded corners and both team colours.
                    // setWillNotDraw(false) lets the view's own drawing run.
                    LinearGraphStatView view = new LinearGraphStatView(mContext);
                    statColorTeamOne = homeColor;
                    statColorTeamTwo = awayColor;
                    view.enableRoundedCorners();
                    view.setColors(statColorTeamOne, statColorTeamTwo);
                    view.setValue(stat, LinearGraphStatView.Type.BOX_SCORE_LFP);
                    view.setWillNotDraw(false);
                    statsContainer.addView(view);
                } else if(stat.type.equals("Text")) {
                    // The text row is inflated with statsContainer only for its layout params and
                    // added explicitly at the end.
                    LinearLayout LFPTextStatItem = (LinearLayout) inflate.inflate(R.layout.box_stat_tpe_text,statsContainer,false); // do not attach to parent
                    TextView box_stat_type_text_home_info = (TextView) LFPTextStatItem.findViewById(R.id.lfp_box_stat_type_text_home);
                    TextView box_stat_type_text_away_info = (TextView) LFPTextStatItem.findViewById(R.id.lfp_box_stat_type_text_away);
                    TextView box_stat_type_text_stat_info = (TextView) LFPTextStatItem.findViewById(R.id.lfp_box_stat_type_text_stat_header);
                    box_stat_type_text_home_info.setText(stat.home);
                    box_stat_type_text_away_info.setText(stat.away);
                    box_stat_type_text_home_info.setTextColor(homeColor);
                    box_stat_type_text_away_info.setTextColor(awayColor);
                    box_stat_type_text_stat_info.setText(stat.name);
                    statsContainer.addView(LFPTextStatItem);
                }
            }
        }
    }

    /**
     * Fills the preview leaders card: the header logos and names, then one title bar per leader
     * category followed by one row per LFPLeaderRow. Each row pairs a home and an away player. A
     * side whose player is null stays as inflated, with no name, photo or tap action.
     */
    private void populatePlayerStatsData(BoxScoreData boxScoreData) {

        if(getActivity()!=null) {

            // A non-empty leadersTitle is registered with the host activity, which must be a
            // YinzActivity for this cast.
            if(boxScoreData.leadersTitle.length() > 0) {
                ((YinzActivity) getActivity()).registerTabChange(boxScoreData.leadersTitle);
            }
        }
        playerStatsHomeTeamName.setText(boxScoreData.homeTeam.name);
        playerStatsAwayTeamName.setText(boxScoreData.awayTeam.name);
        if (boxScoreData.homeTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(playerStatsHomeTeamLogo);
        }
        if (boxScoreData.awayTeam != null) {
            Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT))
                    .placeholder(R.drawable.icon_teamlogo_default)
                    .into(playerStatsAwayTeamLogo);
        }
        prematchPlayerStatsContainer.removeAllViews();
        if(boxScoreData.leaderCategoryArrayList.size()>0) {
            for (final LFPLeaderCategory category : boxScoreData.leaderCategoryArrayList) {
                // The category title bar layout is itself a TextView; the label is still looked up
                // by id inside it.
                TextView category_title_bar = (TextView) inflate.inflate(R.layout.lfp_prematch_player_stats_title, prematchPlayerStatsContainer, false);
                TextView title_text = (TextView) category_title_bar.findViewById(R.id.lfp_prematch_category_title);
                title_text.setText(category.title);
                prematchPlayerStatsContainer.addView(category_title_bar);

                for (LFPLeaderRow row : category) {
                    LinearLayout category_row_item = (LinearLayout) inflate.inflate(R.layout.lfp_leader_players_row, prematchPlayerStatsContainer, false);
                    final LFPPlayerData homePlayerData = row.homePlayer;
                    final LFPPlayerData awayPlayerData = row.awayPlayer;
                    LinearLayout leaderRowLeftClickThru = category_row_item.findViewById(R.id.lfp_leader_row_home_player_clickthrough);
                    LinearLayout leaderRowRightClickThru = category_row_item.findViewById(R.id.lfp_leader_row_away_player_clickthrough);
                    ImageView leaderRowLeftImageView = category_row_item.findViewById(R.id.lfp_leader_row_home_player_icon);
                    ImageView leaderRowRightImageView = category_row_item.findViewById(R.id.lfp_leader_row_away_player_icon);
                    TextView leaderRowLeftTextHeader = category_row_item.findViewById(R.id.lfp_leader_row_home_player_name);
                    TextView leaderRowRightTextHeader = category_row_item.findViewById(R.id.lfp_leader_row_away_player_name);
                    TextView leaderRowLeftTextSub = category_row_item.findViewById(R.id.lfp_leader_row_home_player_stat);
                    TextView leaderRowRightTextSub = category_row_item.findViewById(R.id.lfp_leader_row_away_player_stat);
                    setUpAllNormalFonts(leaderRowLeftTextHeader);setUpAllNormalFonts(leaderRowRightTextHeader);
                    // For a present player, this shows an uncropped photo, the name and the stats
                    // line. Tapping that side opens LFPPlayerActivity with the player's id.
                    if (homePlayerData != null) {
                        setplayerHeadShot(homePlayerData, leaderRowLeftImageView, false);
                        leaderRowLeftTextHeader.setText(homePlayerData.name);
                        leaderRowLeftTextSub.setText(homePlayerData.stats);
                        leaderRowLeftClickThru.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                  Intent i = new Intent(mContext, LFPPlayerActivity.class);
                                  i.putExtra("extra player id",homePlayerData.id);
                                  mContext.startActivity(i);
                            }
                        });
                    }
                    if (awayPlayerData != null) {
                        setplayerHeadShot(awayPlayerData, leaderRowRightImageView,  false);
                        leaderRowRightTextHeader.setText(awayPlayerData.name);
                        leaderRowRightTextSub.setText(awayPlayerData.stats);
                        leaderRowRightClickThru.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(mContext, LFPPlayerActivity.class);
                                i.putExtra("extra player id",awayPlayerData.id);
                                mContext.startActivity(i);
                            }
                        });
                    }
                    prematchPlayerStatsContainer.addView(category_row_item);
                }
            }
        }
    }

   // region Horizontal Lineup
    private void drawHorizontalFormation(final LFPFormationData data){
       // Draws each side's lineup when its formation has at least one row. Otherwise it shows that
       // side's unavailable message from the response instead. It reads the homeFormation and
       // awayFormation fields, which populateFormationData assigns just before calling it.
       if(this.homeFormation != null && this.homeFormation.size()>0){
           homeLineupUnavailable.setVisibility(View.GONE);
           setUpHorizontalHomeFormationView(homeFormation,data.homeTeam);
       } else{
           homeLineupUnavailable.setVisibility(View.VISIBLE);
           homeLineupUnavailable.setText(data.unavailable_text);
       }
       if(this.awayFormation != null && this.awayFormation.size()>0){
           awayLineupUnavailable.setVisibility(View.GONE);
           setUpHorizontalAwayFormationView(awayFormation,data.awayTeam);
       } else{
           awayLineupUnavailable.setVisibility(View.VISIBLE);
           awayLineupUnavailable.setText(data.unavailable_text);
       }


    }

    /**
     * Builds the away lineup with its formation rows in reverse order and players in list order.
     * For example, rows [A, B, C] are added as C, B, A. Each player cell gets a number,
     * indicators, a round headshot and a tap handler for the pop-up.
     */
    private void setUpHorizontalAwayFormationView(LFPTeamFormation awayFormation,LFPTeamData teamData){
        horizontal_away_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are walked from last to first, while the home view below keeps row order and
        // reverses the players inside each row instead.
        for(int i = (awayFormation.size()-1);i>=0;i--){
            LFPFormationRow rowItem = awayFormation.get(i);
            LinearLayout horizontalRow = (LinearLayout) inflater.inflate(R.layout.lfp_horizontal_formation_row,horizontal_home_layout,false);
            for(final LFPPlayerData player:rowItem){
                RelativeLayout singlePlayerItem =(RelativeLayout) inflater.inflate(R.layout.lfp_horizontal_player_in_formation,horizontalRow,false); /* Parent element in layout */
                FrameLayout playerLayoutWrapperContainer = singlePlayerItem.findViewById(R.id.lfp_horizontal_root_container);
                ImageView playerThumb = (ImageView) singlePlayerItem.findViewById(R.id.playerThumb);
                ImageView playerRedYellowCardIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_card_indicator);
                ImageView playerSubIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_sub_indicator);
                ImageView playerGoalIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_goal_indicator);
                ImageView playerAssistIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_assist_indicator);
                LinearLayout bottomDrawableContainer = (LinearLayout)singlePlayerItem.findViewById(R.id.lfp_horizontal_player_bottom_container);
                TextView playerNumber = singlePlayerItem.findViewById(R.id.playerNumber);
                playerNumber.setText(player.number);
                // Goal and assist indicators are only touched when the player has at least one
                // goal or assist; otherwise they keep the layout's default state.
                if(player.goals>0 || player.assists>0){
                    addGoalAssistDrawables(player,bottomDrawableContainer,playerGoalIndicator,playerAssistIndicator);
                }
                addYellowRedCardDrawables(player,playerRedYellowCardIndicator);
                addSubonOffDrawable(player,playerSubIndicator);
                setplayerHeadShot(player,playerThumb,true);
                setPopupScreenForPlayer(playerLayoutWrapperContainer,player,teamData);
                horizontalRow.addView(singlePlayerItem);
            }
            horizontal_away_layout.addView(horizontalRow);
        }
    }

    /**
     * Builds the home lineup in row order but with each row's players reversed. For example, a row
     * [p1, p2, p3] appears as p3, p2, p1. Each cell is filled the same way as in the away view.
     */
    private void setUpHorizontalHomeFormationView(LFPTeamFormation homeFormation, LFPTeamData teamData) {
        horizontal_home_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(LFPFormationRow rowItem: homeFormation){
            LinearLayout horizontalRow = (LinearLayout) inflater.inflate(R.layout.lfp_horizontal_formation_row,horizontal_home_layout,false);
            for(int i = (rowItem.size()-1);i>=0;i--){
                final LFPPlayerData player = rowItem.get(i);
                RelativeLayout singlePlayerItem =(RelativeLayout) inflater.inflate(R.layout.lfp_horizontal_player_in_formation,horizontalRow,false);
                FrameLayout playerLayoutWrapperContainer = singlePlayerItem.findViewById(R.id.lfp_horizontal_root_container);
                ImageView playerRedYellowCardIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_card_indicator);
                ImageView playerSubIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_sub_indicator);
                ImageView playerGoalIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_goal_indicator);
                ImageView playerAssistIndicator = (ImageView) singlePlayerItem.findViewById(R.id.lfp_player_assist_indicator);
                LinearLayout bottomDrawableContainer = (LinearLayout)singlePlayerItem.findViewById(R.id.lfp_horizontal_player_bottom_container);
                ImageView playerThumb = (ImageView) singlePlayerItem.findViewById(R.id.playerThumb);
                if(player.goals>0 || player.assists>0){
                    addGoalAssistDrawables(player,bottomDrawableContainer,playerGoalIndicator,playerAssistIndicator);
                }
                addYellowRedCardDrawables(player,playerRedYellowCardIndicator);
                addSubonOffDrawable(player,playerSubIndicator);
                setplayerHeadShot(player,playerThumb,true);
                setPopupScreenForPlayer(playerLayoutWrapperContainer,player,teamData);
                TextView playerNumber = singlePlayerItem.findViewById(R.id.playerNumber);
                playerNumber.setText(player.number);
                horizontalRow.addView(singlePlayerItem);
            }
            horizontal_home_layout.addView(horizontalRow);
        }
    }

    /**
     * Shows each indicator for a positive count and makes it INVISIBLE otherwise, so a player with
     * goals but no assists keeps the assist slot's space.
     */
    private void addGoalAssistDrawables(LFPPlayerData data, LinearLayout subContainer, ImageView playerGoalIndicator, ImageView playerAssistIndicator) {
        if(data.goals>0){
            playerGoalIndicator.setVisibility(View.VISIBLE);
        }else{
            playerGoalIndicator.setVisibility(View.INVISIBLE);
        }
        if(data.assists>0){
            playerAssistIndicator.setVisibility(View.VISIBLE);
        } else{
            playerAssistIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks a single card icon from the counts. One yellow shows a yellow card and two yellows
     * show the second-yellow icon. Any other yellow count, including 0 or 3, hides the indicator
     * unless the red rule below applies.
     */
    private void addYellowRedCardDrawables(LFPPlayerData data, ImageView playerRedYellowCardIndicator) {
        switch(data.yellowCards){
            default:
                playerRedYellowCardIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                playerRedYellowCardIndicator.setVisibility(View.VISIBLE);
                playerRedYellowCardIndicator.setImageResource(R.drawable.icon_yellowcard);
                break;
            case 2:
                playerRedYellowCardIndicator.setVisibility(View.VISIBLE);
                playerRedYellowCardIndicator.setImageResource(R.drawable.icon_secondyellow);
                break;
        }
        // A single red with fewer than two yellows shows the red icon, overriding a lone yellow.
        // For example, yellow 1 with red 1 shows red, while yellow 2 with red 1 keeps the
        // second-yellow icon.
        if(data.redCards==1 && data.yellowCards<2){
            playerRedYellowCardIndicator.setVisibility(View.VISIBLE);
            playerRedYellowCardIndicator.setImageResource(R.drawable.icon_redcard);
        }
    }

    /**
     * Only substituted-off players get an indicator; otherwise it is INVISIBLE, so the cell layout
     * stays the same size.
     */
    private void addSubonOffDrawable(LFPPlayerData data, final ImageView playerSubIndicator) {
        if(data.subbedOff){
            playerSubIndicator.setVisibility(View.VISIBLE);
            playerSubIndicator.setImageResource(R.drawable.icon_subbed_off);
        } else{
            playerSubIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the player's photo, or the default player drawable when imageUrl is empty, with the
     * same drawable as placeholder. With useTransforms, both cases pass through CircleTransform so
     * the image is cropped round. imageUrl must be non-null.
     */
    private void setplayerHeadShot(final LFPPlayerData data, final ImageView newImageView, boolean useTransforms) {
         if(useTransforms){
             if(data.imageUrl.length() > 0) {
                 Picasso.get().load(data.imageUrl)
                         .transform(new ImageTransforms.CircleTransform())
                         .placeholder(R.drawable.playerphoto_default_lfp)
                         .into(newImageView);
             } else {
                 Picasso.get().load(R.drawable.playerphoto_default_lfp)
                         .transform(new ImageTransforms.CircleTransform())
                         .placeholder(R.drawable.playerphoto_default_lfp)
                         .into(newImageView);
             }
         } else{
             if(data.imageUrl.length() > 0) {
                 Picasso.get().load(data.imageUrl).placeholder(R.drawable.playerphoto_default_lfp).into(newImageView);
             } else {
                 Picasso.get().load(R.drawable.playerphoto_default_lfp).placeholder(R.drawable.playerphoto_default_lfp).into(newImageView);
             }
         }

    }

    /**
     * Makes the player cell open a dialog on tap. The dialog is built fresh on each tap with the
     * photo, name, number, one row per stat and team colouring, and the tap is recorded in
     * analytics. It reads formationData, which is always set before any lineup cell exists.
     */
    private void setPopupScreenForPlayer(FrameLayout finParent, final LFPPlayerData playerData,final LFPTeamData team) {
        finParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameLayout wrapperContainer = new FrameLayout(mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                wrapperContainer.setLayoutParams(params);
                // The dialog uses a full-size FrameLayout as its view, so the inflated content
                // below fills it.
                AlertDialog dialog = new AlertDialog.Builder(wrapperContainer.getContext())
                        .setView(wrapperContainer)
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                LayoutInflater lfpInflater = dialog.getLayoutInflater();
                // Because a root is passed without attachToRoot, the pop-up layout is attached to
                // wrapperContainer and inflate returns that wrapper. The tap listener below is
                // therefore set on the whole dialog content.
                View content = lfpInflater.inflate(R.layout.lfp_match_center_player_pop_up, wrapperContainer);
                ImageView playerPhotoLFP = content.findViewById(R.id.lfp_player_dialog_thumb);
                TextView playerNameLFP = content.findViewById(R.id.lfp_player_dialog_name);
                TextView playerNumberLFP = content.findViewById(R.id.lfp_player_dialog_number);
                TextView playerTextHref = content.findViewById(R.id.lfp_player_dialog_profile_page_text);
                TextView playerTextStatSection = content.findViewById(R.id.lfp_player_dialog_stats_text);
                LinearLayout playerStatsDialog = content.findViewById(R.id.lfp_player_dialog_stat_container);
                LinearLayout bioBox = content.findViewById(R.id.lfp_player_dialog_bio_container);
                LinearLayout clickThruWrapper = content.findViewById(R.id.lfp_player_dialog_profile_clicklayout);


                // Under Config.isWolvesApp() the dialog photo is cropped round; otherwise it is
                // loaded square.
                setplayerHeadShot(playerData,playerPhotoLFP,Config.isWolvesApp());
                playerNameLFP.setText(playerData.name);
                playerNumberLFP.setText(playerData.number);
                playerNameLFP.setTextColor(Color.WHITE);
                playerNumberLFP.setTextColor(Color.WHITE);
                // The profile-link label and stats heading come from the formation response rather
                // than from the player.
                playerTextHref.setText(formationData.playerClickThru);
                playerTextStatSection.setText(formationData.playerStatsTitle);
                bioBox.setBackgroundColor(LogoFactory.primaryColorIntForLogoId(team.id));
                playerTextHref.setBackgroundColor(LogoFactory.primaryColorIntForLogoId(team.id));
                clickThruWrapper.setBackgroundColor(LogoFactory.primaryColorIntForLogoId(team.id));

                // Replaces the team-colour backgrounds and white text set above with the fixed
                // team_primary and team_secondary theme colours.
                if (Config.isWolvesApp()) {
                    bioBox.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    playerTextHref.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_secondary));
                    clickThruWrapper.setBackgroundColor(ContextCompat.getColor(mContext, R.color.team_secondary));
                    playerNameLFP.setTextColor(ContextCompat.getColor(mContext, R.color.team_primary));
                    playerNumberLFP.setTextColor(ContextCompat.getColor(mContext, R.color.team_primary));
                }

                // Profile navigation is wired only when the player has a non-empty id.
                if(playerData.id.length()>0) {
                    content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(mContext, LFPPlayerActivity.class);
                            i.putExtra("extra player id", playerData.id);
                            mContext.startActivity(i);
                        }
                    });
                }
                LayoutInflater inflateRowItem = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // One row per LFPStatData the player yields, each showing the stat name and value.
                for(LFPStatData statItem : playerData){
                    LinearLayout statRow = (LinearLayout) inflateRowItem.inflate(R.layout.lfp_player_pop_up_stats_item,playerStatsDialog,false);
                    TextView statSituationName = (TextView) statRow.findViewById(R.id.lfp_player_dialog_stat_name);
                    TextView statSituationValue = (TextView) statRow.findViewById(R.id.lfp_player_dialog_stat_value);
                    statSituationName.setText(statItem.statName);
                    statSituationValue.setText(statItem.statValue);
                    playerStatsDialog.addView(statRow);
                }


                // Each opening is recorded against the stats analytics resource, with the game id
                // and the player id.
                AnalyticsManager.registerPlayerCardView(getString(R.string.analytics_res_major_stats), gameLoadingId, playerData.id);
                dialog.show();

            }
        });
    }

    //endregion


    @Override
    protected void populateViews() {
        // Nothing is added to the superclass behaviour; the actual filling happens in
        // onDataAvailable and the network callbacks.
        super.populateViews();
    }


    /**
     * Tells the loader to deliver the response as a Node, which onDataAvailable and BoxScoreData
     * parse.
     */
    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    /**
     * Supplies the box-score path; the loader pairs it with the id from getLoadingIdObservable.
     */
    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE);
            }
        });
    }

    /**
     * Reads the game id from the arguments written by createFragment and stores it in
     * gameLoadingId before returning it. The fragment must have been created with arguments, or
     * getArguments() returns null and this callable fails.
     */
    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Bundle args = getArguments();
                gameLoadingId = args.getString(ARG_ID);
                return gameLoadingId;
            }
        });
    }

    /**
     * Auto-refresh is on for every state except FINAL, and stays off until the first box score has
     * loaded.
     */
    @Override
    public boolean shouldAutoUpdate() {
        if(boxScoreData == null) return false;
        return boxScoreData.box_state != BoxScoreData.BoxState.FINAL;
    }

    /**
     * Reports the game resource before data arrives and in preview, and the stats resource for
     * final and any other state.
     */
    @Override
    public int getAnalyticsMajorResource() {
        if(boxScoreData == null || boxScoreData.box_state == BoxScoreData.BoxState.PREVIEW)
            return R.string.analytics_res_major_game;
        else
            return R.string.analytics_res_major_stats;
    }

    /**
     * The minor analytics value is the game id, which stays empty until the loading-id observable
     * has run.
     */
    @Override
    public String getAnalyticsMinorString() {
        return gameLoadingId;
    }


    /**
     * Same layout that onCreateView inflates.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_lfp_statistics;
    }

    /**
     * A two-page adapter for prematch tabs. Each page reads the outer fragment's boxScoreData, so
     * that field must be loaded before the pager asks for a page.
     */
    public class LFPPrematchFragmentStateAdapter extends FragmentStatePagerAdapter {

        public LFPPrematchFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Both positions return a new LFPPreMatchTabView built from the same statsSections,
            // whatever the position.
            return LFPPreMatchTabView.newInstance(boxScoreData.statsSections);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, regardless of how many stat sections exist.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Builds the title from the position, for example "Position0" for the first page and
            // "Position1" for the second.
            return "Position" + position;
        }
    }
}
