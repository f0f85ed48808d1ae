/*
 * Passes stat sections to the fragment through its arguments Bundle, so they survive recreation.
 * When the view is created, it lays them out in code, without a layout file, as a vertical list
 * with one TextView per stat. Sections and stats keep their given order, and nothing besides the
 * text is drawn.
 */
package com.belravel.lfp.match_center.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of pre-match stats: one line per stat of the sections it is given (home, name, away). */
public class LFPPreMatchTabView extends Fragment {
    private static final String ARG_SECTIONS = "pre-match stats sections";

    public static Fragment newInstance(List<BoxScoreStatList> statsSections) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable type, which List
        // is not.
        args.putSerializable(ARG_SECTIONS, new ArrayList<>(statsSections));
        Fragment fragment = new LFPPreMatchTabView();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Serializable sections = requireArguments().getSerializable(ARG_SECTIONS);
        for (Object section : (List<?>) sections) {
            for (BoxScoreStat stat : ((BoxScoreStatList) section).stats) {
                TextView line = new TextView(requireContext());
                // The three parts are separated by two spaces each, as in "2  Goals  1".
                line.setText(stat.home + "  " + stat.name + "  " + stat.away);
                list.addView(line);
            }
        }
        return list;
    }
}
