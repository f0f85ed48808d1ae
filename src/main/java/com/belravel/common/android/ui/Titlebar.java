/*
 * Builds a three-part horizontal bar in code: two side frames sized to their content around a
 * centre frame that takes the remaining width. Each setter empties a frame and fills it with one
 * view, first detaching that view from any old parent. The title text view is kept, and
 * setCenterTitle re-adds it after a centre view has replaced it.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;

/**
 * The bar across the top of a screen: a left frame, a centre frame holding the title, and a right
 * frame. Screens put their own views into the frames or add views to the bar directly.
 */
public class Titlebar extends LinearLayout {
    public final FrameLayout leftFrame;
    public final FrameLayout centerFrame;
    public final FrameLayout rightFrame;
    private final TextView titleView;

    public Titlebar(Context context) {
        this(context, null);
    }

    /** Inflated from a layout. */
    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftFrame = new FrameLayout(context);
        centerFrame = new FrameLayout(context);
        rightFrame = new FrameLayout(context);
        addView(leftFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 lets the centre frame take whatever the side frames leave, so
        // the title stays between them.
        addView(centerFrame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(rightFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        centerFrame.addView(titleView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Shows this text as the title, in place of any centre view. */
    public void setCenterTitle(String title) {
        // Clearing first detaches titleView if it is already here, because adding a view that
        // still has a parent would throw.
        centerFrame.removeAllViews();
        titleView.setText(title);
        // Re-added without params, titleView keeps the match-parent params it was given when first
        // added.
        centerFrame.addView(titleView);
    }

    public void setTitle(String title) {
        setCenterTitle(title);
    }

    public void setCenterView(View view) {
        replace(centerFrame, view);
    }

    public void setLeftView(View view) {
        replace(leftFrame, view);
    }

    public void setRightView(View view) {
        replace(rightFrame, view);
    }

    /** Puts an icon button into the right frame and returns it. */
    public View setRightIconButton(int drawableRes, View.OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawableRes);
        button.setOnClickListener(listener);
        setRightView(button);
        return button;
    }

    /**
     * Puts the standard titlebar icon button (its icon view is {@code R.id.view_button_titlebar_icon})
     * into the right frame and returns it; the version names the icon set, of which there is one.
     */
    public View setRightIconButton(int drawableRes, View.OnClickListener listener, int resourceVersion) {
        // Chooses the standard button layout and icon id and passes the other arguments on
        // unchanged.
        return setRightIconButton(drawableRes, R.layout.button_icon_titlebar, R.id.view_button_titlebar_icon,
                listener, resourceVersion);
    }

    /**
     * Inflates this button layout into the right frame, shows the icon in its view {@code iconViewId}
     * and returns the button, which calls the listener when tapped.
     */
    public View setRightIconButton(int drawableRes, int layoutRes, int iconViewId, View.OnClickListener listener,
                                   int resourceVersion) {
        // Inflating against rightFrame without attaching gives the button frame layout params from
        // its XML; setRightView then attaches it.
        View button = LayoutInflater.from(getContext()).inflate(layoutRes, rightFrame, false);
        View icon = button.findViewById(iconViewId);
        // If the id is missing or is not an ImageView, the button is still placed, just without
        // the icon.
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageResource(drawableRes);
        }
        button.setOnClickListener(listener);
        setRightView(button);
        return button;
    }

    public void hideAllLeftViews() {
        // Only the frame is hidden. Its views stay in it, and any later replace on the left frame
        // shows it again.
        leftFrame.setVisibility(GONE);
    }

    private static void replace(FrameLayout frame, View view) {
        frame.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is taken from its old parent first.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }
        // This runs even for null, which leaves the frame visible and empty and undoes
        // hideAllLeftViews.
        frame.setVisibility(VISIBLE);
    }
}
