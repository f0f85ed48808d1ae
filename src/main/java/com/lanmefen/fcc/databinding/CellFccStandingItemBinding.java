/*
 * Abstract binding for one cell of the cell_fcc_standing_item layout. It exposes ten views,
 * including the logo, name, position, the numeric columns and two separator views. It also holds
 * three bindable inputs: a position string, a ConferenceTeam and a showLine flag. Callers inflate
 * or bind through the static factories and then set the three inputs; the subclass that implements
 * the setters maps them onto the views.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.model.standing.ConferenceTeam;

public abstract class CellFccStandingItemBinding extends ViewDataBinding {
  @NonNull
  public final View boldLine;

  @NonNull
  public final AppCompatTextView draws;

  @NonNull
  public final AppCompatTextView gd;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView losses;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final View normalLine;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView pts;

  @NonNull
  public final AppCompatTextView wins;

  /**
   * The position is kept as a String, so any numbering or formatting must be done before setPos is
   * called.
   */
  @Bindable
  protected String mPos;

  /**
   * Set only through the subclass's setTeam; it may be null.
   */
  @Bindable
  protected ConferenceTeam mTeam;

  /**
   * A primitive boolean, so it cannot be null and reads false until setShowLine is called.
   */
  @Bindable
  protected boolean mShowLine;

  /**
   * The ten view references arrive in alphabetical order by field name, matching the order in
   * which the fields are assigned below.
   */
  protected CellFccStandingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View boldLine, AppCompatTextView draws, AppCompatTextView gd, ImageView logo,
      AppCompatTextView losses, AppCompatTextView name, View normalLine,
      AppCompatTextView position, AppCompatTextView pts, AppCompatTextView wins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boldLine = boldLine;
    this.draws = draws;
    this.gd = gd;
    this.logo = logo;
    this.losses = losses;
    this.name = name;
    this.normalLine = normalLine;
    this.position = position;
    this.pts = pts;
    this.wins = wins;
  }

  /**
   * Each setter is implemented by the subclass. setPos and setTeam accept null, while setShowLine
   * takes a primitive.
   */
  public abstract void setPos(@Nullable String pos);

  @Nullable
  public String getPos() {
    return mPos;
  }

  public abstract void setTeam(@Nullable ConferenceTeam team);

  @Nullable
  public ConferenceTeam getTeam() {
    return mTeam;
  }

  public abstract void setShowLine(boolean showLine);

  /**
   * Returns the stored flag, which is false if it was never set.
   */
  public boolean getShowLine() {
    return mShowLine;
  }

  /**
   * Default-component inflate. Every overload resolves to R.layout.cell_fcc_standing_item.
   */
  @NonNull
  public static CellFccStandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellFccStandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellFccStandingItemBinding>inflateInternal(inflater, R.layout.cell_fcc_standing_item, parent, attachToParent, component);
  }

  @NonNull
  public static CellFccStandingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellFccStandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellFccStandingItemBinding>inflateInternal(inflater, R.layout.cell_fcc_standing_item, null, false, component);
  }

  /**
   * Attaches to an existing standing-item view using the default component.
   */
  public static CellFccStandingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. The cast relies on the library returning this
   * binding class for the given layout id.
   */
  @Deprecated
  public static CellFccStandingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellFccStandingItemBinding)bind(component, view, R.layout.cell_fcc_standing_item);
  }
}
