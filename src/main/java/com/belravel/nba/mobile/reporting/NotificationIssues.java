package com.belravel.nba.mobile.reporting;

import android.content.Context;
import android.content.res.Resources;

import com.lanmefen.fcc.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that keeps track of NotificationActivity issues and subissues
 */
public class NotificationIssues {

    /**
     * This class contains some helper stuff to reduce the overhead involved in handling
     * XML parsing in the activity
     */
    public static ArrayList<String> issues;
    /**
     * Keyed by issue name, with every issue getting an entry, possibly an empty list. When two
     * issues share a name, the list holds both but the map keeps the last one's subissues.
     */
    public static Map<String, ArrayList<String>> subissues;

    private static final String NODE_ISSUE = "Issue";
    private static final String NODE_SUBISSUE = "SubIssue";
    private static final String ATTR_NAME = "Name";

    public static interface NotificationIssueListener {
        public void onIssuesLoaded();
        public void onIssueLoadError(Exception e);
    }

    /**
     * loads the issues from the bundled xml resource on a background thread
     */
    public static void loadIssues(Context context){
        // Returns at once; the static lists are filled later on a worker thread.
        loadIssues(context, null);
    }

    /**
     * loads the issues from the bundled xml resource on a background thread,
     * notifying the listener (if any) when done
     */
    public static void loadIssues(final Context context, final NotificationIssueListener listener){
        // Each call starts its own thread, and each thread replaces the static lists when it runs.
        new Thread(){
            @Override
            public void run() {
                loadIssuesSync(context, listener);
            }
        }.start();
    }


    /**
     * loads the issues from {@link com.belravel.common.android.xml.Node}
     * @param node Node containing data
     */
    public static void loadIssues(Node node) {
        // New instances replace the static fields instead of clearing the old ones in place.
        issues = new ArrayList<>();
        subissues = new HashMap<>();

        for(Node issue: node.getChildrenWithName(NODE_ISSUE)){
            String name = issue.getAttributeWithName(ATTR_NAME);
            //add issue
            issues.add(name);

            //add subissues
            ArrayList<String> sub_issue_list = new ArrayList<>();
            for(Node subissue: issue.getChildrenWithName(NODE_SUBISSUE)) {
                sub_issue_list.add(subissue.getAttributeWithName(ATTR_NAME));
            }
            subissues.put(name, sub_issue_list);
        }
    }


    /**
     * Loads issues from bundled xml.
     * This method is blocking, and should be called
     * from a non-UI thread
     * @param context
     */
    private static void loadIssuesSync(Context context, NotificationIssueListener listener) {
        try {
            // Blocking resource parse. Only Resources.NotFoundException is caught; any other
            // exception ends the thread, and the listener then gets neither callback.
            Node rootxml = NodeFactory.nodeFromRawXmlResource(context, R.raw.issues);

            issues = new ArrayList<String>();
            subissues = new HashMap<String, ArrayList<String>>();

            //
            //for each issue
            //
            for(Node i: rootxml.getChildrenWithName(NODE_ISSUE)){

                String issueName = i.getAttributeWithName(ATTR_NAME);

                //add the issue to the Issues array
                issues.add(issueName);

                //create an array of subissues
                ArrayList<String> subissue_on_issue = new ArrayList<String>();

                //for each subissue
                for(Node child:i.getChildrenWithName(NODE_SUBISSUE)){

                    //add the subissue the array
                    subissue_on_issue.add(child.getAttributeWithName(ATTR_NAME));
                }

                //add the subissue array to the map with the issue as the key
                subissues.put(issueName, subissue_on_issue);
            }

            if(listener!=null) {
                // The listener is called on this worker thread, not on the UI thread.
                listener.onIssuesLoaded();
            }
        } catch (Resources.NotFoundException e) {
            DLog.e("Unable to find xml file", e);
            if(listener!=null) {
                listener.onIssueLoadError(e);
            }
        }
    }
}
