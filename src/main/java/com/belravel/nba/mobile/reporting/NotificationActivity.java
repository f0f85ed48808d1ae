/*
 * Builds a screen where a user reports a problem with an issue, subissue, seat location and
 * comment, and sends it either as an SMS draft or as an XML POST. onCreate reads intent extras and
 * starts issue loading, then loadConfig gets settings from a URL on a worker thread or from the
 * bundled venue config. parseConfig stores those settings and posts populateTitlebar and populate
 * to the UI thread, which builds the views and hides the spinner. The static ISSUE and SUBISSUE
 * values are read when sending and when drawing the issue label, and are cleared after a
 * successful send.
 */
package com.belravel.nba.mobile.reporting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.landscape.LandscapeEligibleActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.picker.SectionPicker;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.locator.data.SeatingLocation;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for allowing users to report problems or offer suggestions
 * The venue can customize the flow of this Activity
 */
public class NotificationActivity extends LandscapeEligibleActivity implements View.OnClickListener
{
    /**
     * Page description from the config's PageDescription child; populate shows it in the header,
     * or a string resource when it is empty.
     */
    private String instructions;
    /**
     * Set only when the config's Type child is exactly "SMS"; send() then builds an SMS draft to
     * TEXT_NUMBER, prefixed with TEXT_KEYWORD, instead of posting XML. These are static, so values
     * from an earlier config persist into later instances.
     */
    public static boolean TEXT_REPORTING;
    public static String TEXT_NUMBER;
    public static String TEXT_KEYWORD;
    /**
     * Selected issue and subissue are static and start empty, and empty means nothing is selected;
     * onSendSuccess resets both to empty.
     */
    public static String ISSUE = "";
    public static String SUBISSUE = "";
    /**
     * When true, send() does not require a subissue, the SMS body omits it, and the flag is passed
     * to IssuePickActivity.
     */
    private boolean subissues_disabled;
    private boolean no_picker;
    /**
     * Filled from the EmailURL child; if still empty at send time, sendSync sets it to the venue
     * base URL plus URL, and later sends reuse that value.
     */
    private String server_url;
    private boolean sendMac = false;
    private static final String URL = "/Notify/Index";

    private EditText input_section, input_row, input_seat, input_comments;

    private View button_issue;
    private View button_send;
    private Button button_section;
    private TextView label_issue;
    private ViewGroup checkboxFrame;

    int color_default, color_hint;

    /**
     * Blocks duplicate sends: it is set in send() once validation passes and cleared in endSend().
     */
    private boolean sending;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The intent extras overwrite inherited fields before super.onCreate runs; an extra that
        // is missing leaves its field unchanged.
        Intent intent = getIntent();

        if (intent.hasExtra("YinzMenuActivity title param"))
            mTitle = intent.getStringExtra("YinzMenuActivity title param");

        if (intent.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");

        if (intent.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");

        if (intent.hasExtra("YinzMenuActivity path param"))
            path = intent.getStringExtra("YinzMenuActivity path param");

        if (intent.hasExtra("YinzMenuActivity id param"))
            id = intent.getStringExtra("YinzMenuActivity id param");

        if (intent.hasExtra("YinzMenuActivity url param"))
            url = intent.getStringExtra("YinzMenuActivity url param");

        //default to feedback
        if (TextUtils.isEmpty(analyticsMajorRes))
            analyticsMajorRes = getResources().getString(R.string.analytics_res_major_feedback);

        DLog.v("CONFIG URL: " + url);

        NotificationIssues.loadIssues(this);

        // Get colors to be used
        Resources res = getResources();
        color_default = res.getColor(R.color.text_38);
        color_hint = res.getColor(R.color.text_aa);

        sending = false;
        super.onCreate(savedInstanceState);

        // The spinner stays up until populate() hides it after the config has been parsed.
        showSpinner();
        loadConfig();
    }


    /***
     * Loads config data. If the activity was launched with
     * a config URL, data is loaded from the network.
     * Otherwise it is loaded from the venue config.
     * Since this method can be called before titlebar is populated,
     * we call populate() when the config data is loaded
     */
    private void loadConfig() {
        // With a config URL the fetch runs on a new thread. Otherwise the venue config is parsed
        // on the calling thread, where runOnUiThread runs populate at once.
        if (url != null) {
            new Thread() {
                @Override
                public void run() {
                    loadConfigSync(url);
                }
            }.start();
        }
        else {
            Node config = ConfigLoader.retrieveConfig("problem_reporting_config");
            parseConfig(config);
        }
    }


    /***
     * Loads config data from config URL
     * @param url
     */
    private void loadConfigSync(String url) {
        // This is a blocking GET, which is why loadConfig only calls it from a worker thread.
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);

        if (connection.successfulResponse()) {
            DLog.v("Data is valid");
            Node data = NodeFactory.nodeFromBytes(connection.data);
            parseConfig(data);
        }
        else {
            DLog.v("Data INVALID");
            // On a failed response an empty Node is parsed, so the screen is still built from
            // intent values and resource defaults.
            parseConfig(new Node());
        }
    }


