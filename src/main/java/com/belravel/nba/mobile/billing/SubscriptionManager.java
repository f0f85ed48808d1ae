/*
 * Keeps two static fields: the screen registered to hear of purchase changes, and the current
 * purchase state, which starts as null. isSubscriptionAuthorized compares that state with
 * PURCHASED. setPurchaseStateForTest both sets the state and notifies the registered screen.
 * requestPurchase changes neither field.
 */
package com.belravel.nba.mobile.billing;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * Stand-in for the store billing service of the calendar subscription. There is no store here: the
 * subscription is never bought, so {@link #isSubscriptionAuthorized()} answers false. Only a test
 * sets a purchase state itself ({@link #setPurchaseStateForTest}); the screen that registered with
 * {@link #setUserInterfaceListener} is told of it as the store would tell it.
 */
public final class SubscriptionManager {

    /** The screen that shows the store's buy page and the purchase's changes. */
    public interface BillingUserInterface {
        void startBuyPageActivity(PendingIntent pendingIntent, Intent intent);

        void onPurchaseStateChanged(Consts.PurchaseState newState);
    }

    private static BillingUserInterface userInterface;
    private static Consts.PurchaseState purchaseState;

    private SubscriptionManager() {
    }

    public static void setUserInterfaceListener(BillingUserInterface listener) {
        // Replaces any earlier listener; passing null stops all notifications.
        userInterface = listener;
    }

    /** True only while the subscription is purchased (and not refunded past its cycle or expired). */
    public static boolean isSubscriptionAuthorized() {
        // Null, PENDING, REFUNDED, EXPIRED and CANCELED all answer false.
        return purchaseState == Consts.PurchaseState.PURCHASED;
    }

    /**
     * Asks the store to sell the subscription; the store would show its buy page through the
     * registered screen's startBuyPageActivity. There is no store here: false, nothing is shown.
     */
    public static boolean requestPurchase() {
        return false;
    }

    /** For tests only: the store reports this purchase state; null clears it. */
    public static void setPurchaseStateForTest(Consts.PurchaseState state) {
        purchaseState = state;
        // Clearing with null notifies no one, and a state set before any screen registers is never
        // delivered to a screen that registers later.
        if (state != null && userInterface != null) {
            userInterface.onPurchaseStateChanged(state);
        }
    }
}
