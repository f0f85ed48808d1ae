/*
 * Shows a bio string in a dialog. newInstance stores the text in the fragment's arguments, and
 * onCreateView inflates player_bio_dialog and puts that text into its bio_content view.
 */
package com.belravel.nba.mobile.statistics.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanmefen.fcc.R;

/** The player's full bio in a dialog. */
public class PlayerBioDialogFragment extends DialogFragment {
    private static final String ARG_BIO = "player bio dialog bio";

    /**
     * The bio travels in the arguments Bundle rather than in a field, so the system can restore it
     * when it recreates the fragment; create instances through this method, not the bare
     * constructor.
     */
    public static PlayerBioDialogFragment newInstance(String bio) {
        PlayerBioDialogFragment fragment = new PlayerBioDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BIO, bio);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_bio_dialog, container, false);
        ((TextView) view.findViewById(R.id.bio_content)).setText(requireArguments().getString(ARG_BIO));
        return view;
    }
}
