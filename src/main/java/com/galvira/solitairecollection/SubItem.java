/*
 * Immutable pair of int ids, gameNameId and nameId, both fixed at construction.
 */
package com.galvira.solitairecollection;

public final class SubItem {
    public final int gameNameId;
    public final int nameId;

    public SubItem(int gameNameId, int nameId) {
        this.gameNameId = gameNameId;
        this.nameId = nameId;
    }
}
