/*
 * Flattens the favourites and their media into one list of lines. Each entry is a boxed Integer
 * for the edit and no-media lines, a StatisticsPlayer or a MediaItem, and getItemViewType and
 * onBindViewHolder branch on its class. Every setter stores its input, copying lists and maps, and
 * calls rebuild: the edit line first, then for each player a header and either its filtered media
 * or a no-media line. Nothing here notifies the RecyclerView, so a change appears only after the
 * caller notifies it.
 */
package com.belravel.nba.mobile.personalization.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.personalization.data.FavoritePlayerMediaFilterData;
import com.belravel.nba.mobile.personalization.interfaces.FavoritePlayerMediaFeedEditButtonClickListener;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.lanmefen.fcc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The favourite-player media feed: an edit line, then for each favourite player a line with the
 * player's name and the player's media that pass the filter (or a "no media" line). Lines are
 * rebuilt whenever the players, the media or the filter change.
 */
public class FavoritePlayerMediaFeedAdapter extends RecyclerView.Adapter<FavoritePlayerMediaFeedAdapter.LineHolder> {
    /**
     * These are the line types. EDIT and NO_MEDIA go into lines as boxed Integers, while PLAYER
     * and MEDIA are worked out from the entry's class.
     */
    static final int TYPE_EDIT = 0;
    static final int TYPE_PLAYER = 1;
    static final int TYPE_MEDIA = 2;
    static final int TYPE_NO_MEDIA = 3;

    private final Style style;
    private FavoritePlayerMediaFeedEditButtonClickListener editButtonListener;
    /**
     * The adapter's own copies, so later changes to a caller's list or map don't alter the lines
     * until a setter runs again.
     */
    private ArrayList<StatisticsPlayer> players = new ArrayList<>();
    private HashMap<String, List<MediaItem>> mediaMap = new HashMap<>();
    private FavoritePlayerMediaFilterData filterData;
    private final List<Object> lines = new ArrayList<>();

    public FavoritePlayerMediaFeedAdapter(Style style) {
        this.style = style;
        // Built at once, so a new adapter already holds the edit line.
        rebuild();
    }

    public void setEditButtonListener(FavoritePlayerMediaFeedEditButtonClickListener listener) {
        editButtonListener = listener;
    }

    public void setPlayerList(ArrayList<StatisticsPlayer> players) {
        this.players = new ArrayList<>(players);
        rebuild();
    }

    /** Orders the players by their full name. */
    public void sortPlayers() {
        // Sorts only this adapter's copy, ignoring case. String.valueOf turns a null name into
        // "null", so that player sorts among the N's instead of throwing.
        Collections.sort(players, (a, b) -> String.valueOf(a.fullName).compareToIgnoreCase(String.valueOf(b.fullName)));
        rebuild();
    }

    public void setMediaMap(HashMap<String, List<MediaItem>> mediaMap) {
        this.mediaMap = new HashMap<>(mediaMap);
        rebuild();
    }

    public void setFilterData(FavoritePlayerMediaFilterData filterData) {
        this.filterData = filterData;
        rebuild();
    }

    private void rebuild() {
        lines.clear();
        lines.add(TYPE_EDIT);
        for (StatisticsPlayer player : players) {
            lines.add(player);
            // Media are looked up by player id. A player with no map entry gets a null list, which
            // filtered turns into an empty one.
            List<MediaItem> shown = filtered(mediaMap.get(player.id));
            // A player whose media all fail the filter gets the no-media line too, exactly like a
            // player with no media.
            if (shown.isEmpty()) {
                lines.add(TYPE_NO_MEDIA);
            }
            lines.addAll(shown);
        }
    }

    private List<MediaItem> filtered(List<MediaItem> items) {
        List<MediaItem> shown = new ArrayList<>();
        if (items == null) {
            return shown;
        }
        for (MediaItem item : items) {
            // The cap counts only items already kept. For example, with a maximum of 2 and items
            // A, B and C that all pass, A and B show. A maximum of zero or less means no cap.
            if (filterData != null && filterData.maxItemsPerPlayer > 0 && shown.size() >= filterData.maxItemsPerPlayer) {
                break;
            }
            // With no filter, or a null or empty type list, everything shows. Otherwise an item is
            // kept when its type's enum name is in the list, and an item with no type is dropped.
            if (filterData == null || filterData.mediaTypes == null || filterData.mediaTypes.isEmpty()
                    || (item.type != null && filterData.mediaTypes.contains(item.type.name()))) {
                shown.add(item);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object line = lines.get(position);
        if (line instanceof StatisticsPlayer) {
            return TYPE_PLAYER;
        }
        if (line instanceof MediaItem) {
            return TYPE_MEDIA;
        }
        // Any other line is one of the boxed type Integers added by rebuild.
        return (Integer) line;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each line is a LinearLayout whose only child is either the edit Button or a TextView.
        // LineHolder.text reads that child.
        LinearLayout line = new LinearLayout(parent.getContext());
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad / 2, pad, pad / 2);
        line.setBackgroundColor(style.getCardBGColor(parent.getContext()));
        if (viewType == TYPE_EDIT) {
            Button edit = new Button(parent.getContext());
            edit.setText(R.string.favorite_players_edit);
            edit.setOnClickListener(v -> {
                // The listener is read at click time, so one set after this view was made still
                // applies.
                if (editButtonListener != null) {
                    editButtonListener.onEditButtonClicked();
                }
            });
            line.setGravity(Gravity.END);
            line.addView(edit);
        } else {
            TextView text = new TextView(parent.getContext());
            // Player names use the card's primary text colour; media titles and the no-media text
            // use the secondary.
            text.setTextColor(viewType == TYPE_PLAYER ? style.getCardPrimaryTextColor(parent.getContext())
                    : style.getCardSecondaryTextColor(parent.getContext()));
            if (viewType == TYPE_NO_MEDIA) {
                // The no-media text is set once here, because onBindViewHolder binds nothing for
                // Integer lines, and recycled views keep it.
                text.setText(R.string.favorite_players_no_media);
            }
            line.addView(text);
        }
        return new LineHolder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        Object line = lines.get(position);
        if (line instanceof StatisticsPlayer) {
            StatisticsPlayer player = (StatisticsPlayer) line;
            holder.text().setText(player.fullName);
            // Player rows are tagged with the id and media rows with the item itself, so the tag's
            // type tells the two apart.
            holder.itemView.setTag(player.id);
        } else if (line instanceof MediaItem) {
            MediaItem item = (MediaItem) line;
            holder.text().setText(item.title);
            holder.itemView.setTag(item);
        }
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(@NonNull View itemView) {
            super(itemView);
        }

        TextView text() {
            // Child 0 is the TextView, or the edit Button, which is itself a TextView, added in
            // onCreateViewHolder.
            return (TextView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
