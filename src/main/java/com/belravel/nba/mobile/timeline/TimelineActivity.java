/*
 * Renders a game's scoring plays as a vertical timeline under the home and away logos and team
 * names. loadWithNode builds the PlaysData that loadRequired checks and populate reads.
 * populateViews inflates the layout and hides the root, and populate fills it and shows it again.
 * Logos missing from ThumbnailCache are fetched asynchronously, and the result comes back through
 * onImageRetreived.
 */
package com.belravel.nba.mobile.timeline;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmefen.fcc.R;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.util.LogoFactory;

public class TimelineActivity extends GameStatsActivity implements ImageCache.ImageCacheListener
{

	/**
	 * Container that receives one row per time unit, and extra rows where plays occur; populate
	 * clears it on each run.
	 */
	private LinearLayout timelineFrame;
	private View rootView;

	
	protected GameStatsActivityType getType()
	{
		return GameStatsActivityType.PLAYS;
	}

	
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_gt_pbp;
	}

	
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_HOME_PLAYS;
	}

	/**
	 * Parses the plays before delegating, so playsData is set by the time the superclass continues
	 * loading.
	 */
	protected void loadWithNode(Node node)
	{
		this.playsData = new PlaysData(node);
		super.loadWithNode(node);
	}


	/**
	 * A reload is requested only while no PlaysData has been parsed yet.
	 */
	protected boolean loadRequired()
	{
		return playsData == null? true : false;
	}

	protected void populateViews()
	{
		setContentView(R.layout.timeline_activity);
		
		rootView = findViewById(R.id.timeline_root);
		
		timelineFrame = (LinearLayout) findViewById(R.id.timeline_frame);
		
		// Kept hidden until populate has filled in the logos, names and timeline.
		rootView.setVisibility(View.GONE);
	}

	
	protected void populate()
	{
		String logoUrl = LogoFactory.logoUrl(playsData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
		if (ThumbnailCache.containsImageForUrl(logoUrl))
		{
			format.formatImageView(rootView, R.id.timeline_home_logo, ThumbnailCache.cachedImageForUrl(logoUrl));
		}
		else
		{
			ImageView imageView = (ImageView) rootView.findViewById(R.id.timeline_home_logo);
			
			// Clears any previous bitmap so a reused view shows nothing until the download lands;
			// the ImageView is passed as the callback object that onImageRetreived receives.
			imageView.setImageBitmap(null);
			
			ThumbnailCache.retreiveImage(mainHandler, logoUrl, this, imageView);
		}
		
		logoUrl = LogoFactory.logoUrl(playsData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
		if (ThumbnailCache.containsImageForUrl(logoUrl))
		{
			format.formatImageView(rootView, R.id.timeline_away_logo, ThumbnailCache.cachedImageForUrl(logoUrl));
		}
		else
		{
			ImageView imageView = (ImageView) rootView.findViewById(R.id.timeline_away_logo);
			
			imageView.setImageBitmap(null);
			
			ThumbnailCache.retreiveImage(mainHandler, logoUrl, this, imageView);
		}
		
		format.formatTextView(rootView, R.id.timeline_away_team_name, playsData.awayTeam.name);
		
		format.formatTextView(rootView, R.id.timeline_home_team_name, playsData.homeTeam.name);

		timelineFrame.removeAllViews();
		
		// Only the entry at index 0 is rendered; if it is null or has no plays, a single message
		// row with the unavailable text is shown instead.
		Plays playsByPeriod = playsData.get(0);
		if (playsByPeriod == null || playsByPeriod.isEmpty())
		{
			View playsUnavailableView = inflate.inflate(R.layout.timeline_plays_unavailable, null);
			format.formatTextView(playsUnavailableView, R.id.timeline_plays_unavailable_message, playsData.unavailable);
			timelineFrame.addView(playsUnavailableView);
		}
		else
		{
			int playIndex = 0;
			Play currentPlay = playsByPeriod.get(playIndex);
			int currentPlayTime = Integer.parseInt(currentPlay.time);;

			// Walks each time unit from 0 through lastPlayTime and adds a spacer row for each one.
			// When a play's time equals the current unit, each play at that time gets its own
			// spacer and play view. For example, plays at 2, 2 and 5 with lastPlayTime 5 give
			// spacers at 0 and 1, two spacer-and-play pairs at 2, spacers at 3 and 4, and one pair
			// at 5. Plays are consumed in list order, so this relies on them being sorted by
			// ascending time.
			for (int i = 0; i <= playsByPeriod.lastPlayTime; i++)
			{
				if (i != currentPlayTime)
				{
					// no play for this time
					timelineFrame.addView(inflate.inflate(R.layout.timeline_no_play, null));
				}
				else
				{
					while (i == currentPlayTime)
					{
						timelineFrame.addView(inflate.inflate(R.layout.timeline_no_play, null));
						
						View playView = null;
						int primaryColor;
						if (currentPlay.type == Play.PlayType.AWAY)
						{
							playView = inflate.inflate(R.layout.timeline_scoring_play_away, null);
							primaryColor = LogoFactory.primaryColorIntForTriCode(playsData.awayTeam.triCode);
						}
						else
						{
							playView = inflate.inflate(R.layout.timeline_scoring_play_home, null);
							primaryColor = LogoFactory.primaryColorIntForTriCode(playsData.homeTeam.triCode);
						}
							
						format.formatTextView(playView, R.id.timeline_scoring_play_time, currentPlay.time);
						format.formatTextView(playView, R.id.timeline_scoring_play_score, currentPlay.game_score);
						format.formatTextView(playView, R.id.timeline_scoring_play_player, currentPlay.playerName);
						format.formatTextView(playView, R.id.timeline_scoring_play_type, " " + currentPlay.playType + " ");
						
						playView.findViewById(R.id.timeline_scoring_play_type).setBackgroundColor(primaryColor);
						timelineFrame.addView(playView);
						
						// Stops once every play has been drawn. currentPlayTime then keeps the
						// last play's time, so the remaining units only get spacers.
						if (playsByPeriod.size() <= ++playIndex)
						{
							break;
						}
		
						currentPlay = playsByPeriod.get(playIndex);
						currentPlayTime = Integer.parseInt(currentPlay.time);
					}
				}
			}
		}
		
		timelineFrame.postInvalidate();
		
		this.enableTitlebarButtons();
		rootView.setVisibility(View.VISIBLE);
	}
	
	
	public String getAnalyticsMinorString()
	{
		return this.gameId;
	}

	
	/**
	 * Receives logos requested in populate; the ImageView passed as the object is given the bitmap
	 * and made visible.
	 */
	public void onImageRetreived(String url, Bitmap emblem, Object obj)
	{
		if(obj instanceof ImageView)
		{
			ImageView imageView = ((ImageView)obj);
			if(imageView != null)
			{
				imageView.setImageBitmap(emblem);
				imageView.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	
}
