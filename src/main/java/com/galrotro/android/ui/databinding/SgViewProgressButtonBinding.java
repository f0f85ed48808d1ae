/*
 * Binds the progress-button layout after its views are inflated straight into an existing parent,
 * giving typed fields for the ProgressBar and the text label. inflate always attaches to the
 * parent and then binds against that parent, so getRoot returns the caller's container rather than
 * a new view. Missing children are reported by resource name, as a NullPointerException, in lookup
 * order.
 */
package com.galrotro.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrotro.android.ui.R;
import com.galrotro.android.ui.widgets.GalroTroTextView;

import java.util.Objects;

public final class SgViewProgressButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressButtonProgress;

  @NonNull
  public final GalroTroTextView progressButtonTextLabel;

  private SgViewProgressButtonBinding(@NonNull View rootView,
      @NonNull ProgressBar progressButtonProgress,
      @NonNull GalroTroTextView progressButtonTextLabel) {
    this.rootView = rootView;
    this.progressButtonProgress = progressButtonProgress;
    this.progressButtonTextLabel = progressButtonTextLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgViewProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so the lookups in bind search
    // parent's tree.
    inflater.inflate(R.layout.sg_view_progress_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SgViewProgressButtonBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that could not be found.
    int id;
    // The same labeled-block pattern applies: id names whichever view was missing when the block
    // is left early.
    missingId: {
      id = R.id.progress_button_progress;
      ProgressBar progressButtonProgress = rootView.findViewById(id);
      if (progressButtonProgress == null) {
        break missingId;
      }

      id = R.id.progress_button_text_label;
      GalroTroTextView progressButtonTextLabel = rootView.findViewById(id);
      if (progressButtonTextLabel == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type is accepted.
      return new SgViewProgressButtonBinding(rootView, progressButtonProgress,
          progressButtonTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
