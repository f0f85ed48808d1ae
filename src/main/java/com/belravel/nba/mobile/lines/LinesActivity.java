/*
 * Shows players from a loaded data tree as three switchable lists, selected by one segmented
 * button row. The base LoadingActivity hooks drive the flow: populateViews inflates the layout and
 * creates listMap, loadWithNode parses the tree into LinesData, and populate splits it into
 * per-selection lists and shows the first one. populate uses rootView and listMap, so
 * populateViews must have run before it. Each tab switch builds row views on a new thread, then
 * posts them to the UI thread, which swaps them into rosterFrame. Tapping a player opens
 * PlayerActivity with that player's id.
 */
package com.belravel.nba.mobile.lines;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.lines.data.LinesData;
import com.belravel.nba.mobile.lines.data.LinesPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.ImageCacheSetter;

import java.util.ArrayList;
import java.util.HashMap;

public class LinesActivity extends LoadingActivity {

	public static final String SAVE_DATA_LINES = "lines save lines data";

	private View rootView;

	private LinearLayout rosterFrame;
	private View buttonForwards, buttonDefensemen, buttonGoalies;

	/**
	 * Stays null until the first populate. The UI-thread step of populateList compares it with the
	 * selection it was built for.
	 */
	private SortSelection selectedList;

	private LinesData dataLines;

	/**
	 * Filled in populate and read by the worker thread in populateList; GOALIES maps to
	 * dataLines.G itself, while the other two keys map to new lists.
	 */
	private HashMap<SortSelection, ArrayList<LinesPlayer>> listMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		getIntent();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateTitlebar() {
		// TextUtils.isEmpty is true for null as well as "", so the string resource is used
		// whenever no title was supplied; it is set before super so the base titlebar sees it.
		if (TextUtils.isEmpty(mTitle)) {
			mTitle = getResources().getString(R.string.lines_activity);
		}
		super.populateTitlebar();

	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.lines_activity);

		rootView = findViewById(R.id.root);
		// Hidden until populate has data; populate makes it visible again at its end.
		rootView.setVisibility(View.INVISIBLE);

		rosterFrame = (LinearLayout) findViewById(R.id.lines_frame);

		View vgSelectButtons = findViewById(R.id.lines_seg_buttons);
		buttonForwards = vgSelectButtons.findViewById(R.id.button_segmented_left);
		buttonForwards.setOnClickListener(this);
		buttonDefensemen = vgSelectButtons.findViewById(R.id.button_segmented_center);
		buttonDefensemen.setOnClickListener(this);
		buttonGoalies = vgSelectButtons.findViewById(R.id.button_segmented_right);
		buttonGoalies.setOnClickListener(this);

