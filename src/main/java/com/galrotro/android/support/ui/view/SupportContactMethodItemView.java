/*
 * A clickable text row that holds a contact method and a listener. It shows the method's label
 * when onChanged runs and forwards taps to the listener.
 */
package com.galrotro.android.support.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrotro.android.support.platform.ContactMethod;

/** A support list row for one contact method; a tap hands the method to the listener. */
public class SupportContactMethodItemView extends AppCompatTextView {

    private ContactMethod contactMethod;

    private Listener listener;

    public SupportContactMethodItemView(Context context) {
        super(context);
        // 16 dp of padding on every side, rounded after density conversion.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> {
            // Taps that arrive before both a listener and a method are set are dropped instead of
            // passing null.
            if (listener != null && contactMethod != null) {
                listener.onContactMethodClicked(contactMethod);
            }
        });
    }

    public void setContactMethod(ContactMethod contactMethod) {
        this.contactMethod = contactMethod;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the contact method set since the last bind. */
    public void onChanged() {
        setText(contactMethod == null ? null : contactMethod.getLabel());
        // Clickability follows the listener as of this call, so a listener set afterwards takes
        // effect only after the next onChanged.
        setClickable(listener != null);
    }

    public interface Listener {
        void onContactMethodClicked(ContactMethod contactMethod);
    }
}
