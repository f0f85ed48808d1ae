/*
 * Shows one ride-share location whose details come from the static location field, which must be
 * set before the activity starts. The intent extra says whether the user is inside the venue
 * radius. That flag picks the arriving or departing text and whether a pick-up-only or
 * drop-off-only location hides the ride buttons. It also decides whether the location becomes the
 * ride's pickup or its destination. Each listed service gets a button that opens the matching app
 * through a deep link, or a web link when that app is not installed.
 */
package com.belravel.nba.mobile.uber;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.ArrayList;

public class UberLocationDetailActivity extends YinzMenuActivity
{
    /**
     * True means the user is near the venue and leaving, so the location is used as the pickup;
     * false makes it the destination.
     */
    private boolean insideRadius;
    /**
     * Static handoff from the launching screen; if it is null, onCreate leaves the layout
     * unfilled.
     */
    public static UberMapActivity.Location location;
    public static final String EXTRA_INSIDE_RADIUS = "Uber Location Detail Activity Extra Inside Radius";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (TextUtils.isEmpty(mTitle))
            mTitle = getResources().getString(R.string.uber);

        // Defaults to false when the extra is absent, so the location is treated as a destination.
        insideRadius = getIntent().getBooleanExtra(EXTRA_INSIDE_RADIUS, false);

        setContentView(R.layout.uber_location_detail_activity);

        ViewGroup locationContainerLayout = (ViewGroup) findViewById(R.id.ride_there_button_container);

        if (location != null)
        {
            TextView missionButtonTV = (TextView) findViewById(R.id.location_detail_name);
            format.formatTextView(missionButtonTV, location.title);

            TextView addressTV = (TextView) findViewById(R.id.location_detail_location);
            format.formatTextView(addressTV, location.locationDescription);

            TextView arrivingDepartingTV = (TextView) findViewById(R.id.location_detail_arriving_departing);
            format.formatTextView(arrivingDepartingTV, (insideRadius ? "Departing from " : "Arriving at ") + location.venueName);

            ImageView locationIV = (ImageView) findViewById(R.id.location_detail_image);
            Picasso.get().load(location.imageUrl).into(locationIV);

            // Restricted locations hide the ride share buttons
            if(location.dropOffOnly && insideRadius)
            {
                findViewById(R.id.ride_there_button_container).setVisibility(View.GONE);
                format.formatTextView(arrivingDepartingTV, "Drop-off only");
            }
            else if((location.pickUpOnly && !insideRadius))
            {
                findViewById(R.id.ride_there_button_container).setVisibility(View.GONE);
                format.formatTextView(arrivingDepartingTV, "Pick-up only");
            }
            else
            {
                setUpRideServicesButton(locationContainerLayout, location.services);
            }
        }
    }

    /**
     * Adds one tappable button per service, in list order; an empty list adds none.
     */
    private void setUpRideServicesButton(ViewGroup locationContainerLayout, final ArrayList<UberMapActivity.Location.Service> services)
    {
        for (final UberMapActivity.Location.Service service: services)
        {

            // Inflated without attaching, so the container's layout params apply, then added
            // explicitly at the end of the loop.
            LinearLayout serverButtonLayout = (LinearLayout)inflate.inflate(R.layout.ride_share_button, locationContainerLayout, false);
            ImageView rideShareImage = (ImageView) serverButtonLayout.findViewById(R.id.ride_share_image);

            Picasso.get().load(service.logoURL).into(rideShareImage);
            serverButtonLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Compared in lower case, so any spelling of "lyft" matches; every other type,
                    // including unknown ones, falls through to the Uber deep link.
                    String type = service.type.toLowerCase();
                    switch(type)
                    {
                        case "lyft":
                            String rideLyft = insideRadius
                                              ?"lyft://ridetype?id=lyft&pickup[latitude]="+location.latitude+"&pickup[longitude]="+location.longitude+"&partner="+service.clientID
                                              : "lyft://ridetype?id=lyft&destination[latitude]="+location.latitude+"&destination[longitude]="+location.longitude+"&partner="+service.clientID;

                            Intent lyftIntent;
                            try
                            {
                                // Throws NameNotFoundException when the Lyft app is missing, which
                                // switches the intent to the web link.
                                getPackageManager().getPackageInfo("me.lyft.android", PackageManager.GET_ACTIVITIES);
                                lyftIntent = new Intent(Intent.ACTION_VIEW);
                                lyftIntent.setData(Uri.parse(rideLyft));
                            }
                            catch (PackageManager.NameNotFoundException e)
                            {
                                // they do not have App installed
                                String lyftInstallLink = "https://lyft.com/ride?id=lyft&partner="+ service.clientID;
                                lyftIntent = new Intent(Intent.ACTION_VIEW);
                                lyftIntent.setData(Uri.parse(lyftInstallLink));
                            }

                            startActivity(lyftIntent);
                            break;

                        default:
                            // Inside the radius the location is the pickup; outside, pickup is the
                            // user's current location and the location is the dropoff. The title
                            // is used as the nickname in both cases.
                            String rideUber = insideRadius
                                              ? "uber://?action=setPickup&pickup[latitude]=" + location.latitude + "&pickup[longitude]=" + location.longitude + "&pickup[nickname]="+ location.title +"&client_id=" + service.clientID
                                              : "uber://?action=setPickup&pickup=my_location&dropoff[latitude]=" + location.latitude + "&dropoff[longitude]=" + location.longitude + "&dropoff[nickname]="+ location.title +"&client_id=" + service.clientID;

                            Intent uberIntent;
                            try
                            {
                                // Same installed-app check as for Lyft; when the Uber app is
                                // missing, the user is sent to the web sign-up link instead.
                                getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
                                uberIntent = new Intent(Intent.ACTION_VIEW);
                                uberIntent.setData(Uri.parse(rideUber));
                            }
                            catch (PackageManager.NameNotFoundException e)
                            {
                                // they do not have App installed
                                String uberInstallLink = "https://m.uber.com/sign-up?client_id=" + service.clientID;
                                uberIntent = new Intent(Intent.ACTION_VIEW);
                                uberIntent.setData(Uri.parse(uberInstallLink));
                            }
                            startActivity(uberIntent);
                            break;
                    }
                }
            });

            locationContainerLayout.addView(serverButtonLayout);
        }
    }
}
