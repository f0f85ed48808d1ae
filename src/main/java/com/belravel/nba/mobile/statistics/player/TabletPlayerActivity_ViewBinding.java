/*
 * Binds views of a TabletPlayerActivity layout to the activity's fields and wires a debounced
 * click on the read-more label to PlayerBioButtonClick. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.belravel.nba.mobile.statistics.player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmefen.fcc.R;

public class TabletPlayerActivity_ViewBinding implements Unbinder {
  private TabletPlayerActivity target;

  private View playerReadMoreLabelView;

  public TabletPlayerActivity_ViewBinding(TabletPlayerActivity target) {
    // With no explicit root, the activity window's decor view is searched, so views are found only
    // once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public TabletPlayerActivity_ViewBinding(final TabletPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the id is absent instead of failing.
    target.playerActivityBioCardText = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card_text, "field 'playerActivityBioCardText'", TextView.class);
    view = source.findViewById(R.id.player_read_more_label);
    target.playerReadMoreLabel = Utils.castView(view, R.id.player_read_more_label, "field 'playerReadMoreLabel'", TextView.class);
    // The click listener and the stored view exist only when the label was found, which is why
    // unbind checks for null.
    if (view != null) {
      playerReadMoreLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.PlayerBioButtonClick(p0);
        }
      });
    }
    target.playerBioCard = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card, "field 'playerBioCard'", CardView.class);
    target.playerTwitterLabel = Utils.findOptionalViewAsType(source, R.id.player_twitter_label, "field 'playerTwitterLabel'", TextView.class);
    target.playerActivityBioCardLayout = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card_layout, "field 'playerActivityBioCardLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabletPlayerActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerActivityBioCardText = null;
    target.playerReadMoreLabel = null;
    target.playerBioCard = null;
    target.playerTwitterLabel = null;
    target.playerActivityBioCardLayout = null;

    if (playerReadMoreLabelView != null) {
      playerReadMoreLabelView.setOnClickListener(null);
      playerReadMoreLabelView = null;
    }
  }
}
