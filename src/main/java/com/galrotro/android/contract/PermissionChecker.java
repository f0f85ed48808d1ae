/*
 * The contract for three yes-or-no checks: reading contacts, coarse location and fine location.
 */
package com.galrotro.android.contract;

/** Answers whether the app holds the runtime permissions the SDK's features need. */
public interface PermissionChecker {
    boolean hasContactsReadPermission();

    boolean hasCoarseLocation();

    boolean hasFineLocation();
}
