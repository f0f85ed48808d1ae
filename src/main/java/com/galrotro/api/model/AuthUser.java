/*
 * Holds the user's id, which stays null when the no-argument constructor is used.
 */
package com.galrotro.api.model;

/**
 * The signed-in GalroTro user, as stored (Gson JSON) next to the access token.
 */
public class AuthUser {

    public Integer id;

    public AuthUser() {
    }

    public AuthUser(Integer id) {
        this.id = id;
    }
}
