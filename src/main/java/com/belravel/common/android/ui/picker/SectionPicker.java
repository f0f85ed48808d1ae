/*
 * Builds its whole form in code. A radio group offers two kinds, with Section checked at the
 * start, and a single-line text field sits below it for the area's name or number. Callers read
 * the choice back through getType and getSection; neither getter changes the form.
 */
package com.belravel.common.android.ui.picker;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanmefen.fcc.R;

/**
 * Picks a seat area: its kind ("Section" or "Suite") and its name or number, typed in.
 */
public class SectionPicker extends LinearLayout {
    public static final String TYPE_SECTION = "Section";
    public static final String TYPE_SUITE = "Suite";

    private final RadioButton section;
    private final EditText name;

    public SectionPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 density-independent pixels, converted for the screen; for example 32px at density
        // 2.0. No padding is added at the bottom.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
        RadioGroup kinds = new RadioGroup(context);
        kinds.setOrientation(HORIZONTAL);
        section = new RadioButton(context);
        // The ids come from app resources, which lets the group track which button is checked and
        // lets the views keep their state.
        section.setId(R.id.section_picker_section);
        section.setText(TYPE_SECTION);
        RadioButton suite = new RadioButton(context);
        suite.setId(R.id.section_picker_suite);
        suite.setText(TYPE_SUITE);
        kinds.addView(section);
        kinds.addView(suite);
        // Section starts checked, so one of the two buttons is always checked.
        kinds.check(section.getId());
        addView(kinds);
        name = new EditText(context);
        name.setId(R.id.section_picker_name);
        name.setSingleLine(true);
        name.setInputType(InputType.TYPE_CLASS_TEXT);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** "Section" or "Suite". */
    public String getType() {
        // The group always has exactly one of its two buttons checked, so when Section is not
        // checked the kind is Suite.
        return section.isChecked() ? TYPE_SECTION : TYPE_SUITE;
    }

    /** The name or number typed in, trimmed. */
    public String getSection() {
        // An untouched field, or one holding only spaces, gives "".
        return name.getText().toString().trim();
    }
}
