/*
 * Binds the views of the ticket sale price layout to typed fields, so callers can reach the price
 * edit field, its input layout, the price row and the recommended-price text without their own
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * child by ID and fails fast when one is absent. The root view also serves as the price field, so
 * rootView and price refer to the same object.
 */
package com.galrotro.android.dayofevent.ticketsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrotro.android.dayofevent.ticketsale.R;
import com.galrotro.android.ui.view.ErrorTextLayout;
import com.galrotro.android.ui.widgets.GalroTroEditText;
import com.galrotro.android.ui.widgets.GalroTroTextInputLayout;
import com.galrotro.android.ui.widgets.GalroTroTextView;

public final class SgTicketSalePriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind sets it to the same object as price.
   */
  @NonNull
  private final ErrorTextLayout rootView;

  @NonNull
  public final GalroTroEditText editPrice;

  @NonNull
  public final GalroTroTextInputLayout layoutEditPrice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ErrorTextLayout price;

  @NonNull
  public final GalroTroTextView textUseRecommended;

  private SgTicketSalePriceBinding(@NonNull ErrorTextLayout rootView,
      @NonNull GalroTroEditText editPrice, @NonNull GalroTroTextInputLayout layoutEditPrice,
      @NonNull LinearLayout layoutPrice, @NonNull ErrorTextLayout price,
      @NonNull GalroTroTextView textUseRecommended) {
    this.rootView = rootView;
    this.editPrice = editPrice;
    this.layoutEditPrice = layoutEditPrice;
    this.layoutPrice = layoutPrice;
    this.price = price;
    this.textUseRecommended = textUseRecommended;
  }

  @Override
  @NonNull
  public ErrorTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgTicketSalePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgTicketSalePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the tree can be bound first; when attachToParent is true,
    // parent must be non-null because the root is added to it here.
    View root = inflater.inflate(R.layout.sg_ticket_sale_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgTicketSalePriceBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so breaking out of this block leaves id naming
    // the first view not found; a layout lacking text_use_recommended, for example, fails after
    // three successful lookups.
    missingId: {
      id = R.id.edit_price;
      GalroTroEditText editPrice = rootView.findViewById(id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.layout_edit_price;
      GalroTroTextInputLayout layoutEditPrice = rootView.findViewById(id);
      if (layoutEditPrice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      // Price is not a child lookup: the root itself is cast, so a root that is not an
      // ErrorTextLayout throws ClassCastException rather than the missing-view error.
      ErrorTextLayout price = (ErrorTextLayout) rootView;

      id = R.id.text_use_recommended;
      GalroTroTextView textUseRecommended = rootView.findViewById(id);
      if (textUseRecommended == null) {
        break missingId;
      }

      return new SgTicketSalePriceBinding((ErrorTextLayout) rootView, editPrice, layoutEditPrice,
          layoutPrice, price, textUseRecommended);
    }
    // Turns the failing ID into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
