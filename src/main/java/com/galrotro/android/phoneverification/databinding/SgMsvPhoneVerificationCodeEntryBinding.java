/*
 * Binds the sg_msv_phone_verification_code_entry layout. inflate builds the view tree, and bind
 * resolves each required child by id into a typed final field. The layout root must be a
 * LinearLayout, and it serves as both rootView and phoneVerificationViewContainer. bind checks the
 * ids in a fixed order and throws at the first missing one, so it never returns a partly resolved
 * binding.
 */
package com.galrotro.android.phoneverification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrotro.android.phoneverification.R;
import com.galrotro.android.phoneverification.SgVerificationCodeInputView;
import com.galrotro.android.ui.widgets.GalroTroTextView;

public final class SgMsvPhoneVerificationCodeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalroTroTextView headerBody;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final GalroTroTextView headerTitle;

  @NonNull
  public final SgVerificationCodeInputView inputDisplay;

  /**
   * This is the same object as rootView: bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout phoneVerificationViewContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final GalroTroTextView textPhone;

  private SgMsvPhoneVerificationCodeEntryBinding(@NonNull LinearLayout rootView,
      @NonNull GalroTroTextView headerBody, @NonNull ImageView headerImage,
      @NonNull GalroTroTextView headerTitle, @NonNull SgVerificationCodeInputView inputDisplay,
      @NonNull LinearLayout phoneVerificationViewContainer, @NonNull ProgressBar progress,
      @NonNull GalroTroTextView textPhone) {
    this.rootView = rootView;
    this.headerBody = headerBody;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.inputDisplay = inputDisplay;
    this.phoneVerificationViewContainer = phoneVerificationViewContainer;
    this.progress = progress;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgMsvPhoneVerificationCodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgMsvPhoneVerificationCodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, so bind receives the layout's own root rather than
    // the parent. Passing attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.sg_msv_phone_verification_code_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgMsvPhoneVerificationCodeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. Breaking out of this labeled block
    // therefore leaves id naming the missing view, which the code after the block reports.
    missingId: {
      id = R.id.header_body;
      GalroTroTextView headerBody = (GalroTroTextView) rootView.findViewById(id);
      if (headerBody == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_title;
      GalroTroTextView headerTitle = (GalroTroTextView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.input_display;
      SgVerificationCodeInputView inputDisplay = (SgVerificationCodeInputView) rootView.findViewById(id);
      if (inputDisplay == null) {
        break missingId;
      }

      // There is no lookup here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout phoneVerificationViewContainer = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_phone;
      GalroTroTextView textPhone = (GalroTroTextView) rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      return new SgMsvPhoneVerificationCodeEntryBinding((LinearLayout) rootView, headerBody,
          headerImage, headerTitle, inputDisplay, phoneVerificationViewContainer, progress,
          textPhone);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
