package com.galrotro.android.ui.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galrotro.android.ui.R;
import com.galrotro.android.ui.widgets.GalroTroButton;

/**
 * This is a dialog builder that is used to create some common forms.
 */
@Deprecated
public class GalroTroAlertDialogBuilder {

  public static final int DEFAULT_TITLE_TEXT_STYLE = R.style.SgBrandTextAppearance_Display3;
  public static final int DEFAULT_BODY_TEXT_STYLE = R.style.SgBrandTextAppearance_Body1;
  public static final PositiveButtonStyle DEFAULT_POSITIVE_BUTTON_STYLE = PositiveButtonStyle.Blue.INSTANCE;
  public static final int DEFAULT_DIALOG_THEME = R.style.SgDialogTheme;

  protected OnDialogButtonClickListener positiveClickListener;
  protected OnDialogButtonClickListener negativeClickListener;
  protected OnDialogDismissListener dismissListener;
  protected OnDialogCancelListener cancelListener;
  private Context context;
  /**
   * Zero means build uses the context unwrapped; any other value wraps it in that theme.
   */
  private int themeRes = DEFAULT_DIALOG_THEME;

  private int titleTextStyle = DEFAULT_TITLE_TEXT_STYLE;
  private int contentTextStyle = DEFAULT_BODY_TEXT_STYLE;
  private boolean cancelable = true;

  private CharSequence title;
  private CharSequence contentText;
  /**
   * Only positive values count as a layout; zero leaves the content to contentView or contentText.
   */
  private int contentLayoutId;
  private View contentView;

  private CharSequence positiveText;
  /**
   * Stays null until setPositiveButton runs; build reads it only when positiveText is non-empty,
   * and then it must not be null.
   */
  private PositiveButtonStyle positiveButtonStyle;
  private CharSequence negativeText;

  private Rect contentPadding;
  private Rect buttonPadding;

  /**
   * Kept for resource lookups and button inflation; the dialog itself uses the themed wrapper when
   * themeRes is set.
   */
  public GalroTroAlertDialogBuilder(@NonNull Context context) {
    this.context = context;
  }

