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

public abstract class CellSettingsBinding extends ViewDataBinding {
    /**
     * Holds typed references to the arrow, separator, CustomSwitch and title views of the
     * cell_settings layout, plus one bindable String. Static factories either inflate
     * cell_settings or attach to a view already inflated from it. The overloads without a
     * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
     * ViewDataBinding with R.layout.cell_settings. setText is abstract, so how mText reaches the
     * views is left to a subclass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrow;
    /**
     * Typed as a plain View, so no text or image calls are available on it through this field.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final com.lanmefen.fcc.widgets.CustomSwitch settingsSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView settingsTitle;
    /**
     * Null until setText is called. It is protected so the implementing subclass can write it
     * directly.
     */
    @Bindable
    protected String mText;

    /**
     * Stores the four views as passed; _localFieldCount goes to the superclass unchanged.
     */
    protected CellSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrow, View separator
        , com.lanmefen.fcc.widgets.CustomSwitch settingsSwitch, androidx.appcompat.widget.AppCompatTextView settingsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.separator = separator;
        this.settingsSwitch = settingsSwitch;
        this.settingsTitle = settingsTitle;
    }
    /**
     * The only way this type offers to change mText; getText returns whatever was last stored.
     */
    public abstract void setText(@Nullable String Text);
    @Nullable
    public String getText() {
        return mText;
    }
    @NonNull
    public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellSettingsBinding>inflateInternal(inflater, R.layout.cell_settings, root, attachToRoot, component);
    }
    @NonNull
    public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellSettingsBinding>inflateInternal(inflater, R.layout.cell_settings, null, false, component);
    }
    /**
     * Expects a view already inflated from cell_settings.
     */
    public static CellSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellSettingsBinding)bind(component, view, R.layout.cell_settings);
    }
}
