/*
 * Lets the user edit favorite players in a roster dialog and closes as soon as that dialog is
 * dismissed. onCreate copies the saved favorite ids. When the sort roster arrives, onDataAvailable
 * flattens every section into one player list and marks the players whose id is saved.
 * inflateDialogFragment then shows RosterListDialogFragment with both lists and card colors from
 * resources. The activity passes itself as the dialog's close listener, so handleDialogClose ends
 * it.
 */
package com.belravel.nba.mobile.personalization.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.home.recycler.fragment.RosterListDialogFragment;
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton;
import com.belravel.nba.mobile.personalization.interfaces.RosterListDialogClosedListener;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class FavoritePlayerEditDialogWrapperActivity extends RxLoadingActivity<SortRosterData> implements RosterListDialogClosedListener {
    /**
     * Saved favorite ids. The list stays empty when canAddFavoritePlayer is false or the saved
     * list is null, and then no player is marked as favorited.
     */
    private ArrayList<String> favoritePlayerIds;

    /**
     * Both lists are rebuilt on every onDataAvailable. This one holds every player from every
     * section in section order, and favoritedPlayers holds the subset whose id is saved, in the
     * same order.
     */
    private ArrayList<StatisticsPlayer> allPlayers;
    private ArrayList<StatisticsPlayer> favoritedPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoritePlayerIds = new ArrayList<>();


        if (FavoritePlayersSingleton.INSTANCE.canAddFavoritePlayer(this)){
            if (FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(this) != null){
                favoritePlayerIds.addAll(FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(this));
            }
        }
    }

    @Override
    protected void onDataAvailable(SortRosterData rosterData) {
        allPlayers = new ArrayList<>();
        favoritedPlayers = new ArrayList<>();

        if (rosterData != null && rosterData.sections.size() > 0) {

            for (SortRosterSection sortRosterSection : rosterData.sections) {
                if (sortRosterSection.players != null && sortRosterSection.players.size() > 0) {
                    allPlayers.addAll(sortRosterSection.players);

                    for (StatisticsPlayer player : sortRosterSection.players) {
                        // Example: with saved ids "3" and "9" and a section of players 3, 5 and 9,
                        // all three go into allPlayers and players 3 and 9 go into
                        // favoritedPlayers.
                        if (favoritePlayerIds.contains(player.id)) {
                            favoritedPlayers.add(player);
                        }
                    }
                }
            }
        }

        // Runs even when no players were found. In that case inflateDialogFragment shows nothing
        // and the activity stays open without a dialog.
        inflateDialogFragment();
    }

    private void inflateDialogFragment() {
        if (allPlayers.size() > 0) {

            RosterListDialogFragment dialog = RosterListDialogFragment.newInstance(allPlayers, favoritedPlayers,
                    getResources().getColor(R.color.cards_border_color),
                    getResources().getColor(R.color.cards_BG_color),
                    getResources().getColor(R.color.cards_tint_primary_color),
                    getResources().getColor(R.color.cards_primary_text_color),
                    getResources().getColor(R.color.cards_secondary_text_color),
                    getResources().getColor(R.color.cards_tint_secondary_color),
                    getResources().getColor(R.color.cards_tint_tertiary_color),
                    getResources().getColor(R.color.cards_primary_tint_text_color),
                    0, false, "", this,
                    getResources().getColor(R.color.cards_primary_tint_text_color),
                    getResources().getColor(R.color.cards_secondary_tint_text_color));

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Any earlier dialog with the same tag is removed in the same transaction, so only one
            // copy shows. The back stack entry lets Back pop the dialog, and
            // commitAllowingStateLoss lets the commit go through even after state was saved.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("Favorite Player Fragment");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(dialog, "Favorite Player Fragment").commitAllowingStateLoss();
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
                String loading_path = FavoritePlayerEditDialogWrapperActivity.this.getString(R.string.base_url);
                String loading_url = FavoritePlayerEditDialogWrapperActivity.this.getResources().getString(R.string.LOADING_PATH_SORT_ROSTER);

                // The base URL string and the sort-roster path are joined with no separator, so
                // any slash must already be in one of the resources.
                String url = loading_path + loading_url;
                return url;
            }
        });
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // Dismissing the dialog finishes the activity as well.
        finish();
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_media_filter_select;
    }
}
