/*
 * Connects MessageCenterActivity's three view fields to views in its layout and releases them
 * again. The one-argument constructor looks them up from the window's decor view, the two-argument
 * one from any given root, and each lookup fails if the view is missing or of another type. unbind
 * nulls the fields and throws if called a second time.
 */
package com.belravel.nba.mobile.messagecentre;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // target is cleared on the first call, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
    target.mSwipeRefreshLayout = null;
  }
}