  /**
   * Sets the string resource containing the title of this dialog
   *
   * @param titleRes string resource
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setTitle(final int titleRes) {
    // Like the other overloads without a style, this resets the title style to the default.
    return setTitle(context.getString(titleRes), DEFAULT_TITLE_TEXT_STYLE);
  }

  /**
   * Sets the string resource containing the title of this dialog
   *
   * @param titleRes string resource
   * @param titleStyleRes Style resource to apply to the title text
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setTitle(final int titleRes, final int titleStyleRes) {
    return setTitle(context.getString(titleRes), titleStyleRes);
  }

  /**
   * Sets the title of this dialog
   *
   * @param title Text to be used as the title
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setTitle(final CharSequence title) {
    return setTitle(title, DEFAULT_TITLE_TEXT_STYLE);
  }

  /**
   * Sets the title of this dialog
   *
   * @param title Text to be used as the title
   * @param titleStyleRes Style resource to apply to the title text
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setTitle(final CharSequence title, final int titleStyleRes) {
    this.title = title;
    this.titleTextStyle = titleStyleRes;
    return this;
  }

  /**
   * Sets a layout resource to be inflated and later displayed above the buttons
   *
   * @param contentRes Layout resource to inflate
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentLayoutId(final int contentRes) {
    this.contentLayoutId = contentRes;
    return this;
  }

  /**
   * Sets a View to be displayed above the buttons
   *
   * @param content Content view
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentView(final View content) {
    this.contentView = content;
    return this;
  }

  /**
   * Sets text body content of the dialog
   *
   * @param contentTextRes Resource string to use as the body
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentText(final int contentTextRes) {
    // getText keeps styled spans in the body, unlike the title and button overloads, which use
    // getString.
    return setContentText(context.getText(contentTextRes), DEFAULT_BODY_TEXT_STYLE);
  }

  /**
   * Sets text body content of the dialog
   *
   * @param contentTextRes Resource string to use as the body
   * @param contentTextStyle Style resource to apply to the body text
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentText(final int contentTextRes, final int contentTextStyle) {
    return setContentText(context.getText(contentTextRes), contentTextStyle);
  }

  /**
   * Sets text body content of the dialog
   *
   * @param contentText Text to use as the body
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentText(final CharSequence contentText) {
    return setContentText(contentText, DEFAULT_BODY_TEXT_STYLE);
  }

  /**
   * Sets text body content of the dialog
   *
   * @param contentText Text to use as the body
   * @param contentTextStyle Style resource to apply to the body text
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentText(final CharSequence contentText, final int contentTextStyle) {
    this.contentText = contentText;
    this.contentTextStyle = contentTextStyle;
    return this;
  }

  /**
   * Sets the string resource containing the title of the positive button
   *
   * @param buttonText string resource
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setPositiveButton(final int buttonText) {
    return setPositiveButton(context.getString(buttonText), DEFAULT_POSITIVE_BUTTON_STYLE);
  }

  /**
   * Sets the string resource containing the title of the positive button
   *
   * @param buttonText string resource
   * @param positiveButtonStyle Style to apply to button
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setPositiveButton(final int buttonText, final PositiveButtonStyle positiveButtonStyle) {
    return setPositiveButton(context.getString(buttonText), positiveButtonStyle);
  }

  /**
   * Sets the title of the positive button
   *
   * @param positiveText Text to use as the title
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setPositiveButton(final CharSequence positiveText) {
    return setPositiveButton(positiveText, DEFAULT_POSITIVE_BUTTON_STYLE);
  }

  /**
   * Sets the title of the positive button
   *
   * @param positiveText Text to use as the title
   * @param positiveButtonStyle Style to apply to button
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setPositiveButton(final CharSequence positiveText, final PositiveButtonStyle positiveButtonStyle) {
    this.positiveText = positiveText;
    this.positiveButtonStyle = positiveButtonStyle;
    return this;
  }

  /**
   * Sets the string resource containing the title of the negative button
   *
   * @param buttonText string resource
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setNegativeButton(final int buttonText) {
    return setNegativeButton(context.getString(buttonText));
  }

  /**
   * Sets the title of the negative button
   *
   * @param negativeText Text to use as the title
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setNegativeButton(final CharSequence negativeText) {
    this.negativeText = negativeText;
    return this;
  }

  /**
   * Sets whether the dialog can be dismissed before an explicit choice is made.
   */
  public GalroTroAlertDialogBuilder setCancelable(final boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  /**
   * Sets a listener for whenever the dialog is dismissed
   *
   * @param dismissListener Dialog dismiss listener
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setOnDialogDismissListener(final OnDialogDismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  /**
   * Sets a listener for whenever the negative button is clicked
   *
   * @param negativeClickListener Click listener
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setOnNegativeClickListener(final OnDialogButtonClickListener negativeClickListener) {
    this.negativeClickListener = negativeClickListener;
    return this;
  }

  /**
   * Sets a listener for whenever the positive button is clicked
   *
   * @param positiveClickListener Click listener
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setOnPositiveClickListener(final OnDialogButtonClickListener positiveClickListener) {
    this.positiveClickListener = positiveClickListener;
    return this;
  }

  /**
   * Sets a listener to be invoked if the dialog is cancelled.
   *
   * @param cancelListener Cancel listener
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setOnDialogCancelListener(final OnDialogCancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }

  /**
   * Sets the padding of the content portion of the dialog
   *
   * @param padding Padding to apply to the content
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setContentPadding(Rect padding) {
    this.contentPadding = padding;
    return this;
  }

  /**
   * Sets the padding of the button container
   *
   * @param padding Padding to apply to button container
   * @return this builder
   */
  public GalroTroAlertDialogBuilder setButtonPadding(Rect padding) {
    this.buttonPadding = padding;
    return this;
  }

  /**
   * Builds and shows the dialog
   */
  public AlertDialog show() {
    AlertDialog dialog = build();
    dialog.show();
    return dialog;
  }

  /**
   * @return the built dialog
   */
  public AlertDialog build() {
    Context theme = themeRes == 0 ? context : new ContextThemeWrapper(context, themeRes);
    // Inflated without a parent, so the layout params on the XML root are not applied.
    final View view = LayoutInflater.from(theme)
        .inflate(R.layout.sg_dialog_base, null);

    TextView headerTextView = view.findViewById(R.id.header_text);
    headerTextView.setTextAppearance(theme, titleTextStyle);
    // A null or empty title hides the header entirely.
    if (TextUtils.isEmpty(title)) {
      headerTextView.setVisibility(View.GONE);
    } else {
      headerTextView.setText(title);
    }

    ViewGroup contentLayout = view.findViewById(R.id.content);

    // Content precedence is contentView, then contentLayoutId, then contentText; later ones are
    // ignored once an earlier one is set. contentView must not already have a parent, so building
    // twice with the same view throws IllegalStateException.
    if (contentView != null) {
      contentLayout.addView(contentView);
    } else if (contentLayoutId > 0) {
      contentLayout.addView(LayoutInflater.from(theme).inflate(contentLayoutId, contentLayout, false));
    } else {
      // The body view is added even when contentText is null, leaving an empty TextView.
      TextView bodyTextView = new TextView(theme);
      bodyTextView.setTextAppearance(theme, contentTextStyle);
      bodyTextView.setText(contentText);
      contentLayout.addView(bodyTextView);
    }

    // Without a Rect the layout keeps the padding from its XML; the same holds for buttonPadding
    // below.
    if (contentPadding != null) {
      contentLayout.setPadding(
          contentPadding.left,
          contentPadding.top,
          contentPadding.right,
          contentPadding.bottom
      );
    }

    // Created before the buttons so their click lambdas can capture the dialog.
    AlertDialog dialog = new AlertDialog.Builder(theme)
        .setView(view)
        .setCancelable(cancelable)
        .create();

    LinearLayout buttonLayout = view.findViewById(R.id.button_bar);

    if (buttonPadding != null) {
      buttonLayout.setPadding(
          buttonPadding.left,
          buttonPadding.top,
          buttonPadding.right,
          buttonPadding.bottom
      );
    }

    // The negative button is added first, so it sits ahead of the positive one in the bar; empty
    // text omits the button.
    if (!TextUtils.isEmpty(negativeText)) {
      // Buttons inflate from the builder's context, so themeRes does not apply to them.
      GalroTroButton negativeButton = (GalroTroButton) LayoutInflater.from(context)
          .inflate(R.layout.sg_view_negative_button, buttonLayout, false);
      negativeButton.setText(negativeText);
      // The listener field is read at click time, so setting it after build still takes effect.
      // Clicking does not dismiss the dialog; the listener must do that.
      negativeButton.setOnClickListener(v -> {
        if (negativeClickListener != null) {
          negativeClickListener.onDialogButtonClicked(dialog, v);
        }
      });

      buttonLayout.addView(negativeButton);
    }

    if (!TextUtils.isEmpty(positiveText)) {
      GalroTroButton positiveButton = (GalroTroButton) LayoutInflater.from(context)
          .inflate(positiveButtonStyle.getLayoutRes(), buttonLayout, false);
      positiveButton.setText(positiveText);
      positiveButton.setOnClickListener(v -> {
        if (positiveClickListener != null) {
          positiveClickListener.onDialogButtonClicked(dialog, v);
        }
      });

      buttonLayout.addView(positiveButton);
    }

    // Dialog cancellation also dismisses, so a cancel fires this listener and then the dismiss
    // one.
    dialog.setOnCancelListener(dialogInterface -> {
      if (cancelListener != null) {
        cancelListener.onDialogCanceled(dialog);
      }
    });

    // Fires for every dismissal, including one that follows a cancel.
    dialog.setOnDismissListener(dialogInterface -> {
      if (dismissListener != null) {
        dismissListener.onDialogDismissed(dialog);
      }
    });

    return dialog;
  }

  public interface OnDialogDismissListener {
    void onDialogDismissed(final AlertDialog dialog);
  }

  /**
   * button is the clicked view and dialog is the one it belongs to, so the listener can dismiss
   * it.
   */
  public interface OnDialogButtonClickListener {
    void onDialogButtonClicked(final AlertDialog dialog, View button);
  }

  public interface OnDialogCancelListener {
    void onDialogCanceled(final AlertDialog dialog);
  }
}
