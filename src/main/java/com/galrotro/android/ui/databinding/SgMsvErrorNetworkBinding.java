/*
 * Binds the network-error layout, whose root is a LinearLayout, to typed fields for its title text
 * and its retry button. Both inflate overloads funnel into bind. bind looks up each child by ID in
 * a fixed order. The first ID that cannot be found is turned into its resource name and thrown as
 * a NullPointerException.
 */
package com.galrotro.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrotro.android.ui.R;
import com.galrotro.android.ui.widgets.GalroTroButton;
import com.galrotro.android.ui.widgets.GalroTroTextView;

public final class SgMsvErrorNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalroTroTextView errorTitle;

  @NonNull
  public final GalroTroButton tapToRetry;

  private SgMsvErrorNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull GalroTroTextView errorTitle, @NonNull GalroTroButton tapToRetry) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.tapToRetry = tapToRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgMsvErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgMsvErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that root is the layout's own root, not
    // the parent. It is then added by hand when asked, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.sg_msv_error_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgMsvErrorNetworkBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that could not be found.
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID, and the code after
    // the block reports that name. A full match returns from inside the block.
    missingId: {
      id = R.id.error_title;
      GalroTroTextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.tap_to_retry;
      GalroTroButton tapToRetry = rootView.findViewById(id);
      if (tapToRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SgMsvErrorNetworkBinding((LinearLayout) rootView, errorTitle, tapToRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
