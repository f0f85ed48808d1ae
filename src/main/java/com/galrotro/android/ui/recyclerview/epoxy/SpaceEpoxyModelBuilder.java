/*
 * Chained configuration for the list model that shows a SpaceEpoxyModel gap: pixel and dp sizes,
 * layout, Epoxy id, span and visibility, plus lifecycle and visibility listeners.
 */
package com.galrotro.android.ui.recyclerview.epoxy;

import android.widget.Space;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of {@link SpaceEpoxyModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface SpaceEpoxyModelBuilder {
  SpaceEpoxyModelBuilder onBind(OnModelBoundListener<SpaceEpoxyModel_, Space> listener);

  SpaceEpoxyModelBuilder onUnbind(OnModelUnboundListener<SpaceEpoxyModel_, Space> listener);

  SpaceEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpaceEpoxyModel_, Space> listener);

  SpaceEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpaceEpoxyModel_, Space> listener);

  /**
   * Pixel sizes, used only when the matching dp value is null.
   */
  SpaceEpoxyModelBuilder width(int width);

  SpaceEpoxyModelBuilder height(int height);

  /**
   * Null falls back to the pixel size; any other value, 0 included, takes precedence over it.
   */
  SpaceEpoxyModelBuilder widthDp(Integer widthDp);

  SpaceEpoxyModelBuilder heightDp(Integer heightDp);

  SpaceEpoxyModelBuilder layout(int layoutRes);

  SpaceEpoxyModelBuilder id(long id);

  SpaceEpoxyModelBuilder id(Number... ids);

  SpaceEpoxyModelBuilder id(long id1, long id2);

  SpaceEpoxyModelBuilder id(CharSequence key);

  /**
   * The keys are combined into the single id that Epoxy's diff uses to match this gap across
   * builds.
   */
  SpaceEpoxyModelBuilder id(CharSequence key1, CharSequence... key2);

  SpaceEpoxyModelBuilder id(CharSequence key, long id);

  SpaceEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  SpaceEpoxyModelBuilder show();

  /**
   * A hidden gap stays among the models, but its view is not displayed.
   */
  SpaceEpoxyModelBuilder show(boolean show);

  SpaceEpoxyModelBuilder hide();

}
