/*
 * Lets the user pick an issue and then, optionally, a sub-issue from the lists in
 * NotificationIssues. The choices are written into the static NotificationActivity.ISSUE and
 * SUBISSUE fields before the activity pops itself through NavigationManager. One LinearLayout is
 * rebuilt for each step, with mode choosing which list fills it. Back during the sub-issue step
 * returns to the issue list instead of leaving.
 */
package com.belravel.nba.mobile.reporting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.ArrayList;

public class IssuePickActivity extends YinzMenuActivity implements View.OnClickListener
{
	
	public static enum Mode
	{ ISSUE, SUBISSUE }
	private Mode mode;
	private LinearLayout list;
	
	public static final String EXTRA_SUBISSUES_DISABLED = "Issue Pick Activity extra subissues disabled";
	private boolean subissues_disabled = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Read from the launching Intent; false unless the caller asks to skip the sub-issue step.
		subissues_disabled = getIntent().getBooleanExtra(EXTRA_SUBISSUES_DISABLED, false);
		super.onCreate(savedInstanceState);
		mode = Mode.ISSUE;
		populate();
		populateList();
	}

	private boolean resumed;
	private boolean paused;
	
	@Override
	public void onResume()
	{
		super.onResume();
		resumed = true;
		paused = false;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		resumed = false;
		paused = true;
	}

	@Override
	public void onClick(View v)
	{
		// Each row's tag is its label string, set in getItemView.
		String str = (String)v.getTag();
		if(mode == Mode.ISSUE)
		{
			NotificationActivity.ISSUE = str;
			// Clearing the sub-issue means a new issue choice never keeps a sub-issue from an
			// earlier one.
			NotificationActivity.SUBISSUE = "";
			// The second step appears only when sub-issues are allowed and the chosen issue's list
			// is non-empty; otherwise the pick ends here.
			if(!subissues_disabled && NotificationIssues.subissues.get(NotificationActivity.ISSUE).size() != 0)
			{
				mode = Mode.SUBISSUE;
				populateList();
			}
			else
			{
				NavigationManager.popActivity();
			}
		}
		else
		{
			NotificationActivity.SUBISSUE = str;
			NavigationManager.popActivity();
		}
	}
	
	@Override
	protected void populateTitlebar()
	{
		if (TextUtils.isEmpty(mTitle))
			mTitle = getResources().getString(R.string.issue_picker);
		super.populateTitlebar();
	}
	
	private void populate()
	{
		setContentView(R.layout.table_list);
		list = (LinearLayout)findViewById(R.id.table_list_frame);
	}
	
	private void populateList()
	{
		// Cleared first so that switching modes replaces the rows rather than appending to them.
		list.removeAllViews();
		for(String s : getStrings())
		{
			View item = inflate.inflate(R.layout.table_item_row, null);
			list.addView(getItemView(item, s));
		}
	}
	
	private View getItemView(View v, String s)
	{
		format.formatTextView(v, R.id.table_item_title, s);
		format.setViewVisibility(v, R.id.table_item_description, View.GONE);
		format.setViewVisibility(v, R.id.table_item_icon, View.GONE);
		TextView tv = (TextView)v.findViewById(R.id.table_item_title);
		tv.setTextColor(Color.parseColor("#666666"));
		v.setTag(s);
		v.setOnClickListener(this);
		return v;
	}
	
	private ArrayList<String> getStrings()
	{
		if(mode == Mode.SUBISSUE)
			return NotificationIssues.subissues.get(NotificationActivity.ISSUE);
		else
			return NotificationIssues.issues;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is intercepted only while resumed. In SUBISSUE mode it returns to the issue list,
		// and ISSUE still holds the earlier choice.
		if (keyCode == KeyEvent.KEYCODE_BACK && resumed && onBackButtonPressed())
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	
	public boolean onBackButtonPressed()
	{
		if(mode == Mode.SUBISSUE)
		{
			mode = Mode.ISSUE;
			populateList();
			return true;
		}
		else 
			return false;
	}
	
}
