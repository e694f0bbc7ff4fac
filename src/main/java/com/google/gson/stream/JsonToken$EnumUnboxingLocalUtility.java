package com.google.gson.stream;

import android.content.SharedPreferences;

import com.android.billingclient.api.zzcx;
import com.galvira.solitairecollection.CommandStack;
import com.galvira.solitairecollection.Pyramid.CardToCard;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;
import com.galvira.solitairecollection.Pyramid.PyramidGameManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers of the game code.
 */
public final class JsonToken$EnumUnboxingLocalUtility {
    // The n-th card from the top of a pile: n = 1 is the top card.
    public static Object fromTop(int n, List list) {
        return list.get(list.size() - n);
    }

    // Stores an int preference, e.g. the chosen card set.
    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // Puts the held cards back on the pile they came from and returns that pile.
    public static List putBack(List moveBefore, List move) {
        moveBefore.addAll(move);
        return moveBefore;
    }

    // Runs a Pyramid move as one undoable command and clears the hints.
    public static void execute(ArrayList move, CommandStack commandStack, PyramidGameManager gameManager) {
        CardToCard cardToCard = new CardToCard(move, 0);
        cardToCard.isUndo = false;
        cardToCard.order = false;
        commandStack.execute(cardToCard);
        gameManager.hintRemove();
    }

    // Plays the given sound after a finished Pyramid move and returns the empty source pile.
    public static ArrayList finishMove(zzcx sound) {
        PyramidAssets.playSound(sound);
        return new ArrayList();
    }
}
