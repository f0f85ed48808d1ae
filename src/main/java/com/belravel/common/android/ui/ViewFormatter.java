/*
 * Helpers that look up a view by id under an activity or a parent view and set its text, image or
 * visibility. The text overloads all end in formatTextView(TextView, String, boolean), and the
 * resource-image overloads end in the private image helper. A missing id therefore leaves
 * everything untouched and returns null or nothing rather than throwing.
 */
package com.belravel.common.android.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Fills views found by id with text and sets their visibility. */
public class ViewFormatter {

    public TextView formatTextView(Activity activity, int id, String text) {
        return formatTextView(activity, id, text, false);
    }

    public TextView formatTextView(Activity activity, int id, String text, boolean hideWhenEmpty) {
        // The cast expects the id to name a TextView or nothing; any other view type throws
        // ClassCastException.
        return formatTextView((TextView) activity.findViewById(id), text, hideWhenEmpty);
    }

    public TextView formatTextView(View parent, int id, String text) {
        return formatTextView(parent, id, text, false);
    }

    public TextView formatTextView(View parent, int id, String text, boolean hideWhenEmpty) {
        return formatTextView((TextView) parent.findViewById(id), text, hideWhenEmpty);
    }

    public TextView formatTextView(TextView view, String text) {
        return formatTextView(view, text, false);
    }

    /** Sets the text ("" for null); when hideWhenEmpty, an empty text hides the view (GONE). */
    public TextView formatTextView(TextView view, String text, boolean hideWhenEmpty) {
        if (view == null) {
            return null;
        }
        // Null is shown as empty text, so any old value is cleared.
        view.setText(text == null ? "" : text);
        // When hideWhenEmpty is false, visibility is untouched, so a view hidden by an earlier
        // call stays hidden.
        if (hideWhenEmpty) {
            // A text of one space is not empty and keeps the view visible; null and "" hide it.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    public void setViewVisibility(View parent, int id, int visibility) {
        // A missing id is ignored.
        View view = parent.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setViewVisibility(Activity activity, int id, int visibility) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows the bitmap in the image view found by id below parent (and makes it visible). */
    public void formatImageView(View parent, int id, android.graphics.Bitmap image) {
        formatImageView((android.widget.ImageView) parent.findViewById(id), image);
    }

    /** Shows the bitmap in the image view and makes it visible; a null view is left alone. */
    public void formatImageView(android.widget.ImageView view, android.graphics.Bitmap image) {
        if (view != null) {
            view.setImageBitmap(image);
            // Made visible even when the bitmap is null.
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the drawable in the image view found by id. */
    public ImageView formatImageView(View parent, int id, int drawableRes) {
        return formatImageView((ImageView) parent.findViewById(id), drawableRes);
    }

    public ImageView formatImageView(Activity activity, int id, int drawableRes) {
        return formatImageView((ImageView) activity.findViewById(id), drawableRes);
    }

    private ImageView formatImageView(ImageView view, int drawableRes) {
        if (view != null) {
            // Unlike the bitmap version, this leaves visibility as it is.
            view.setImageResource(drawableRes);
        }
        return view;
    }
}
