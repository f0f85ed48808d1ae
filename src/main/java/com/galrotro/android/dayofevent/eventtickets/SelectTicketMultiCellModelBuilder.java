/*
 * Declares the chainable setters for a list model of type SelectTicketMultiCellModel_ that shows a
 * SelectTicketMultiCell. multiUrl and onClick carry the row's two values. The id overloads give
 * the model its identity from numbers, text or a mix. The rest set bind, unbind and visibility
 * listeners, the layout, the grid span and whether the row is shown.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The builder interface of {@link SelectTicketMultiCellModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface SelectTicketMultiCellModelBuilder {
  SelectTicketMultiCellModelBuilder onBind(OnModelBoundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener);

  SelectTicketMultiCellModelBuilder onUnbind(OnModelUnboundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener);

  SelectTicketMultiCellModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener);

  SelectTicketMultiCellModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener);

  SelectTicketMultiCellModelBuilder multiUrl(String multiUrl);

  SelectTicketMultiCellModelBuilder onClick(Function1<? super String, Unit> onClick);

  SelectTicketMultiCellModelBuilder id(long id);

  /**
   * The numbers are combined by hashing into the one long id the list tracks the model by.
   */
  SelectTicketMultiCellModelBuilder id(Number... ids);

  SelectTicketMultiCellModelBuilder id(long id1, long id2);

  /**
   * The text key is hashed into a long id, so equal keys give equal ids.
   */
  SelectTicketMultiCellModelBuilder id(CharSequence key);

  SelectTicketMultiCellModelBuilder id(CharSequence key, CharSequence... keys);

  SelectTicketMultiCellModelBuilder id(CharSequence key, long id);

  SelectTicketMultiCellModelBuilder layout(int layoutRes);

  /**
   * Lets the model choose how many grid columns it spans.
   */
  SelectTicketMultiCellModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SelectTicketMultiCellModelBuilder show();

  /**
   * show(false) has the same effect as hide().
   */
  SelectTicketMultiCellModelBuilder show(boolean show);

  SelectTicketMultiCellModelBuilder hide();

}