    /***
     * Parse the given config data node for relevant data.
     * @param configData
     */
    private void parseConfig(Node configData) {
        // These three fields are always overwritten; the title only when the config has one, so a
        // title from the intent stays otherwise. The children checked below are read only when
        // present, so absent ones keep earlier values, including the static TEXT_* fields from a
        // previous config.
        if (configData.hasChildWithName("Title"))
            mTitle = configData.getTextForChild("Title");
        subissues_disabled = configData.getBooleanChildWithName("SubissuesDisabled");
        no_picker = configData.getBooleanChildWithName("NoPicker");
        instructions = configData.getTextForChild("PageDescription");

        if (configData.hasChildWithName("Type")) {
            // The match is exact, so a value such as "sms" or "Email" sets text reporting to
            // false.
            TEXT_REPORTING = configData.getTextForChild("Type").equals("SMS");
        }

        //text message mode
        if (configData.hasChildWithName("SMSNumber")) {
            TEXT_NUMBER = configData.getTextForChild("SMSNumber");
        }

        if (configData.hasChildWithName("SMSPrefix")) {
            TEXT_KEYWORD = configData.getTextForChild("SMSPrefix");
        }

        if (configData.hasChildWithName("Issues")) {
            // Replaces the static issue and subissue lists with those listed in the config.
            NotificationIssues.loadIssues(configData.getChildWithName("Issues"));
        }

        if (configData.hasChildWithName("SendMac")) {
            sendMac = configData.getBooleanChildWithName("SendMac");
        }

        if (configData.hasChildWithName("EmailURL")) {
            server_url = configData.getTextForChild("EmailURL");
        }

        // View work is posted to the UI thread because parseConfig may be running on the
        // config-loading thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populateTitlebar();
                populate();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the issue label when the user returns, for example after picking an issue in
        // IssuePickActivity.
        setIssueButton();
    }


    @Override
    public void onClick ( View view )
    {
        // Clicks are routed by comparing the view to the stored button references; button_send
        // exists only after populateTitlebar has run.
        if (view.equals(button_issue)) {
            Intent intent = new Intent(this, IssuePickActivity.class);
            intent.putExtra("Issue Pick Activity extra subissues disabled", subissues_disabled);
            super.startActivity(intent);
        }
        else if (view.equals(button_send)) {
            // A tap while a report is still in flight is ignored.
            if (sending)
                return;
            send();
        }
        else if (view.equals(button_section)) {
            selectSection();
        }
    }

    @Override
    protected void populateTitlebar() {
        if (TextUtils.isEmpty(mTitle))
            mTitle = "REPORT A PROBLEM";

        super.populateTitlebar();

        // "send" button
        button_send = titlebar.setRightIconButton(R.drawable.checkmark_medium_ff, R.layout.button_icon_titlebar, R.id.view_button_titlebar_icon, this, BaseConfig.RESOURCE_VERSION);
        button_send.setVisibility(View.VISIBLE);
        button_send.setOnClickListener(this);
    }

    private void populate ()
    {
        // The layout is inflated only now, after the config is known, so every view lookup below
        // must come after this call.
        setContentView(R.layout.notification_activity);

        // Instruction header
        String instructionText = instructions.length() > 0 ? instructions : getResources().getString(R.string.notification_instruction_custom);
        TextView label = (TextView)NotificationActivity.this.findViewById(R.id.notification_activity_custom);
        label.setText(instructionText);

        // Buttons and inputs
        input_comments = (EditText)NotificationActivity.this.findViewById(R.id.notification_activity_input_comments);
        input_seat = (EditText) NotificationActivity.this.findViewById(R.id.notification_activity_input_seat);
        input_row = (EditText) NotificationActivity.this.findViewById(R.id.notification_activity_input_row);
        input_section = (EditText)NotificationActivity.this.findViewById(R.id.notification_activity_input_section);

        label_issue = (TextView)NotificationActivity.this.findViewById(R.id.notification_activity_label_issue);
        button_issue = (View)NotificationActivity.this.findViewById(R.id.notification_activity_button_issue);
        button_issue.setOnClickListener(NotificationActivity.this);
        button_section = (Button)NotificationActivity.this.findViewById(R.id.notification_activity_button_section);
        button_section.setOnClickListener(NotificationActivity.this);
        // The NoPicker setting hides the section picker button, and the section must then be typed
        // by hand.
        button_section.setVisibility(no_picker ? View.GONE : View.VISIBLE);

        hideSpinner();
    }

