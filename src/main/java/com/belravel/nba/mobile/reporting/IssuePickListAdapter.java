/*
 * Adapts a list of strings for a pick list, putting each string in the row's label.
 */
package com.belravel.nba.mobile.reporting;

import android.content.Context;
import android.view.View;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.ArrayListAdapter;

import java.util.ArrayList;

public class IssuePickListAdapter extends ArrayListAdapter<String>
{
	public IssuePickListAdapter(Context context, ArrayList<String> menuIndices)
	{
		super(context, menuIndices);
	}
	
	@Override
	protected View getView(View v, String item, int position)
	{
		format.formatTextView(v, R.id.list_pick_list_item_label, item);
		// INVISIBLE rather than GONE hides the icon but keeps its space in the row layout.
		format.setViewVisibility(v, R.id.list_pick_item_icon, View.INVISIBLE);
		return v;
	}
}
