/*
 * Holds a followed player's id and display name as public, mutable fields, and can be serialized
 * with its serialVersionUID fixed at 1.
 */
package com.belravel.nba.mobile.personalization.data;

import java.io.Serializable;

/** A player the user can follow: the id the push tags and the favourites file use. */
public class FavoritePlayer implements Serializable {
    private static final long serialVersionUID = 1L;

    public String playerID;
    public String name;

    public FavoritePlayer(String playerID, String name) {
        this.playerID = playerID;
        this.name = name;
    }
}
