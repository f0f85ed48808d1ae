/*
 * Hosts the tickets fragment in the activity's container. scrollMonth is static, so it is shared
 * by every instance and survives the activity being recreated for as long as the process lives.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alnovex.emvenue.R;
import com.alnovex.emvenue.tickets.thirdparty.paciolan.fragments.EmvenueTpMyTicketsFragment;

/**
 * The Paciolan tickets screen: its header (segment bar, toolbar, title) and the user's tickets
 * below it. The month the tickets list was last on is kept in scrollMonth (-1: none chosen yet).
 */
public class EmvenueTpTicketsActivity extends FragmentActivity {

    public static int scrollMonth = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emvenue_tp_tickets_activity);
        // Only a first creation adds the fragment, because on recreation the fragment manager
        // restores the one already added; adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.emvenue_tp_tickets_container, new EmvenueTpMyTicketsFragment())
                    .commit();
        }
    }
}