    private void send()
    {
        //if an issue is not selected, inform the user and do not send
        if ((TextUtils.isEmpty(ISSUE)) || (!subissues_disabled && TextUtils.isEmpty(SUBISSUE) && NotificationIssues.subissues.get(ISSUE).size() > 0)) {
            Popup.popup(NotificationActivity.this, getResources().getString(R.string.notification_instruction_issue_title), getResources().getString(R.string.notification_instruction_issue));
            return;
        }

        // The section needs at least three characters: "12" is rejected and "101" passes.
        if (input_section.getText().length() < 3)
        {
            Popup.popup(NotificationActivity.this, getResources().getString(R.string.notification_instruction_section_title), getResources().getString(R.string.notification_instruction_section));
            return;
        }

        sending = true;

        postShowSpinner();

        //Just Display the Message if its a Canned Build.
        if(Config.CANNED)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    onSendSuccess();
                }
            });
            return;
        }

        String minor = getResources().getString(R.string.analytics_event_minor_feedback_submit);

        // ANALYTICS: record the start of this request
        analyticsKeyRequest = AnalyticsManager.startRequest ( getAnalyticsMajorString(), getAnalyticsMinorString(), minor);

        if (TEXT_REPORTING)
        {
            String comment = input_comments.getText().toString();
            String seat = input_seat.getText().toString();
            String row = input_row.getText().toString();
            String section = input_section.getText().toString();
            String location = "";

            DLog.v("Section: " + section);
            DLog.v("Row: " + row);
            DLog.v("Seat: " + seat);
            DLog.v("Comments: " + comment);

            // The location part is added only when row or seat is non-empty. Example: row "5" and
            // an empty seat give "Row 5, Seat , ".
            if ((row.length() > 0) || (seat.length() > 0)) {
                location = "Row " + row + ", Seat " + seat + ", ";
            }

            Uri uri = Uri.parse("smsto:" + TEXT_NUMBER);
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
            // Example: keyword "FIX", issue "Spill", subissue "Drink", section "101", no row or
            // seat and comment "wet" give the body "FIX Issue: Spill: Drink; 101, wet".
            intent.putExtra("sms_body", TEXT_KEYWORD + " Issue: " + ISSUE + (!subissues_disabled ? ": " + SUBISSUE : "") + "; " + section + ", " + location + comment);
            NavigationManager.replaceTopActivity(this, intent);
        }
        else
        {
            // The POST blocks, so it runs on its own thread and reports back through
            // runOnUiThread.
            new Thread()
            {
                @Override
                public void run() { sendSync(); }
            }.start();
        }
    }

    private void sendSync ()
    {
        String comment = input_comments.getText().toString();
        String seat = input_seat.getText().toString();
        String row = input_row.getText().toString();
        String section = input_section.getText().toString();

        // Builds a Report element holding venue id, form fields, issue and subissue; all of these
        // are sent even when empty.
        Node root = new Node("Report");

        root.addChild (new Node("Venue", getResources().getString(R.string.app_id)));
        root.addChild (new Node("Comment",comment));
        root.addChild (new Node("Section",section));
        root.addChild (new Node("Row",row));
        root.addChild (new Node("Seat",seat));
        root.addChild (new Node("Issue",ISSUE));
        root.addChild (new Node("Subissue",SUBISSUE));

        // The MAC child is added only when the config's SendMac is true, and a null value is sent
        // as an empty string.
        if(sendMac){
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddr = wifiInf.getMacAddress();
            if(macAddr == null)
                macAddr = "";

            root.addChild (new Node("MAC",macAddr));

        }


        Map<String, String> headers = new HashMap<String,String>();
        headers.put("Content-Type","text/xml");
        // The length is taken from the same toNetworkString().getBytes() call that makes the body
        // below, so the header matches the bytes sent.
        headers.put("Content-Length",String.valueOf(root.toNetworkString().getBytes().length));

        if(TextUtils.isEmpty(server_url))
            server_url = getResources().getString(R.string.venue_base_url) + URL;

        DLog.v(server_url);

        Connection connection = ConnectionFactory.getConnection(server_url, ConnectionFactory.RequestMethod.POST, root.toNetworkString().getBytes(), headers, null, true, false, false);

        // Only HTTP 200 counts as success; any other code, including other 2xx codes, goes to the
        // failure path.
        if (connection.code == 200)
        {
            // ANALYTICS: record the end of the request
            AnalyticsManager.endRequest( analyticsKeyRequest);

            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    onSendSuccess();
                }
            });
        }
        else
        {
            // ANALYTICS: an error occurred
            AnalyticsManager.errorRequest( analyticsKeyRequest, connection.code);

            final int failureCode = connection.code;
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    onSendFailure();
                }
            });
        }
    }

    /**
     * Shows confirmation and clears the comment and the selected issue, but keeps section, row and
     * seat for the next report.
     */
    private void onSendSuccess()
    {
        Popup.popup (NotificationActivity.this, getResources().getString(R.string.notification_instruction_sent_title), getResources().getString(R.string.notification_instruction_sent_message));
        endSend();
        input_comments.setText("");
        SUBISSUE = "";
        ISSUE = "";
        setIssueButton();
    }

    private void onSendFailure()
    {
        Popup.serverError (NotificationActivity.this);

        endSend();
    }

    /**
     * Shared ending for success and failure: hides the spinner and allows the next send.
     */
    private void endSend()
    {
        postHideSpinner();
        sending = false;
    }

    private void setIssueButton()
    {
        // Skips the update when onResume runs before populate has created the views.
        if (label_issue == null)
            return; //this gets called on resume, possibly before the views have been created

        if (ISSUE.length() == 0)
        {
            label_issue.setTextColor(color_hint);
            label_issue.setText(getResources().getString(R.string.none_selected));
        }
        else
        {
            label_issue.setTextColor(color_default);
            // Example: issue "Spill" with subissue "Drink" shows "Spill / Drink"; an empty
            // subissue shows "Spill".
            label_issue.setText(ISSUE +  (SUBISSUE.length() == 0 ? "" : " / "+SUBISSUE));
        }
    }

    private void selectSection()
    {
        // Opens a dialog with a SectionPicker; only OK writes the chosen section into the section
        // field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final SectionPicker picker = new SectionPicker(this);
        builder.setView(picker);

        builder.setPositiveButton ("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick ( DialogInterface dialog, int which )
            {
                // A picker type of "Section" gives a section, and any other type is treated as a
                // suite.
                SeatingLocation new_section = seatingLocationFromSection(picker.getType().equals("Section"), picker.getSection() );
                updateSectionOrSuite(new_section);
            }
        } );

        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    private SeatingLocation seatingLocationFromSection(boolean is_section, String section) {
        SeatingLocation new_section = new SeatingLocation();
        new_section.is_suite = !is_section;
        new_section.name = section;

        DLog.v("Calling seatingLocationFromSection(): isSection: " + is_section + ": section: " + section);

        return new_section;
    }

    private void updateSectionOrSuite(SeatingLocation new_section)
    {
        // Suites and sections are written through different format strings, so the field text is
        // the formatted resource string and not the bare name.
        if (new_section.is_suite)
            input_section.setText( getResources().getString(R.string.suite_entry, new_section.name) );
        else
            input_section.setText( getResources().getString(R.string.section_entry, new_section.name) );
    }

    @Override
    public String getAnalyticsMajorString() {
        return this.analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return this.analyticsMinorRes;
    }

    @Override
    protected HashMap<String,String> getAdobeExtraVars () {

        // analyticsMajorRes is never empty here because onCreate defaults it to the feedback
        // resource.
        String notifyMajorRes = getResources().getString( R.string.analytics_res_major_notify );

        // Don't send additional vars if we're in Notify main activity
        if ( analyticsMajorRes.equals( notifyMajorRes ) )
            return super.getAdobeExtraVars();

        // Build the HashTable from the super class and add our local vars to that
        HashMap<String,String> table = super.getAdobeExtraVars();
        // The superclass may return null, so a new map is created before the page variables are
        // added.
        if ( table == null )
            table = new HashMap<String,String>();

        // "pageId" = major
        table.put("pageId", this.analyticsMajorRes);

        // "dynamicType" = "feedback and problem reporting"
        table.put("dynamicType", "feedback and problem reporting");

        // "friendlyName" = mTitle
        table.put("friendlyName", mTitle);

        return table;
    }

    @Override
    protected boolean hideTitlebarInLandscape() {
        return false;
    }
}
