/*
 * Assigns the five view fields of MessageCenterActivity that carry @BindView, looking each ID up
 * under a source view; findRequiredViewAsType fails if a view is missing or of another type. The
 * one-argument constructor searches the window's decor view, so it only works after the content
 * view is set. unbind nulls the same fields and may run only once.
 */
package com.belravel.nba.mobile.messagecenternew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'mTextView'", TextView.class);
    target.mExtraEditOptionsView = Utils.findRequiredViewAsType(source, R.id.extra_options_bar, "field 'mExtraEditOptionsView'", RelativeLayout.class);
    target.mMarkButton = Utils.findRequiredViewAsType(source, R.id.mark_button, "field 'mMarkButton'", TextView.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'mDeleteButton'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
    target.mExtraEditOptionsView = null;
    target.mMarkButton = null;
    target.mDeleteButton = null;
  }
}
