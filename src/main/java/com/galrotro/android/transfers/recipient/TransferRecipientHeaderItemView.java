/*
 * Holds a string resource id and shows it as header text only when setData runs, with less padding
 * below than on the other sides.
 */
package com.galrotro.android.transfers.recipient;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** The section header of the transfer-recipient list; its title is a string resource. */
public class TransferRecipientHeaderItemView extends AppCompatTextView {

    private int titleResId;

    public TransferRecipientHeaderItemView(Context context) {
        super(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        // The bottom padding is half of the rest: 16 dp at density 2 is 32 px, which leaves 16 px
        // below.
        setPadding(padding, padding, padding, padding / 2);
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    /** Shows the title set since the last bind; 0 shows none. */
    public void setData() {
        if (titleResId == 0) {
            setText(null);
        } else {
            setText(titleResId);
        }
    }
}
