/*
 * Selecting and deselecting both arrive through this one method, told apart only by state.
 */
package com.alnovex.venuewallet.notifiers;

/** Told when an event of the transfer-discount list is selected (state true) or deselected. */
public interface EcommerceTDSelectedNotifier {
    void selectedTd(String id, boolean state);
}
