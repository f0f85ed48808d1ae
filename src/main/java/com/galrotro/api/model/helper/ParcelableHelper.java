/*
 * Writes a list as its size followed by each item through writeParcelable, which records each
 * item's class name. It reads the list back in the same order using this class's class loader. The
 * reader must start at the parcel position where the writer began, and other fields must be read
 * in the order they were written.
 */
package com.galrotro.api.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads lists whose items may be of different Parcelable classes: each item is written
 * with its class name, so it is read back as the class it was written with.
 */
public final class ParcelableHelper {

    private ParcelableHelper() {
        throw new AssertionError("No instances");
    }

    public static void writePolymorphicList(Parcel dest, List<? extends Parcelable> list) {
        if (list == null) {
            // -1 marks a null list, but the reader turns any negative size into an empty list, so
            // a null list comes back empty, not null.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (Parcelable item : list) {
            dest.writeParcelable(item, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> List<T> createPolymorphicList(Parcel in) {
        int size = in.readInt();
        // Math.max keeps a negative size from reaching the ArrayList constructor, which would
        // throw, and the loop then adds no items.
        List<T> list = new ArrayList<>(Math.max(size, 0));
        for (int i = 0; i < size; i++) {
            list.add((T) in.readParcelable(ParcelableHelper.class.getClassLoader()));
        }
        return list;
    }
}
