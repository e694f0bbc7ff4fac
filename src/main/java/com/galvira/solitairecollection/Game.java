/*
 * Describes one game entry by icon and name resource ids, with a list of sub-items, an enabled
 * flag starting true and an isExpanded flag starting false.
 */
package com.galvira.solitairecollection;

import java.util.ArrayList;

public final class Game {
    public final int iconId;
    public final int nameId;
    public final ArrayList subItems;
    public boolean enabled;
    public boolean isExpanded;


    public Game(int iconDrawableId, int gameNameStringId) {
        this.enabled = true;
        this.isExpanded = false;
        // This constructor gives the entry its own empty list.
        this.subItems = new ArrayList();
        this.iconId = iconDrawableId;
        this.nameId = gameNameStringId;
        this.enabled = true;
    }

    public Game(ArrayList subItems, int iconId, int nameId) {
        this.enabled = true;
        this.isExpanded = false;
        new ArrayList();
        this.iconId = iconId;
        this.nameId = nameId;
        // The caller's list is stored itself, not copied, so later changes to it show up in
        // subItems.
        this.subItems = subItems;
        this.enabled = true;
    }
}
