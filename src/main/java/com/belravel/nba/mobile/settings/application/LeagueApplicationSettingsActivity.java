/*
 * Builds the application settings screen and stores each choice in one private SharedPreferences
 * file. populateViews loads the saved auto-refresh flag, article text size and beacon opt-in
 * before setupList and populateList run, because the rows take their checked states and spinner
 * selection from those fields. Each change is written straight back to the file and also pushed
 * into static fields read elsewhere: AutoupdateManager.AUTOUPDATE_PERIOD and the ARTICLE_TEXT_SIZE
 * fields of the two article fragments. Clicks arrive in onClick, which matches the view against
 * stored button and checkbox references or against the "BEACON" tag.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.media.news.ArticleFragment;
import com.belravel.nba.mobile.media.news.RedesignNewsArticleFragment;
import com.belravel.nba.mobile.privacy.PrivacyPolicyActivity;
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class LeagueApplicationSettingsActivity extends YinzMenuActivity
{
    /**
     * Name of the private preferences file that every read and write in this class opens; each
     * PREFERENCE_ key below is stored in it.
     */
    public static final String APP_SETTINGS_PREF_FILENAME = "Application Settings Preferences Filename";

    public static final String PREFERENCE_AUTOREFRESH_PERIOD = "Application Settings Preference Auto Refresh";
    public static final String PREFERENCE_AUTOREFRESH_ENABLED = "Application Settings Preference Auto Refresh Enabled";
    /**
     * Stored as an int; populateViews falls back to 16 when the key is absent, which is the second
     * spinner entry.
     */
    public static final String PREFERENCE_ARTICLE_TEXT_SIZE = "Application Settings Preference Article Text Size";
	
	public static final String PREFERENCE_OPT_IN_BEACONS = "Application Settings Preference User Opten In to Beacons";
    public static final String EXTRA_FROM_POPUP = "Notifications enabled from popup";
    public static final String EXTRA_TEST_TAG = "Notifications include test tag";

    private static final int REQUEST_AUTOREFRESH 	= 0;
    private static final int REQUEST_ZOS_SERVICE = 2;
    private static final int REQUEST_HOME_LIST 		= 3;
    private static final int REQUEST_ARTICLE_TEXT_SIZE = 1;
    //Data
    private ArrayList<ApplicationSettingsRow> array;
    private boolean refreshEnabled;
    private boolean beaconsOptedIn;
    /**
     * Set in populateViews to whatever AutoupdateManager.AUTOUPDATE_PERIOD was just given:
     * DEFAULT_PERIOD when refresh is enabled, 0 when it is not.
     */
    private long updatePeriod;
    private ArrayList<KeyValuePair<Long>> refreshRates;
    private boolean zosServiceEnabled;
    
    private int articleTextSize;
    private boolean pushEnableddFromPopup = false;
    private boolean disabling = false;
    private boolean pending;
    private boolean testing = false;
    /**
     * Filled by getTextSizeArray; positionOfTextSizeValue reads it, so the array must be built
     * before any lookup.
     */
    private ArrayList<KeyValuePair<Integer>> textSizes;

    //Views
    private LinearLayout listFrame;
    private View rootView;
    private View buttonFeedback, buttonTerms, buttonFAQ, buttonEnvironment,buttonSupport, buttonStore, buttonNotifications;
    private View buttonsView;
    private CheckBox refreshOn, refreshOff;
    private CheckBox enabled, disabled;
    private CheckBox beaconEnabled, beaconDisabled;
    private ArrayList<CheckBox> disableBoxes, enableBoxes;
    private CheckBox[] box_old, box_new;
	private Spinner textSizeSpinner;

	/* (non-Javadoc)
	 * @see com.belravel.common.android.ui.menu.YinzMenuActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/* (non-Javadoc)
     * @see com.belravel.common.android.ui.menu.YinzMenuActivity#populateViews()
     */
    @Override
	protected void populateViews()
    {
        //app settings
		SharedPreferences prefs = super.getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
        // With no stored value, auto-refresh counts as enabled.
        refreshEnabled = prefs.getBoolean(PREFERENCE_AUTOREFRESH_ENABLED, true);
        // The period is derived from the flag rather than read from storage, so a disabled flag
        // puts 0 into the shared static.
        AutoupdateManager.AUTOUPDATE_PERIOD = (refreshEnabled)? AutoupdateManager.DEFAULT_PERIOD : 0;
        this.updatePeriod = AutoupdateManager.AUTOUPDATE_PERIOD;
        articleTextSize = prefs.getInt(PREFERENCE_ARTICLE_TEXT_SIZE, 16);
        beaconsOptedIn = prefs.getBoolean(PREFERENCE_OPT_IN_BEACONS, false);
        
        disableBoxes = new ArrayList<CheckBox>();
        enableBoxes = new ArrayList<CheckBox>();
        

        // The content view has to be set before findViewById can locate the root or the list
        // frame.
        setContentView(R.layout.league_settings_activity);
        rootView = findViewById(R.id.root);

        //footers
        buttonsView = inflate.inflate(R.layout.settings_buttons, null);
        buttonFeedback = buttonsView.findViewById(R.id.feedback_button);
        // The footer buttons send their clicks to this activity's onClick, which tells them apart
        // by reference.
        buttonFeedback.setOnClickListener(this);
        buttonTerms = buttonsView.findViewById(R.id.privacy_button);
        buttonTerms.setOnClickListener(this);
        buttonNotifications = buttonsView.findViewById(R.id.notifications_button);
        buttonNotifications.setOnClickListener(this);
		try
		{
			// If the package lookup throws NameNotFoundException, the exception is logged and the
			// version label keeps its text from the layout. On tablets the tablet string is
			// appended after the version.
			final String version_text = getString(R.string.settings_version_text)+" "+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView)buttonsView.findViewById(R.id.app_version)).setText(Config.isTabletApp ? version_text+" "+getString(R.string.tablet) : version_text);
		} catch (PackageManager.NameNotFoundException e)
		{
			DLog.e("Error getting package version", e);
		}
        
        
        //settings list
        listFrame = (LinearLayout) findViewById(R.id.table_list_frame);
        // setupList fills array, which populateList then walks, so the two calls must stay in this
        // order.
        setupList();
        populateList();

        //Use the default title if none was given
        if( TextUtils.isEmpty( mTitle ) )
        {
            // A title supplied by the caller is kept; this default only fills an empty mTitle.
            mTitle = getResources().getString( R.string.league_app_settings );
        }

	}
    
    /**
     * Creates a new list of settings
     */
    private void setupList()
    {
        //list
		this.array = new ArrayList<ApplicationSettingsRow>(Arrays.asList(
                new ApplicationSettingsRow(getString(R.string.settings_auto_refresh_text), ApplicationSettingsRow.Type.AUTOREFRESH),
                new ApplicationSettingsRow(getString(R.string.settings_article_text_size),ApplicationSettingsRow.Type.ARTICLE_TEXT_SIZE)));
    }

	private void populateList()
	{
		// Clearing first lets the list be rebuilt without duplicating rows.
		listFrame.removeAllViews();
        View view;
		for(ApplicationSettingsRow row : array)
		{
			// Row types without a case here go to default, whose continue skips the addView below.
			switch(row.type)
			{
				case HEADER:
				{
					view = getHeaderRow(row);
					break;
				}
				case AUTOREFRESH:
				{
					view = getEnableSettingRow(row);
					// The checkbox references are kept so onClick can tell which one was pressed.
					refreshOn = (CheckBox)view.findViewById(R.id.setting_enabled_checkbox);
                    refreshOn.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
					refreshOff = (CheckBox)view.findViewById(R.id.setting_disabled_checkbox);
                    refreshOff.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
					((TextView)view.findViewById(R.id.setting_label)).setText(row.header);
					refreshOn.setOnClickListener(this);
					// Exactly one of the pair starts checked, matching refreshEnabled.
					refreshOn.setChecked(refreshEnabled);
					refreshOff.setChecked(!refreshEnabled);
					refreshOff.setOnClickListener(this);
					break;
				}
				case ZOS_SERVICE:
				{
					view = getEnableSettingRow(row);
					break;
				}
				case HOME_PLAYS_LIST:
				{
					view = getChoiceSettingRow(row);
					break;
				}
				case ARTICLE_TEXT_SIZE:
				{
					view = getChoiceSettingRow(row);
					textSizeSpinner = ((Spinner)view.findViewById(R.id.setting_spinner));
                    AdapterView.OnItemSelectedListener sizeSpinnerListener = new AdapterView.OnItemSelectedListener() {

                    	@Override
                        public void onItemSelected(AdapterView<?> parent, View itemView,
                        		int position, long id) {

                            // The adapter holds KeyValuePair<Integer> items, so the selected item
                            // can be cast and its value used as the size.
                            KeyValuePair<Integer> pair = (KeyValuePair<Integer>) textSizeSpinner.getSelectedItem();
                            DLog.v("Called TEXT SIZE  onItemSelected: seelcted item: pair key: "+pair.getKey()+" value: "+pair.getValue());

                        	// Each selection is saved at once, both to preferences and to the
                        	// fragments' static sizes.
                        	setArticleTextSize(pair.getValue());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {
                        }
                    };
                    // getTextSizeArray builds textSizes, which positionOfTextSizeValue needs. The
                    // selection is set before the listener is attached. If the listener then fires
                    // for that selection, an unlisted stored size such as 14 maps to position 0
                    // and 12 is saved.
                    setAdapterArray(getTextSizeArray(), textSizeSpinner);
                    textSizeSpinner.setSelection(positionOfTextSizeValue(articleTextSize));
                    textSizeSpinner.setOnItemSelectedListener(sizeSpinnerListener);
					break;
				}
				case BEACON_ENABLE:
				{
					view = getEnableSettingRow(row);
					// The row and both checkboxes carry the "BEACON" tag, and onClick routes
					// tagged views to onBeaconSettingClick.
					view.setTag("BEACON");
                    beaconEnabled = (CheckBox)view.findViewById(R.id.setting_enabled_checkbox);
                    beaconEnabled.setTag("BEACON");
                    beaconEnabled.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
                    // Exactly one beacon box starts checked, depending on beaconsOptedIn.
                    if(beaconsOptedIn) {
                        beaconEnabled.setChecked(true);
                    }
                    beaconDisabled = (CheckBox)view.findViewById(R.id.setting_disabled_checkbox);
                    beaconDisabled.setTypeface(FontService.primaryRegular(), Typeface.NORMAL);
                    beaconDisabled.setTag("BEACON");
                    if(!beaconsOptedIn) {
                        beaconDisabled.setChecked(true);
                    }
                    beaconEnabled.setOnClickListener(this);
                    beaconDisabled.setOnClickListener(this);
					break;
				}
				default:
					continue;
			}

			// Reached only by cases that end in break, so view is always assigned here.
			listFrame.addView(view);
		}
		// The footer is added after the loop, so it is the last child.
		listFrame.addView(buttonsView);
	}

    private <T> void setAdapterArray(ArrayList<T> items, Spinner spinner)
    {
        // ArrayAdapter shows each item's toString in R.layout.settings_spinner, and uses
        // settings_spinner_item for the open drop-down.
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(
                this,
                R.layout.settings_spinner,
                items
        );

        adapter.setDropDownViewResource(R.layout.settings_spinner_item);
        spinner.setAdapter(adapter);
    }

	/**
	 * Each call replaces textSizes and returns that same list, so the spinner adapter and
	 * positionOfTextSizeValue read one list of sizes: 12, 16, 18, 20 and 24, each labelled by
	 * getArticleTextSizeString.
	 */
	private ArrayList<KeyValuePair<Integer>> getTextSizeArray()
	{
		textSizes = new ArrayList<KeyValuePair<Integer>>();

		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(this, 12), 12));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(this, 16), 16));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(this, 18), 18));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(this, 20), 20));
		textSizes.add(new KeyValuePair<Integer>(getArticleTextSizeString(this, 24), 24));

		return textSizes;
	}
    /**
     * A linear scan that keeps the last matching index and returns 0 when nothing matches: 18
     * gives 2, while 14 gives 0 (the 12 entry).
     */
    private int positionOfTextSizeValue(int size) {
        int returnVal = 0;
        for(int i = 0; i < textSizes.size(); i++)
            if (textSizes.get(i).getValue()==size)
                returnVal = i;
        return returnVal;
    }
	/**
	 * Periods are in milliseconds, labelled through getTimeString; for example, 0 is shown as the
	 * off string and 15000 as "15" plus the seconds string.
	 */
	private ArrayList<KeyValuePair<Long>> getRefreshArray()
	{
		refreshRates = new ArrayList<KeyValuePair<Long>>();
		refreshRates.add(new KeyValuePair<Long>(getTimeString(this, 0), 0L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(this, 15000), 15000L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(this, 30000), 30000L));
		refreshRates.add(new KeyValuePair<Long>(getTimeString(this, 60000), 60000L));
		return refreshRates;
	}

	/**
	 * Same scan over refreshRates, which getRefreshArray must have built first: 30000 gives 2, and
	 * an unlisted period gives 0.
	 */
	private int positionOfRefreshValue(long period) {
		int returnVal = 0;
		for(int i = 0; i < refreshRates.size(); i++)
		    if (refreshRates.get(i).getValue()==period)
		        returnVal = i;
		return returnVal;
	}

    /**
     * This layout holds the setting_spinner that the text-size case looks up.
     */
    private View getChoiceSettingRow(ApplicationSettingsRow row)
	{
		View view = inflate.inflate(R.layout.settings_item_choice, null);
		format.formatTextView(view, R.id.setting_label, row.header);
		return view;
	}

	/**
	 * This layout holds the enabled and disabled checkboxes that the auto-refresh and beacon cases
	 * look up.
	 */
	private View getEnableSettingRow(ApplicationSettingsRow row)
	{
		View view = inflate.inflate(R.layout.settings_item_enable, null);
		format.formatTextView(view, R.id.setting_label, row.header);
		return view;
	}

	private View getHeaderRow(ApplicationSettingsRow row)
	{
		View view = inflate.inflate(R.layout.table_header_row, null);
		format.formatTextView(view, R.id.table_header_row_text, row.header);
		return view;
	}

	/**
	 * A plain holder describing one settings row: type chooses the builder in populateList, and
	 * header becomes the row label.
	 */
	public static class ApplicationSettingsRow
	{
		public enum Type
		{
			HEADER, ARTICLE_TEXT_SIZE, AUTOREFRESH, HOME_PLAYS_LIST, ZOS_SERVICE, NOTIFICATION_ENABLE, NOTIFICATION_SETTING,
			BEACON_ENABLE
		};

		public Type type;
		public String header;
		public String value;
		public NotificationTag tag;
		
		/**
		 * A row built from a label alone is a HEADER.
		 */
		public ApplicationSettingsRow(String header)
		{
			this.header = header;
			this.type = Type.HEADER;
		}
		
		public ApplicationSettingsRow(String header, Type type)
		{
			this.header = header;
			this.type = type;
		}
		
		public ApplicationSettingsRow(NotificationTag tag)
		{
			// The label comes from the tag's description, and the tag itself is kept on the row.
			this.header = tag.description;
			this.tag = tag;
			this.type = Type.NOTIFICATION_SETTING;
		}
	}

	/**
	 * Updates the shared static period and stores it under PREFERENCE_AUTOREFRESH_PERIOD; commit
	 * writes synchronously.
	 */
	private void setAutorefreshPeriod(long value){
		updatePeriod = value;
		AutoupdateManager.AUTOUPDATE_PERIOD = updatePeriod;
		SharedPreferences prefs = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(PREFERENCE_AUTOREFRESH_PERIOD, updatePeriod);
		editor.commit();
	}

	/**
	 * Only the flag is persisted. On the next load, populateViews turns it back into
	 * DEFAULT_PERIOD or 0.
	 */
	private void toggleAutorefresh(boolean enabled){
		refreshEnabled = enabled; 
		AutoupdateManager.AUTOUPDATE_PERIOD = (refreshEnabled) ? AutoupdateManager.DEFAULT_PERIOD : 0L;
		DLog.v("Setting autorefresh period to :"+AutoupdateManager.AUTOUPDATE_PERIOD);
		SharedPreferences prefs = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFERENCE_AUTOREFRESH_ENABLED, refreshEnabled);
		editor.commit();
	}

	/**
	 * The fragment statics let articles opened later in this process use the new size, and the
	 * preference keeps it for the next launch.
	 */
	private void setArticleTextSize(int value){
		articleTextSize = value;
		ArticleFragment.ARTICLE_TEXT_SIZE = value;
        RedesignNewsArticleFragment.ARTICLE_TEXT_SIZE = value;

        SharedPreferences prefs = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREFERENCE_ARTICLE_TEXT_SIZE, articleTextSize);
		editor.commit();
	}


    /**
     * Get human-readable String in current language for a number of miliseconds
     * 
     * @param context The current context
     * @param timeMs Number of miliseconds
     * @return The String
     */
    private static String getTimeString(Context context, long timeMs)
    {
	// Each unit comes from integer division, so remainders are dropped: 90000 ms is 90 s, then 1
	// minute, while 7200000 ms is 7200 s, then 120 min, then 2 hours.
	long msLeft = timeMs;
	long amtInSec = msLeft/1000;
	// Anything under 1000 ms divides down to 0 seconds and is shown as the off string.
	if(amtInSec == 0) return context.getString(R.string.settings_item_off);
	if(amtInSec == 1) return "1 "+context.getString(R.string.settings_seconds);
	if(amtInSec < 60) return amtInSec + " "+context.getString(R.string.settings_seconds);

	long amtInMin = amtInSec/60;
	if(amtInMin == 1) return "1 "+context.getString(R.string.settings_minutes);
	if(amtInMin < 60) return amtInMin + " "+context.getString(R.string.settings_minutes);
		
	long amtInHours = amtInMin/60;
	if(amtInHours == 1) return "1 "+context.getString(R.string.settings_hours);
	return amtInHours + " "+context.getString(R.string.settings_hours);
    }

	private static String getArticleTextSizeString(Context context, int size)
	{
		// Only the five sizes offered in the spinner have labels; any other value falls through to
		// the final return.
		switch (size){
			case 12:
				return context.getString(R.string.settings_extra_small);
			case 16:
				return context.getString(R.string.settings_small);
			case 18:
				return context.getString(R.string.settings_medium);
			case 20:
				return context.getString(R.string.settings_large);
			case 24:
				return context.getString(R.string.settings_extra_large);
		}

		return "";
	}
    
    /**
     * Handles clicks on the beacon opt-in checkboxes
     */
    public void onBeaconSettingClick(View button)
    {        
        // Any beacon-tagged view other than beaconEnabled is handled as opting out.
        if(button.equals(beaconEnabled))
        {
        	// Both boxes are set explicitly so the pair behaves like radio buttons, whichever one
        	// the click toggled.
        	beaconDisabled.setChecked(false);
        	beaconEnabled.setChecked(true);
            beaconsOptedIn = true;
        	SharedPreferences prefs = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putBoolean(PREFERENCE_OPT_IN_BEACONS, true);
    		editor.commit();
        }
        else
        {
        	beaconDisabled.setChecked(true);
        	beaconEnabled.setChecked(false);
            beaconsOptedIn = false;

            SharedPreferences prefs = getSharedPreferences(APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE);
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putBoolean(PREFERENCE_OPT_IN_BEACONS, false);
    		editor.commit();
        }
    }

	/* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
	public void onClick(View view)
    {
        // Views are matched against stored references in turn, and the beacon tag test comes last.
        if(view.equals(buttonFeedback))
        {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
        else if(view.equals(buttonTerms))
        {
        	// When ApplicationSettingsActivity has no privacy URL, the separate
        	// PrivacyPolicyActivity is opened instead of the web view.
        	if (ApplicationSettingsActivity.PRIVACY_URL != null) {
        		Intent i = new Intent(this, WebActivity.class);
                // These extra keys are plain string literals, so they must match exactly the keys
                // the receiving activity reads.
                i.putExtra("YinzMenuActivity title param", getResources().getString(R.string.privacy_policy));
                i.putExtra("YinzMenuActivity url param", ApplicationSettingsActivity.PRIVACY_URL);
                i.putExtra("Web Activity extra overview mode", true);
            	i.putExtra("Web Activity extra wide viewport", true);
            	i.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_privacy));
            	i.putExtra("YinzMenuActivity minor res param", "");
            	startActivity(i);
        	} else {
        		startActivity(new Intent(this, PrivacyPolicyActivity.class));
        	}
        }
        else if(view.equals(buttonNotifications))
        {
            startActivity(new Intent(this, NotificationSettingsActivity.class));
        }
        else if(view.equals(refreshOn))
        {
	    	// Acts only when the state actually changes, so clicking the option that is already
	    	// active writes nothing.
	    	if(!refreshEnabled){
	    		refreshOn.setChecked(true);
				refreshOff.setChecked(false);
				toggleAutorefresh(true);
	    	}
        }
        else if(view.equals(refreshOff))
        {
	    	if(refreshEnabled){
	    		refreshOn.setChecked(false);
				refreshOff.setChecked(true);
				toggleAutorefresh(false);
	    	}
        }
        else if(view.getTag() != null && "BEACON".equals(view.getTag()))
        {
            // Beacon checkboxes have no stored field test above, so they are recognised here by
            // their "BEACON" tag.
            onBeaconSettingClick(view);
        }
    }

    @Override
    public int getAnalyticsMajorResource()
    {
        // Reports the app-settings string resource as this screen's major analytics resource.
        return R.string.analytics_res_major_settings_app;
    }
    
}