		// Created here rather than in populate so populateList's null check can tell whether the
		// layout has been set up.
		listMap = new HashMap<SortSelection, ArrayList<LinesPlayer>>();
	}

	@Override
	protected void loadWithNode(Node dataTree) {
		dataLines = new LinesData(dataTree);
	}

	@Override
	protected void populate() {

		ArrayList<LinesPlayer> forwards = new ArrayList<LinesPlayer>();
		ArrayList<LinesPlayer> defense = new ArrayList<LinesPlayer>();

		// Takes as many forward rows as the shortest of the C, RW and LW lists allows, capped at
		// 4. With C=5, RW=3 and LW=4 this is min(4, min(5, min(3, 4))) = 3, giving 9 entries
		// ordered LW0, C0, RW0, LW1, C1, RW1, and so on.
		int lines = Math.min(4, Math.min(dataLines.C.size(), Math.min(dataLines.RW.size(), dataLines.LW.size())));
		for (int i = 0; i < lines; i++) {
			forwards.add(dataLines.LW.get(i));
			forwards.add(dataLines.C.get(i));
			forwards.add(dataLines.RW.get(i));
		}

		// Same capping for the LD/RD pairs: with LD=2 and RD=6, lines = 2 and the list holds 4
		// entries, alternating LD and RD.
		lines = Math.min(4, Math.min(dataLines.LD.size(), dataLines.RD.size()));
		for (int i = 0; i < lines; i++) {
			defense.add(dataLines.LD.get(i));
			defense.add(dataLines.RD.get(i));
		}

		listMap.put(SortSelection.FORWARDS, forwards);
		listMap.put(SortSelection.DEFENSEMEN, defense);
		listMap.put(SortSelection.GOALIES, dataLines.G);

		// Only the first populate picks a tab; once a selection exists, a later populate replaces
		// the lists in listMap but does not rebuild the shown views.
		if (selectedList == null) {
			selectList(SortSelection.FORWARDS);
		}

		rootView.setVisibility(View.VISIBLE);
	}

	private void selectList(SortSelection selection) {
		selectedList = selection;
		setButtons(selection);
		// The worker reads the selectedList field when it runs, not the argument, so a tab chosen
		// in between is the one that gets built.
		new Thread() {
			public void run() {
				populateList(selectedList);
			};
		}.start();
	}

	private void setButtons(SortSelection selection) {
		buttonForwards.setSelected(selection == SortSelection.FORWARDS);
		buttonDefensemen.setSelected(selection == SortSelection.DEFENSEMEN);
		buttonGoalies.setSelected(selection == SortSelection.GOALIES);
	}

	private void populateList(final SortSelection selectedList) {

		if (listMap == null) {
			return;
		}

		// Views are inflated off the UI thread and only attached inside the runOnUiThread block
		// below.
		final ArrayList<View> views = new ArrayList<View>();
		ArrayList<LinesPlayer> list = listMap.get(selectedList);

		if(selectedList == SortSelection.FORWARDS) {
			View header = inflate.inflate(R.layout.header_in_page_lcr, null);
			format.formatTextView(header, R.id.header_in_page_text_left, "LW");
			format.formatTextView(header, R.id.header_in_page_text_center, "C");
			format.formatTextView(header, R.id.header_in_page_text_right, "RW");
			views.add(header);

			int currentRow = 0;
			View currentView = null;
			// currentRow cycles 0, 1, 2 across the left, center and right slots of one row view,
			// which is added once its third slot is filled. Because populate adds forwards three
			// at a time, no partly filled row is left over.
			for (LinesPlayer rpd : list) {

				if (currentRow == 0) {
					currentView = inflate.inflate(R.layout.lines_row_lcr, null);
				}

				populateForwardsView(currentView, rpd, currentRow);
				currentRow++;
				if (currentRow >= 3) {
					views.add(currentView);
					currentRow = 0;
				}

			}
		}
		else if(selectedList == SortSelection.DEFENSEMEN) {
			View header = inflate.inflate(R.layout.header_in_page_lr_centered, null);
			format.formatTextView(header, R.id.header_in_page_text_left, "LD");
			format.formatTextView(header, R.id.header_in_page_text_right, "RD");
			views.add(header);

			int currentRow = 0;
			View currentView = null;
			// Same pattern with two slots per row; the defense list is built in LD/RD pairs, so
			// every row gets both slots.
			for (LinesPlayer rpd : list) {

				if (currentRow == 0) {
					currentView = inflate.inflate(R.layout.lines_row_lr, null);
				}

				populateDefensemanView(currentView, rpd, currentRow);
				currentRow++;
				if (currentRow >= 2) {
					views.add(currentView);
					currentRow = 0;
				}

			}
		}
		else {
			//goalies: starter and backup
			View header1 = inflate.inflate(R.layout.header_in_page_lr, null);
			format.formatTextView(header1, R.id.header_in_page_text_left, "STARTER");
			views.add(header1);

			// With no goalies only the STARTER header is shown; only the first two entries are
			// shown, and any beyond them are not displayed.
			if(!list.isEmpty()) {
				LinesPlayer rpd1 = list.get(0);
				View currentView = inflate.inflate(R.layout.lines_row_list, null);
				populateGoalieView(currentView, rpd1);
				// The tag lets onClick recognise the row as a player and open its detail screen.
				currentView.setTag(rpd1);
				currentView.setOnClickListener(this);
				views.add(currentView);

				if(list.size() > 1) {
					LinesPlayer rpd2 = list.get(1);
					View header2 = inflate.inflate(R.layout.header_in_page_lr, null);
					format.formatTextView(header2, R.id.header_in_page_text_left, "BACKUP");
					views.add(header2);

					View currentView2 = inflate.inflate(R.layout.lines_row_list, null);
					populateGoalieView(currentView2, rpd2);
					currentView2.setTag(rpd2);
					currentView2.setOnClickListener(this);
					views.add(currentView2);					
				}
			}
		}


		// The built views are handed to the UI thread because Android allows changes to an
		// attached view hierarchy only from the thread that created it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A build for a tab that is no longer selected is dropped.
				if (selectedList != LinesActivity.this.selectedList) {
					return;
				}
				// Clears the previous tab's rows so the lists never stack.
				rosterFrame.removeAllViews();
				for (View view : views) {
					rosterFrame.addView(view);
				}
			}
		});
	}

	private void populatePlayerView(View rpdView, LinesPlayer rpd) {
		TextView tvName = (TextView) rpdView.findViewById(R.id.roster_player_name);
		tvName.setText(rpd.name);

		ImageView thumb = (ImageView) rpdView.findViewById(R.id.roster_player_thumb);
		if (ImageCache.containsImageForUrl(rpd.imageUrl)) {
			thumb.setImageBitmap(ImageCache.cachedImageForUrl(rpd.imageUrl));
		} else {
			ImageCache.retreiveImage(mainHandler, rpd.imageUrl, new ImageCacheSetter(thumb), thumb);
		}
	}

	private void populateForwardsView(View lcrView, LinesPlayer rpd, int pos) {

		View player;
		ImageView thumb;
		TextView name, stat1, stat2;

		// pos comes from currentRow in populateList: 0 is the left slot, 1 the center, and any
		// other value the right.
		if (pos == 0) {
			player = lcrView.findViewById(R.id.lines_player_left);
			thumb = (ImageView) lcrView.findViewById(R.id.lines_player_thumb_left);
			name = (TextView) lcrView.findViewById(R.id.lines_player_name_left);
			stat1 = (TextView) lcrView.findViewById(R.id.lines_player_stat1_left);
			stat2 = (TextView) lcrView.findViewById(R.id.lines_player_stat2_left);
		} else if (pos == 1) {
			player = lcrView.findViewById(R.id.lines_player_center);
			thumb = (ImageView) lcrView.findViewById(R.id.lines_player_thumb_center);
			name = (TextView) lcrView.findViewById(R.id.lines_player_name_center);
			stat1 = (TextView) lcrView.findViewById(R.id.lines_player_stat1_center);
			stat2 = (TextView) lcrView.findViewById(R.id.lines_player_stat2_center);
		} else {
			player = lcrView.findViewById(R.id.lines_player_right);
			thumb = (ImageView) lcrView.findViewById(R.id.lines_player_thumb_right);
			name = (TextView) lcrView.findViewById(R.id.lines_player_name_right);
			stat1 = (TextView) lcrView.findViewById(R.id.lines_player_stat1_right);
			stat2 = (TextView) lcrView.findViewById(R.id.lines_player_stat2_right);
		}

		// A cached thumbnail is set at once; otherwise retreiveImage is given mainHandler and an
		// ImageCacheSetter for this thumb, so the image can be set later without blocking the row
		// build.
		if (ThumbnailCache.containsImageForUrl(rpd.imageUrl)) {
			thumb.setImageBitmap(ThumbnailCache.cachedImageForUrl(rpd.imageUrl));
		} else {
			ThumbnailCache.retreiveImage(mainHandler, rpd.imageUrl, new ImageCacheSetter(thumb), thumb);
		}

		format.formatTextView(name, rpd.name);
		format.formatTextView(stat1, rpd.statLine1);
		format.formatTextView(stat2, rpd.statLine2);
		// Only the player block is clickable, not the whole row; the tag carries the LinesPlayer
		// that onClick reads.
		player.setTag(rpd);
		player.setOnClickListener(this);
	}

	private void populateDefensemanView(View lrView, LinesPlayer rpd, int pos) {

		View player;
		ImageView thumb;
		TextView name, stat1, stat2;

		// pos 0 fills the left slot, and any other value fills the right one.
		if (pos == 0) {
			player = lrView.findViewById(R.id.lines_player_left);
			thumb = (ImageView) lrView.findViewById(R.id.lines_player_thumb_left);
			name = (TextView) lrView.findViewById(R.id.lines_player_name_left);
			stat1 = (TextView) lrView.findViewById(R.id.lines_player_stat1_left);
			stat2 = (TextView) lrView.findViewById(R.id.lines_player_stat2_left);
		} else {
			player = lrView.findViewById(R.id.lines_player_right);
			thumb = (ImageView) lrView.findViewById(R.id.lines_player_thumb_right);
			name = (TextView) lrView.findViewById(R.id.lines_player_name_right);
			stat1 = (TextView) lrView.findViewById(R.id.lines_player_stat1_right);
			stat2 = (TextView) lrView.findViewById(R.id.lines_player_stat2_right);
		}

		if (ThumbnailCache.containsImageForUrl(rpd.imageUrl)) {
			thumb.setImageBitmap(ThumbnailCache.cachedImageForUrl(rpd.imageUrl));
		} else {
			ThumbnailCache.retreiveImage(mainHandler, rpd.imageUrl, new ImageCacheSetter(thumb), thumb);
		}

		format.formatTextView(name, rpd.name);
		format.formatTextView(stat1, rpd.statLine1);
		format.formatTextView(stat2, rpd.statLine2);
		player.setTag(rpd);
		player.setOnClickListener(this);
	}

	/**
	 * Unlike the other rows, the click listener and tag for a goalie row are set by the caller on
	 * the whole row view.
	 */
	private void populateGoalieView(View listView, LinesPlayer rpd) {
		ImageView thumb = (ImageView) listView.findViewById(R.id.lines_player_thumb);
		if (ThumbnailCache.containsImageForUrl(rpd.imageUrl)) {
			thumb.setImageBitmap(ThumbnailCache.cachedImageForUrl(rpd.imageUrl));
		} else {
			ThumbnailCache.retreiveImage(mainHandler, rpd.imageUrl, new ImageCacheSetter(thumb), thumb);
		}

		format.formatTextView(listView, R.id.lines_player_name, rpd.name);
		format.formatTextView(listView, R.id.lines_player_stat1, rpd.statLine1);
		format.formatTextView(listView, R.id.lines_player_stat2, rpd.statLine2);
	}



	@Override
	public void onClick(View v) {
		// A click on the tab that is already selected does nothing, so no build thread is started.
		if (v.equals(buttonForwards)) {
			if (selectedList != SortSelection.FORWARDS) {
				setButtons(SortSelection.FORWARDS);
				selectList(SortSelection.FORWARDS);
			}
		} else if (v.equals(buttonDefensemen)) {
			if (selectedList != SortSelection.DEFENSEMEN) {
				setButtons(SortSelection.DEFENSEMEN);
				selectList(SortSelection.DEFENSEMEN);
			}
		} else if (v.equals(buttonGoalies)) {
			if (selectedList != SortSelection.GOALIES) {
				setButtons(SortSelection.GOALIES);
				selectList(SortSelection.GOALIES);
			}
		}

		else if (v.getTag() != null && v.getTag() instanceof LinesPlayer) {
			startActivity(PlayerActivity.getIntent(this, ((LinesPlayer) v.getTag()).id));
		}

		// Reached for every click, including tab buttons and player views, so the base class also
		// sees each one.
		super.onClick(v);
	}

	/**
	 * Keys of listMap and the value of selectedList; each constant matches one segmented button.
	 */
	public enum SortSelection {
		FORWARDS, DEFENSEMEN, GOALIES
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_lines;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_LINES;
	}

	@Override
	protected boolean loadRequired() {
		return true;
	}

	@Override
	protected boolean usesRefreshButton() {
		return false;
	}
}
