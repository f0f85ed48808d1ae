/*
 * Splits a standings feed root into five lists by child element name, turning each matching child
 * into a Division. Each kind is collected in its own pass, so order is kept within a kind but how
 * kinds were interleaved in the feed is lost.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A standings feed (LOADING_PATH_STANDINGS): {@code <standings>} with its tables by kind, each a
 * {@link Division}: {@code <league>}, {@code <division>}, {@code <conference>}, {@code <playoff>}
 * and {@code <competition>} elements, in feed order within each kind.
 */
public class StandingsData {
    public List<Division> leagues = new ArrayList<>();
    public List<Division> divisions = new ArrayList<>();
    public List<Division> conferences = new ArrayList<>();
    public List<Division> playoffs = new ArrayList<>();
    public List<Division> competitions = new ArrayList<>();

    /**
     * The lists are created at declaration, so a kind the feed lacks leaves an empty list, never
     * null.
     */
    public StandingsData(Node node) {
        add(node, "league", leagues);
        add(node, "division", divisions);
        add(node, "conference", conferences);
        add(node, "playoff", playoffs);
        add(node, "competition", competitions);
    }

    /**
     * Appends one Division per child named name to into, in the order getChildrenWithName returns
     * them.
     */
    private static void add(Node node, String name, List<Division> into) {
        for (Node n : node.getChildrenWithName(name)) {
            into.add(new Division(n));
        }
    }
}
