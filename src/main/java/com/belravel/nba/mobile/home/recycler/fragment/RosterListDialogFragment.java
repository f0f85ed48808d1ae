/*
 * Builds a multi-choice list dialog from the full roster and pre-checks each player whose id was
 * passed in as a favourite. newInstance packs the roster and the favourite ids into the arguments
 * bundle. onCreateDialog unpacks them into players and the parallel checked array, and save reads
 * both arrays by the same index. The listener is called from onDismiss, so it hears Save, Cancel
 * and back alike.
 */
package com.belravel.nba.mobile.home.recycler.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belravel.common.android.bus.events.CardRefreshEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton;
import com.belravel.nba.mobile.personalization.interfaces.RosterListDialogClosedListener;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.lanmefen.fcc.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The favourite-player picker: every roster player with a check box, the current favourites
 * checked. Saving stores the checked players' ids as the favourites and posts a
 * {@link CardRefreshEvent}; closing the picker either way tells the listener.
 */
public class RosterListDialogFragment extends DialogFragment {
    /**
     * These are the argument keys. The roster goes in as a Serializable list. The favourites go in
     * only as their ids, which is all onCreateDialog needs to pre-check the boxes.
     */
    private static final String ARG_PLAYERS = "roster list players";
    private static final String ARG_FAVORITES = "roster list favorites";
    private static final String ARG_TITLE = "roster list title";

    private RosterListDialogClosedListener closedListener;
    private ArrayList<StatisticsPlayer> players;
    /**
     * Holds one flag per entry of players, at the same index. It is made in onCreateDialog,
     * changed by the list's click listener and read by save.
     */
    private boolean[] checked;

    /**
     * The card colours are those of the screen that opens the picker; the picker itself is a plain
     * dialog in the app's theme. {@code title} replaces the default heading when not empty.
     */
    public static RosterListDialogFragment newInstance(ArrayList<StatisticsPlayer> allPlayers,
                                                       ArrayList<StatisticsPlayer> favoritePlayers,
                                                       int borderColor, int backgroundColor,
                                                       int tintPrimaryColor, int primaryTextColor,
                                                       int secondaryTextColor, int tintSecondaryColor,
                                                       int tintTertiaryColor, int tertiaryTextColor,
                                                       int maxFavorites, boolean fromOnboarding, String title,
                                                       Object listener,
                                                       int primaryTintTextColor, int secondaryTintTextColor) {
        RosterListDialogFragment fragment = new RosterListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLAYERS, allPlayers);
        // Only ids are stored, and onCreateDialog matches them to roster entries by id. A
        // favourite that is missing from allPlayers therefore simply has no box.
        ArrayList<String> favoriteIds = new ArrayList<>();
        for (StatisticsPlayer player : favoritePlayers) {
            favoriteIds.add(player.id);
        }
        args.putStringArrayList(ARG_FAVORITES, favoriteIds);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        // The screen that opens the picker; it hears the picker close when it is a RosterListDialogClosedListener.
        fragment.closedListener = listener instanceof RosterListDialogClosedListener ? (RosterListDialogClosedListener) listener : null;
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        players = (ArrayList<StatisticsPlayer>) requireArguments().getSerializable(ARG_PLAYERS);
        ArrayList<String> favoriteIds = requireArguments().getStringArrayList(ARG_FAVORITES);
        String title = requireArguments().getString(ARG_TITLE);
        String[] names = new String[players.size()];
        checked = new boolean[players.size()];
        for (int i = 0; i < players.size(); i++) {
            names[i] = players.get(i).fullName;
            // A null id list checks nothing. Otherwise a box is checked when any favourite id
            // equals the player's id. For example, favourites ["12"] with roster ids 7, 12 and 30
            // give false, true, false.
            checked[i] = favoriteIds != null && favoriteIds.contains(players.get(i).id);
        }
        // A null or empty title falls back to the default heading. The click listener copies each
        // tick into checked so that save sees it. Cancel has no handler, and either button closes
        // the dialog and so reaches onDismiss.
        return new AlertDialog.Builder(requireContext())
                .setTitle(TextUtils.isEmpty(title) ? getString(R.string.favorite_players_pick_title) : title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.favorite_players_save, (dialog, which) -> save())
                .setNegativeButton(R.string.favorite_players_cancel, null)
                .create();
    }

    private void save() {
        // A LinkedHashSet keeps roster order and drops a repeated id if the roster lists the same
        // player twice.
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < players.size(); i++) {
            if (checked[i]) {
                ids.add(players.get(i).id);
            }
        }
        // Replaces the whole stored set. Unchecking every box therefore saves an empty set rather
        // than keeping the old favourites.
        FavoritePlayersSingleton.INSTANCE.setPrefsFavoritePlayerIds(requireContext(), ids);
        // Posted after the preferences edit has been applied in memory, so anything refreshing on
        // this event reads the new ids.
        RxBus.getInstance().post(new CardRefreshEvent());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs only after the fragment's own dismissal handling, and it receives the
        // same dialog whichever way it closed.
        super.onDismiss(dialog);
        if (closedListener != null) {
            closedListener.handleDialogClose(dialog);
        }
    }
}
