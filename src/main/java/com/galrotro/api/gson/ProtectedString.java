/*
 * Wraps a string so that it is compared and hashed by its value, with null allowed, while toString
 * prints a fixed mask. Only getValue gives out the text.
 */
package com.galrotro.api.gson;

/**
 * A secret string (such as a token) that keeps its value out of logs: toString never shows it.
 */
public final class ProtectedString {

    private final String value;

    public ProtectedString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two wrappers of null as equal, matching Objects.hashCode, which
        // gives 0 for null.
        return o instanceof ProtectedString && java.util.Objects.equals(value, ((ProtectedString) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "ProtectedString(****)";
    }
}
