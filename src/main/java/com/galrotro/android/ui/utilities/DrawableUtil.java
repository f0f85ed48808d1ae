/*
 * Static helpers for building, tinting and sizing drawables on Android. They resolve theme ripple
 * backgrounds, build ripple or state-list press feedback depending on the API level, tint
 * drawables after wrapping and mutating them, size a TextView's left icon from its text height,
 * and build android.resource URIs. Most overloads turn colour or drawable resource ids into values
 * and then hand off to one core method, so a change to the core method affects every caller.
 */
package com.galrotro.android.ui.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galrotro.android.ui.R;

public final class DrawableUtil {

    /**
     * Alpha applied to the pressed colour below Lollipop; 100 of 255 is about 39% opacity.
     */
    public static final int COMPAT_SELECTION_ALPHA = 100; // alpha, out of 255

    private DrawableUtil() {
        throw new AssertionError("No instances");
    }

    /**
     * Gets the theme's default selectable item background drawable
     * @param mBorderless - if true, the borderless selectable item background is used
     * @return the resolved drawable, or null if the theme doesn't define it
     */
    public static Drawable getDefaultRipple(Context context, boolean mBorderless) {
        // A single-attribute array, so the resolved value sits at index 0; the TypedArray is
        // recycled once the drawable has been read.
        final TypedArray a = context.obtainStyledAttributes(new int[]{mBorderless
                ? R.attr.selectableItemBackgroundBorderless : R.attr.selectableItemBackground});
        final Drawable drawable = DrawableUtil.getDrawableCompat(a, 0, context);
        a.recycle();
        return drawable;
    }

