/*
 * A single-field holder; menuList is null until set, and the getter returns the same list that was
 * stored.
 */
package com.alnovex.emvenue.model;

import java.util.List;

/**
 * The menus of one menu id, as the EMKit menu service sends them.
 */
public class EmVenueMenuResponse {
    private List<EmVenueMenuList> menuList;

    public List<EmVenueMenuList> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<EmVenueMenuList> menuList) {
        this.menuList = menuList;
    }
}
