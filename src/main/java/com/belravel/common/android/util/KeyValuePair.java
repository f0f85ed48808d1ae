/*
 * An immutable pair of a display label and a value of any type. toString returns only the label,
 * so widgets that render items through toString show the label while callers read the value back
 * through getValue.
 */
package com.belravel.common.android.util;

/** A value with the label it is shown under (a spinner shows the key). */
public class KeyValuePair<T> {
    private final String key;
    private final T value;

    public KeyValuePair(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    /**
     * Adapters that print items with toString therefore show the label, not the value.
     */
    @Override
    public String toString() {
        return key;
    }
}
