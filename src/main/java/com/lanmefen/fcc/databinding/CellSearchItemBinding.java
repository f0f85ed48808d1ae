/*
 * Holds typed references to the image, tileType and title views of the cell_search_item layout,
 * plus the SearchResultItem they show. Static inflate and bind overloads either create the layout
 * or attach to an existing one: the overloads without a component add
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones call ViewDataBinding with
 * R.layout.cell_search_item. setItem is abstract, so changing the item and refreshing the views
 * are left to a subclass, while getItem only reads mItem.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tileType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Null until setItem is first called; it is protected so the implementing subclass can assign
     * it.
     */
    @Bindable
    protected com.alnovex.emkitmanager.holder.SearchResultItem mItem;

    /**
     * Stores the three views in the order the subclass passes them; _localFieldCount goes to the
     * superclass.
     */
    protected CellSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image, androidx.appcompat.widget.AppCompatTextView tileType
        , androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.tileType = tileType;
        this.title = title;
    }
    /**
     * The only way this type offers to replace mItem.
     */
    public abstract void setItem(@Nullable com.alnovex.emkitmanager.holder.SearchResultItem Item);
    @Nullable
    public com.alnovex.emkitmanager.holder.SearchResultItem getItem() {
        return mItem;
    }
    @NonNull
    public static CellSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellSearchItemBinding>inflateInternal(inflater, R.layout.cell_search_item, root, attachToRoot, component);
    }
    @NonNull
    public static CellSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellSearchItemBinding>inflateInternal(inflater, R.layout.cell_search_item, null, false, component);
    }
    /**
     * Expects a view already inflated from cell_search_item.
     */
    public static CellSearchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellSearchItemBinding)bind(component, view, R.layout.cell_search_item);
    }
}
