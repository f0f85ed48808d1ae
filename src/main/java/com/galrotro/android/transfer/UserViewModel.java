/*
 * What the recipient list needs from a person: a display name, an image and an ordering.
 */
package com.galrotro.android.transfer;

import android.net.Uri;

/** A person offered as a ticket transfer's recipient; suggestions are sorted by name. */
public interface UserViewModel extends Comparable<UserViewModel> {
    String getName();

    Uri getImageUri();
}
