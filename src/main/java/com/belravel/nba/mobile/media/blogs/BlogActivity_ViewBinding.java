/*
 * Binds BlogActivity's view fields and click handlers to views found by id under a source view,
 * and clears them again in unbind. The two button views are kept in fields so unbind can detach
 * their listeners.
 */
package com.belravel.nba.mobile.media.blogs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;

public class BlogActivity_ViewBinding implements Unbinder {
  private BlogActivity target;

  private View view7f0a0ebd;

  private View view7f0a0eb8;

  public BlogActivity_ViewBinding(BlogActivity target) {
    // Uses the window's decor view as the source, so the content view must be set first, as
    // populateViews does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BlogActivity_ViewBinding(final BlogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'mNewsDate'", TextView.class);
    target.mNewsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'mNewsTime'", TextView.class);
    target.mNewsAuthor = Utils.findRequiredViewAsType(source, R.id.news_author, "field 'mNewsAuthor'", TextView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsContentHtml = Utils.findRequiredViewAsType(source, R.id.news_content_html, "field 'mNewsContentHtml'", WebView.class);
    target.mNewsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'mNewsContent'", TextView.class);
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.news_disclaimer, "field 'mDisclaimer'", TextView.class);
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.news_web_button, "field 'mWebButton' and method 'webButtonOnClick'");
    target.mWebButton = view;
    view7f0a0ebd = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap opens WebActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webButtonOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_button, "field 'mShareButton' and method 'onClickShare'");
    target.mShareButton = view;
    view7f0a0eb8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    BlogActivity target = this.target;
    // Binding can be cleared only once. A second call throws, because target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsDate = null;
    target.mNewsTime = null;
    target.mNewsAuthor = null;
    target.mNewsTitle = null;
    target.mNewsContentHtml = null;
    target.mNewsContent = null;
    target.mDisclaimer = null;
    target.mNewsImage = null;
    target.mWebButton = null;
    target.mShareButton = null;

    // Removing the listeners stops the buttons from holding references to the activity through
    // their click handlers.
    view7f0a0ebd.setOnClickListener(null);
    view7f0a0ebd = null;
    view7f0a0eb8.setOnClickListener(null);
    view7f0a0eb8 = null;
  }
}