    /**
     * getResourceId returns the -1 default when the attribute has no resource, and that case
     * becomes null instead of a lookup.
     */
    public static Drawable getDrawableCompat(TypedArray a, int index, Context context) {
        int resId = a.getResourceId(index, -1);
        return resId == -1 ? null : AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Core ripple builder that every other ripple overload reaches.
     */
    public static Drawable getAdaptiveRippleDrawableWithColorInt(int pressedColorInt, Drawable held) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The drawable is passed as RippleDrawable's mask with no content layer, so it limits
            // where the ripple shows; a null mask leaves the ripple unbounded.
            return new RippleDrawable(ColorStateList.valueOf(pressedColorInt), null, held);
        } else {
            // Below Lollipop the drawable argument is not used; the result is transparent at rest
            // and a translucent pressed colour when pressed, focused or activated.
            return getStateListDrawable(
                    Color.TRANSPARENT,//normalColorInt
                    ColorUtils.setAlphaComponent(pressedColorInt, COMPAT_SELECTION_ALPHA) //pressedColorInt with proper alpha
            );
        }
    }
    /**
     * A white ColorDrawable acts as a full-area mask for a bounded ripple, while null gives a
     * borderless one.
     */
    public static Drawable getAdaptiveRippleDrawableWithColorInt(int pressedColorInt, boolean borderless) {
        return getAdaptiveRippleDrawableWithColorInt(pressedColorInt, borderless ? null : new ColorDrawable(Color.WHITE));
    }
    public static Drawable getAdaptiveRippleDrawableWithColorRes(Context context, int pressedColorRes, boolean borderless) {
        return getAdaptiveRippleDrawableWithColorInt(ContextCompat.getColor(context, pressedColorRes), borderless ? null : new ColorDrawable(Color.WHITE));
    }
    public static Drawable getAdaptiveRippleDrawableWithColorRes(Context context, int pressedColorRes, Drawable held) {
        return getAdaptiveRippleDrawableWithColorInt(ContextCompat.getColor(context, pressedColorRes), held);
    }
    /**
     * The mask argument is a drawable resource id, resolved before calling the core builder.
     */
    public static Drawable getAdaptiveRippleDrawableWithColorInt(Context context, int pressedColorInt, int mask) {
        return getAdaptiveRippleDrawableWithColorInt(pressedColorInt, AppCompatResources.getDrawable(context, mask));
    }
    public static Drawable getAdaptiveRippleDrawableWithColorRes(Context context, int pressedColorRes, int mask) {
        return getAdaptiveRippleDrawableWithColorInt(ContextCompat.getColor(context, pressedColorRes), AppCompatResources.getDrawable(context, mask));
    }

    /**
     * StateListDrawable uses the first state set that matches, so pressed is checked before
     * focused and focused before activated.
     */
    public static StateListDrawable getStateListDrawable(int normalColorInt, int pressedColorInt ) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColorInt));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(pressedColorInt));
        stateListDrawable.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(pressedColorInt));
        // The empty state set matches any state, so it must be added last or it would hide the
        // states above it.
        stateListDrawable.addState(new int[]{}, new ColorDrawable(normalColorInt));

        return stateListDrawable;
    }

    /**
     * The sizing is done through OnGlobalLayoutHelper.doOnce, and the icon size is taken from the
     * text that the view holds at that point.
     */
    public static void attachScaledDrawableLeft(final TextView textView, final int drawableRes) {
        OnGlobalLayoutHelper.doOnce(textView, () -> {
            final Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), drawableRes);
            final String text = textView.getText().toString();
            final Rect bounds = new Rect();
            // Size the icon as a square 1.5 times the measured text height
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // Example: text bounds 20 px tall give a 30 x 30 px icon; empty text gives a 0 x 0
            // icon.
            final int iconSquareSize = (int)(bounds.height()*1.5f);
            drawable.setBounds(0, 0, iconSquareSize, iconSquareSize);
            // setCompoundDrawables uses the drawable's own bounds, which is why setBounds has to
            // be called first.
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.requestLayout();
        });
    }

    public static Drawable wrapAndTintDrawable(final Context context, final int drawableRes, final int tintColorRes) {
        return wrapAndTintDrawable(AppCompatResources.getDrawable(context, drawableRes), ContextCompat.getColor(context, tintColorRes));
    }
    public static Drawable wrapAndTintDrawable(final Context context, final Drawable drawable, final int tintColorRes) {
        return wrapAndTintDrawable(drawable, ContextCompat.getColor(context, tintColorRes));
    }

    /**
     * mutate after wrapping gives the drawable its own state, so the tint does not spread to other
     * users of the same resource.
     */
    public static Drawable wrapAndTintDrawable(final Drawable wrapableDrawable, final int tintColorInt) {
        Drawable d = DrawableCompat.wrap(wrapableDrawable).mutate();
        DrawableCompat.setTint(d, tintColorInt);
        return d;
    }

    /**
     * Replaces the menu item's icon with a tinted, mutated copy of it.
     */
    public static void setMenuItemColor(final Context context, final MenuItem menuItem, final int colorRes) {
        menuItem.setIcon(wrapAndTintDrawable(menuItem.getIcon(), ContextCompat.getColor(context, colorRes)));
    }

    /**
     * Sets the back arrow first, so the tinting step below finds an icon and does not return
     * early.
     */
    public static void setDefaultToolbarNavigationIcon(final Context context, final Toolbar toolbar, final int colorRes) {
        toolbar.setNavigationIcon(getBackArrowDrawable(context));
        setToolbarNavigationIconColor(context, toolbar, colorRes);
    }
    public static void setToolbarNavigationIconColor(final Context context, final Toolbar toolbar, final int colorRes) {
        // Returns without doing anything when the toolbar has no navigation icon.
        if (toolbar.getNavigationIcon() == null)
            return;

        toolbar.setNavigationIcon(wrapAndTintDrawable(context, toolbar.getNavigationIcon().mutate(), colorRes));
    }

    public static Drawable getBackArrowDrawable(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.sg_ic_arrow_back_white_24dp);
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces its colours; mutate keeps the
     * filter off other users of the resource.
     */
    public static Drawable setColorFilter(Drawable drawable, Context context, int colorRes) {
        drawable = drawable.mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Uri uriForResource(Context context, int drawableRes) {
        Resources resources = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(drawableRes))
                .appendPath(resources.getResourceTypeName(drawableRes))
                .appendPath(resources.getResourceEntryName(drawableRes))
                .build();
    }
}
