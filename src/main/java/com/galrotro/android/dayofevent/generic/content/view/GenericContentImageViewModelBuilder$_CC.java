/*
 * Static helpers that each take a GenericContentImageViewModelBuilder and forward one call
 * (content context, one of several id forms, listener or span size override) to the method of the
 * same name on that builder. Each returns that call's GenericContentActionViewModel_ result
 * unchanged, so calls can be chained. No state is held here.
 */
package com.galrotro.android.dayofevent.generic.content.view;

import com.airbnb.epoxy.EpoxyModel;
import com.galrotro.android.dayofevent.generic.content.GenericContentContext;

public final class GenericContentImageViewModelBuilder$_CC {
  public static GenericContentActionViewModel_ $default$contentContext(final GenericContentImageViewModelBuilder $this,
      GenericContentContext contentContext) {
    return $this.contentContext(contentContext);
  }

  /**
   * The id overloads differ only in key shape; arguments pass straight through with no checks or
   * null handling in this class.
   */
  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      long id) {
    return $this.id(id);
  }

  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      long id1, long id2) {
    return $this.id(id1, id2);
  }

  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      CharSequence key) {
    return $this.id(key);
  }

  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      CharSequence key, long id) {
    return $this.id(key, id);
  }

  /**
   * The array is handed over as is, so the builder sees the caller's own array.
   */
  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      CharSequence key, CharSequence[] otherKeys) {
    return $this.id(key, otherKeys);
  }

  public static GenericContentActionViewModel_ $default$id(final GenericContentImageViewModelBuilder $this,
      Number[] ids) {
    return $this.id(ids);
  }

  public static GenericContentActionViewModel_ $default$listener(final GenericContentImageViewModelBuilder $this,
      GenericContentActionView.Listener listener) {
    return $this.listener(listener);
  }

  /**
   * The callback is forwarded without wrapping.
   */
  public static GenericContentActionViewModel_ $default$spanSizeOverride(final GenericContentImageViewModelBuilder $this,
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    return $this.spanSizeOverride(spanSizeOverrideCallback);
  }
}
