/*
 * Base holder for home-feed cards. It finds the card view and the optional content container once,
 * lets subclasses bind a ShadowCard, and applies a Style in a fixed order. updateStyling resolves
 * every colour through Style's getters and hands them to hooks that do nothing here, so subclasses
 * override only the hooks for the views they own. Background, border and corner radius go on the
 * card view. A background image, when the style names one, is then loaded onto the container, or
 * onto the card view when there is no container.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.lanmefen.fcc.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A home-feed card's holder. Its item view is (or holds, with id card_view) the
 * {@link AnalyticsReportingCardView} of the card; the view with id card_container, when there is
 * one, is the card's content. {@link #updateStyling(Style)} hands the style's colours to the
 * overridable hooks; the adapter calls {@link #onDetachedFromWindow()} when the holder's view
 * leaves the screen.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null when the item view neither is nor contains a card_view; the methods that use it check
     * for null.
     */
    private final AnalyticsReportingCardView cardView;
    /**
     * Null for layouts without card_container; the background image then goes on the card view
     * instead.
     */
    private final ViewGroup container;
    private View.OnClickListener cardOnClickAction;
    /**
     * Kept in a field because Picasso holds a Target only weakly. Without this reference the
     * target could be collected before the image arrives, and the background would never be set.
     */
    private Target backgroundTarget;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // An item view that is the card itself is used directly; otherwise the card is looked up
        // by id, and a view of another type there fails the cast at construction.
        cardView = itemView instanceof AnalyticsReportingCardView
                ? (AnalyticsReportingCardView) itemView
                : (AnalyticsReportingCardView) itemView.findViewById(R.id.card_view);
        container = itemView.findViewById(R.id.card_container);
    }

    /**
     * Subclasses fill their views from the card here.
     */
    public abstract void bind(ShadowCard card);

    public Context getContext() {
        return itemView.getContext();
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public ViewGroup getContainer() {
        return container;
    }

    public AnalyticsReportingCardView getCardView() {
        return cardView;
    }

    public View.OnClickListener getCardOnClickAction() {
        return cardOnClickAction;
    }

    /** What a tap on the card does. */
    public void setCardOnClickAction(View.OnClickListener action) {
        cardOnClickAction = action;
        // Set on the whole item view, so a tap anywhere in the card triggers it. The getter
        // returns the same listener for subclasses that reuse it.
        itemView.setOnClickListener(action);
    }

    /** Names what this card shows for its analytics (instead of the card's own type minor). */
    public void overrideAnalyticsTypeMinor(String typeMinor) {
        if (cardView != null) {
            // Takes effect at the card view's next attachment, where the impression report reads
            // typeMinor.
            cardView.typeMinor = typeMinor;
        }
    }

    public void updateStyling(Style style) {
        Context context = getContext();
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context));
        updateCardSecondaryTextColor(style.getCardSecondaryTextColor(context));
        updateCardTertiaryTextColor(style.getCardTertiaryTextColor(context));
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context));
        updateCardSecondaryTintColor(style.getCardSecondaryTintColor(context));
        // Resolved once and passed to both the plain styling and the image step.
        int bg = style.getCardBGColor(context);
        int border = style.getCardBorderColor(context);
        // The plain background is always applied first, so the card has its colour and corners
        // while the image loads, or if it never loads.
        updateBackgroundAndBorderColor(bg, border, style.cardCornerRadius);
        // Only a non-empty url starts an image load; null or "" keeps the plain background.
        if (!TextUtils.isEmpty(style.cardBackgroundImageUrl)) {
            updateCardBackgroundImage(style.cardBackgroundImageUrl, bg, border, style.cardCornerRadius);
        }
    }

    /**
     * A no-op hook that subclasses override to colour their own views; the four hooks below follow
     * the same pattern.
     */
    public void updateCardPrimaryTextColor(int color) {
    }

    public void updateCardSecondaryTextColor(int color) {
    }

    public void updateCardTertiaryTextColor(int color) {
    }

    public void updateCardPrimaryTintColor(int color) {
    }

    public void updateCardSecondaryTintColor(int color) {
    }

    /** Colours the card and rounds its corners (radius in dp); the border is 1 pixel wide. */
    public void updateBackgroundAndBorderColor(int cardBGColor, int cardBorderColor, int borderRadius) {
        if (cardView == null) {
            return;
        }
        // The CardView radius and the drawable's corners use the same value, so the border follows
        // the rounded outline. A radius of 0 gives square corners.
        cardView.setRadius(UiUtils.dpToPixels(borderRadius));
        GradientDrawable background = new GradientDrawable();
        background.setColor(cardBGColor);
        background.setStroke(1, cardBorderColor);
        background.setCornerRadius(UiUtils.dpToPixels(borderRadius));
        // Replaces whatever background the card view had, including one left from an earlier bind
        // of this holder.
        cardView.setBackground(background);
    }

    /** Shows the image at url behind the card's content once it has loaded. */
    public void updateCardBackgroundImage(String url, int cardBGColor, int cardBorderColor, int borderRadius) {
        // The container is preferred, so the image sits under the content; without a container the
        // card view takes it.
        final View target = container != null ? container : cardView;
        if (target == null) {
            return;
        }
        // A new target per call. The field keeps only the latest one reachable.
        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(android.graphics.Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap replaces the target's background. When the target is the card view,
                // that includes the rounded drawable set just before.
                target.setBackground(new android.graphics.drawable.BitmapDrawable(target.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        };
        // Trimmed, so whitespace around the feed's text does not end up in the request.
        // Picasso.get() returns the shared Picasso instance.
        Picasso.get().load(url.trim()).into(backgroundTarget);
    }

    /** Called by the adapter when this holder's view leaves the window. */
    public void onDetachedFromWindow() {
    }
}
