/*
 * The contract for loading and clearing a paged list; only hasContent returns a value.
 */
package com.galrotro.android.contract;

/** Loads a paged list: more pages, a reload from the first page, or a clear. */
public interface Paginator {

    void loadMore();

    void clear();

    void reload();

    void refreshContent();

    boolean hasContent();
}
