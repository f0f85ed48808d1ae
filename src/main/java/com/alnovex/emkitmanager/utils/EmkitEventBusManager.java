/*
 * Routes events posted on the default greenrobot EventBus to SDK actions. A process-wide singleton
 * has one @Subscribe handler per posted type, and registerEventBus must run before any of them
 * fire. Most handlers hand the event to EmkitMaster, DeepLinks or ProximityController. A proximity
 * card payload either opens EmkitNotificationActivity at once, when the app is in the foreground,
 * or becomes a system notification, when it is in the background. Every handler uses the static
 * context stored by the most recent getInstance call, and handlers without a threadMode run on the
 * thread that posted the event.
 */
package com.alnovex.emkitmanager.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.alnovex.emkitmanager.EmkitMaster;
import com.alnovex.emkitmanager.emkit.holder.LogoutNotifier;
import com.alnovex.emkitmanager.emkit.model.EmkitMemberLink;
import com.alnovex.emkitproximity.activity.EmkitNotificationActivity;
import com.alnovex.emkitproximity.holder.CardGimbalDetails;
import com.alnovex.emkitproximity.manager.ProximityController;
import com.alnovex.emvenue.mobileordering.model.OrderingDeepLink;
import com.alnovex.emvenue.model.EmVenueTMLogOut;
import com.alnovex.emvenue.model.EmkitTMSignUpEvent;
import com.alnovex.emvenue.model.EmvenueTMWeb;
import com.alnovex.emvenue.model.ExternalLogin;
import com.alnovex.emvenue.model.ExternalLoginResponse;
import com.alnovex.emvenue.model.ProcessLocationEvent;
import com.alnovex.emvenue.model.RadiusLocatorAction;
import com.alnovex.emvenue.model.UpdateTicketMasterEmkit;
import com.alnovex.emvenue.pwa.tickets.model.CloseCart;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmVenueTpPostSignIn;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueBuyTicketsPayLoad;
import com.alnovex.initv2.holder.EmkitDeeplinkNotifier;
import com.alnovex.initv2.model.EmkitDeeplink;
import com.alnovex.initv2.model.EmkitErrorCode;
import com.alnovex.initv2.model.TicketMasterErrorEvent;
import com.alnovex.venueidentity.holder.VzLoginNotifier;
import com.alnovex.venueidentity.model.VzUserProfile;
import com.lanmefen.utils.android.AndroidPermissions;
import com.lanmefen.utils.logs.Logger;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmkitEventBusManager{
    final String TAG = EmkitEventBusManager.class.getName();
    /**
     * One shared instance, so the bus keeps a single registered subscriber however many callers
     * ask for it.
     */
    static EmkitEventBusManager emkitEventBusManager;
    /**
     * Static and replaced on every getInstance call, so the handlers always use the context passed
     * by the latest caller.
     */
    static Context context;
    public static String CHANNEL_ID = "";
    public static final String CHANNEL_NAME = "Message channel";
    /**
     * Filled lazily by the card handler or by getNotificationService, then reused for every later
     * notification.
     */
    public static NotificationManager notificationManager;

    public static EmkitEventBusManager getInstance(Context context) {
        // The context is stored before the null check, so a caller that gets the existing instance
        // still swaps the shared context.
        EmkitEventBusManager.context = context;
        if (emkitEventBusManager == null) {
            emkitEventBusManager = new EmkitEventBusManager();
        }
        return emkitEventBusManager;
    }

    public void registerEventBus() {
        // The isRegistered check is needed because greenrobot EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Like every handler here, this one has no threadMode and so runs on the posting thread; a
     * card posted from a background thread reaches startActivity and notify on that thread.
     */
    @Subscribe
    public void onEvent(CardGimbalDetails cardGimbalDetails) {
        handleCardPayload(cardGimbalDetails);
    }

    /**
     * Receives every String posted to the default bus, so any plain text message lands in
     * handleStringPayload.
     */
    @Subscribe
    public void onEvent(String msg) {
        handleStringPayload(msg);
    }

    @Subscribe
    public void onEvent(TicketMasterErrorEvent ticketMasterErrorEvent) {
        // A cart-close flag on the error is answered by posting a CloseCart event with its flag
        // set to false, for whichever subscriber manages the cart.
        if (ticketMasterErrorEvent.isCloseCart()) {
            CloseCart closeCart = new CloseCart();
            closeCart.setCloseCart(false);
            EventBus.getDefault().post(closeCart);
        }
    }

    @Subscribe
    public void onEvent(EmkitDeeplink emkitDeeplink) {
        String deeplinkUrl = emkitDeeplink.getDeeplinkUrl();
        // The prefix is 12 characters long and startsWith puts it at index 0. So
        // "deeplink::::home" becomes "home", and a bare prefix leaves an empty string that is not
        // validated.
        if (deeplinkUrl != null && deeplinkUrl.startsWith("deeplink::::")) {
            int position = deeplinkUrl.indexOf("deeplink::::") + 12;
            deeplinkUrl = deeplinkUrl.substring(position);
            if (deeplinkUrl.length() > 0) {
                //if deeplink is provided
                DeepLinks.validateDeepLink(context, deeplinkUrl, new EmkitDeeplinkNotifier() {
                    @Override
                    public void onSuccess(String s, Fragment fragment) {
                    }

                    @Override
                    public void onFailure(EmkitErrorCode errorCode) {
                    }
                });


            }
        }
    }

    private void handleStringPayload(String msg) {
        // The match ignores case, so "AutoSignIn" also triggers this branch. Any other text is
        // dropped unless it carries the deeplink prefix.
        if (msg.equalsIgnoreCase("autosignin")) {
            EmkitMaster.getInstance(context).autoSignIn(new VzLoginNotifier() {
                @Override
                public void onSuccess(VzUserProfile user) {
                    Logger.i(TAG,"autosignin onLoginSuccessful");
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    Logger.i(TAG,"autosignin onLoginFailed: "+errorMessage);


                }
            });

            // This runs right after autoSignIn is started, without waiting for its callback, so it
            // does not depend on the sign-in result.
            EmkitMaster.getInstance(context).initEmvenue();

            // Proximity receivers are fetched only when the app has both full location access and
            // storage read access; otherwise this step is skipped silently.
            if (AndroidPermissions.hasFullAccessToLocations() && AndroidPermissions.hasReadAccessToStorage()) {
                ProximityController.getInstance(context).getProximityReceivers();
            }
        } else if (msg.startsWith("deeplink::::")) {
            // Same prefix stripping as the EmkitDeeplink handler: 12 characters are removed, and
            // an empty remainder is ignored.
            int position = msg.indexOf("deeplink::::") + 12;
            msg = msg.substring(position);
            if (msg.length() > 0) {
                //if deeplink is provided
                DeepLinks.validateDeepLink(context, msg, new EmkitDeeplinkNotifier() {
                    @Override
                    public void onSuccess(String s, Fragment fragment) {
                    }

                    @Override
                    public void onFailure(EmkitErrorCode errorCode) {
                    }
                });
            }
        }
    }

    private void handleCardPayload(CardGimbalDetails cardGimbalDetails) {
        // A null card or a card without an emkit URL produces no activity, no notification and no
        // log.
        if (cardGimbalDetails != null) {
            String emkitUrl = cardGimbalDetails.getEmkit_URL();
            if (emkitUrl != null) {
                Logger.i(TAG, "emkit_URL " + cardGimbalDetails.getEmkit_URL());
                Logger.i(TAG, "onSightingsSuccess - Gimbal card triggered" + cardGimbalDetails);
                String title = cardGimbalDetails.getTitle();

                String msg = cardGimbalDetails.getMessage();
                Logger.d(TAG, "notification :: message - " + msg);
                emkitUrl = cardGimbalDetails.getEmkit_URL();
                cardGimbalDetails.getCampaign_id();
                String instantPushId = cardGimbalDetails.getInstantpush_id();
                String campaignId = cardGimbalDetails.getCampaignId();

                // Both routes need a title, a message and a URL; if any of them is null, the card
                // is dropped.
                if (title != null && msg != null && emkitUrl != null) {
                    // Query parsing runs only when the URL does not already end with "&".
                    // Otherwise the URL is passed on whole and the card's own campaign id is kept.
                    if (!emkitUrl.endsWith("&")) {
                        emkitUrl = emkitUrl + "&";
                        // When the URL has no '?', indexOf returns -1 and the +1 makes the split
                        // start at index 0. Appending "&" first gives the last pair a terminator,
                        // and split drops the trailing empty piece.
                        String[] params = emkitUrl.substring(emkitUrl.indexOf('?') + 1).split("&");
                        for (String paramValuePair : params) {
                            // A pair with no '=' yields the value "". A value that contains '='
                            // keeps only the text before its first '='.
                            String[] values = paramValuePair.split("=");
                            String param = values[0];
                            String value = values.length > 1 ? values[1] : "";
                            // A campaign_id found in the URL overrides the card's campaign id; if
                            // the key appears more than once, the last one wins.
                            if (param.equals("campaign_id")) {
                                campaignId = value;
                            }
                        }

                        // Example: "app/path?campaign_id=7&card_id=42" becomes
                        // "app/path?campaign_id=7&card_id=42&" and then "card_id=42&", with
                        // campaignId "7". A URL without card_id keeps its full form plus the added
                        // "&".
                        int start_index = emkitUrl.indexOf("card_id=");
                        if (start_index != -1) {
                            String card_query_params = emkitUrl.substring(start_index);
                            emkitUrl = card_query_params;
                        }
                    }

                    Intent notifyIntent = new Intent(context, EmkitNotificationActivity.class);
                    Bundle bundle = new Bundle();
                    Logger.d(TAG, "notification : final emkit_URL - " + emkitUrl);
                    bundle.putString("emkit_url", emkitUrl);
                    bundle.putString("campaign_id", campaignId);
                    bundle.putString("instantpush_id", instantPushId);
                    bundle.putString("message", msg);
                    notifyIntent.putExtras(bundle);


                    Logger.i(TAG, "before displaying logic");

                    // The foreground check decides the route: a visible app opens the activity at
                    // once, and a backgrounded app posts a tappable notification instead.
                    boolean isInForeground = !EmkitForegroundMaster.getInstance(context).isBackground();
                    if (isInForeground) {
                        Logger.i(TAG, "app not in bg");
                        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be
                        // an Activity, and starting an activity from a non-Activity context
                        // without it throws.
                        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(notifyIntent);
                    } else {

                        Random random = new Random();
                        // The id falls in the range 100000 to 199999. It is also the PendingIntent
                        // request code, so each notification keeps its own extras rather than
                        // updating an earlier PendingIntent whose Intent matches except for
                        // extras. Two notifications that draw the same id replace each other.
                        int notificationId = random.nextInt(100000) + 100000;
                        //PendingIntent is used to identify the Activity to use
                        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context.getApplicationContext(),
                                notificationId, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

                        SharedPreferences sharedPreferences = context.getSharedPreferences("emkit_info", Context.MODE_PRIVATE);
                        // The small icon comes from the resource id saved under this key, and
                        // defaults to 0 when nothing has been saved.
                        int resourceId = sharedPreferences.getInt("EmkitNotificationResource", 0);

                        NotificationCompat.Builder notificationBuilder = null;
                        // On Android 8.0 and later, the channel must exist before notify, or the
                        // notification is not shown; the call returns at once on older versions.
                        initChannels();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            // Builds before Android 8.0 have no channels, so the single-argument
                            // builder is used there.
                            notificationBuilder = new NotificationCompat.Builder(context);
                        } else {
                            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                        }
                        notificationBuilder
                                .setContentTitle(title)
                                .setContentText(msg)
                                .setAutoCancel(true)
                                .setSmallIcon(resourceId)
                                .setContentIntent(pendingNotificationIntent)
                                .setWhen(System.currentTimeMillis())
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setVibrate(new long[]{1000});

                        // An IllegalArgumentException from build or notify, such as a rejected
                        // small icon, is printed and the notification is skipped rather than
                        // crashing the handler.
                        try {
                            if (notificationManager == null) {
                                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            }

                            notificationManager.notify(notificationId, notificationBuilder.build());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }


                }
            }

        }
    }

    /**
     * Create channels (APIs >= 26)
     */

    public void initChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Creating a channel that already exists is allowed, so this can run before every
        // notification.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // The importance is reset to default before registration, so the channel is created at
        // default importance despite the constructor argument.
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        if (notificationManager == null)
            getNotificationService();
        notificationManager.createNotificationChannel(channel);
    }

    private void getNotificationService() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Subscribe
    public void onEvent(UpdateTicketMasterEmkit ticketMasterEmkit) {
        EmkitMaster.getInstance(context).updateTicketAccount(ticketMasterEmkit);
    }

    @Subscribe
    public void onEvent(ProcessLocationEvent locationEvent) {
        EmkitMaster.getInstance(context).checkAndProcessLocationData();
    }

    @Subscribe
    public void onEvent(EmvenueTMWeb tmWeb) {
        // Both values are read straight from the web event and passed on unchecked.
        EmkitMaster.getInstance(context).processWalletFromTmWeb(tmWeb.getTmAccessToken(), tmWeb.getTmRedirectURI());
    }

    @Subscribe
    public void onEvent(EmVenueTMLogOut emVenueTMLogOut) {
        EmkitMaster.getInstance(context).logoutFromSDK(new LogoutNotifier() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });

    }

    //Ordering
    @Subscribe
    public void onEvent(OrderingDeepLink orderingDeepLink) {
        EmkitMaster.getInstance(context).handleDeepLink(orderingDeepLink.getDeeplinkUrl(), new EmkitDeeplinkNotifier() {
            @Override
            public void onSuccess(String success, Fragment fragment) {

            }

            @Override
            public void onFailure(EmkitErrorCode errorCode) {

            }
        });
    }

    @Subscribe
    public void onEvent(ExternalLogin externalLogin) {
        // Both outcomes post an ExternalLoginResponse, so whoever posted ExternalLogin always gets
        // one reply, carrying only a success flag.
        EmkitMaster.getInstance(context).loginWithTicketmaster(externalLogin.getAccessToken(), new VzLoginNotifier() {
            @Override
            public void onSuccess(VzUserProfile user) {
                Logger.d("");
                ExternalLoginResponse externalLoginResponse = new ExternalLoginResponse();
                externalLoginResponse.setSuccess(true);
                EventBus.getDefault().post(externalLoginResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.d("");
                ExternalLoginResponse externalLoginResponse = new ExternalLoginResponse();
                externalLoginResponse.setSuccess(false);
                EventBus.getDefault().post(externalLoginResponse);
            }
        });
    }

    @Subscribe
    public void onEvent(EmkitTMSignUpEvent event) {
    }

    @Subscribe
    public void onEvent(EmkitMemberLink eLnk) {

    }


    //Paciolan
    @Subscribe
    public void onEvent(EmVenueTpPostSignIn eVenueTpPostSignIn) {
        // The Paciolan sign-in flag is set only after postInitFlow returns, so anything
        // postInitFlow reads sees the flag's earlier value.
        EmkitMaster.getInstance(context).postInitFlow();
        EmkitMaster.getInstance(context).isPaciolanSignin = true;
    }

    @Subscribe
    public void onEvent(EmvenueBuyTicketsPayLoad eVenueTpPostSignIn) {

    }

    @Subscribe
    public void onEvent(RadiusLocatorAction radiusLocatorAction) {

    }

}
