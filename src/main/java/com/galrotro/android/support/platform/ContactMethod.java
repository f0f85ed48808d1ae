/*
 * Immutable value that pairs a support option's label with what it opens, compared by both fields.
 */
package com.galrotro.android.support.platform;

import java.util.Objects;

/**
 * One way to reach support, as the support screen lists it: a label and the address, number or
 * link it opens.
 */
public final class ContactMethod {

    /**
     * The text the support row shows.
     */
    private final String label;

    private final String target;

    public ContactMethod(String label, String target) {
        this.label = label;
        this.target = target;
    }

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactMethod)) {
            return false;
        }
        ContactMethod that = (ContactMethod) o;
        // Objects.equals lets either field be null. Two methods with the same label and target are
        // equal, as the matching hashCode requires.
        return Objects.equals(label, that.label) && Objects.equals(target, that.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, target);
    }
}
