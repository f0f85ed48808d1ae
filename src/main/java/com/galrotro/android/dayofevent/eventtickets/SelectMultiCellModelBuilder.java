/*
 * The Epoxy builder contract for the select-multi row's model. It covers listener hooks for bind,
 * unbind and visibility, the row's two values, and Epoxy's id, layout, span and show options. Each
 * call returns the builder, so calls chain.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The builder interface of {@link SelectMultiCellModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface SelectMultiCellModelBuilder {
  /**
   * Called when the model is bound to a row view, with both the model and the SelectMultiCell.
   */
  SelectMultiCellModelBuilder onBind(OnModelBoundListener<SelectMultiCellModel_, SelectMultiCell> listener);

  SelectMultiCellModelBuilder onUnbind(OnModelUnboundListener<SelectMultiCellModel_, SelectMultiCell> listener);

  SelectMultiCellModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SelectMultiCellModel_, SelectMultiCell> listener);

  SelectMultiCellModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SelectMultiCellModel_, SelectMultiCell> listener);

  SelectMultiCellModelBuilder multiUrl(String multiUrl);

  SelectMultiCellModelBuilder onMultiClick(Function1<? super String, Unit> onMultiClick);

  /**
   * An Epoxy model needs a stable id that is unique among its siblings, so the adapter can match
   * rows across updates; these overloads build that id from numbers or text.
   */
  SelectMultiCellModelBuilder id(long id);

  SelectMultiCellModelBuilder id(Number... ids);

  SelectMultiCellModelBuilder id(long id1, long id2);

  SelectMultiCellModelBuilder id(CharSequence key);

  SelectMultiCellModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SelectMultiCellModelBuilder id(CharSequence key, long id);

  /**
   * Replaces the layout resource the model would otherwise use.
   */
  SelectMultiCellModelBuilder layout(int layoutRes);

  SelectMultiCellModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * show and hide set whether the row is drawn; show(false) has the same effect as hide().
   */
  SelectMultiCellModelBuilder show();

  SelectMultiCellModelBuilder show(boolean show);

  SelectMultiCellModelBuilder hide();

}
