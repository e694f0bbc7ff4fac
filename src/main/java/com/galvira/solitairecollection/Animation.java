/*
 * Moves a set of cards in a straight line from a start point to an end point in fixed time steps.
 * Each constructor sets isAnimation on its cards. move clears that flag and empties the list once
 * the position is close to the target. Callers can therefore call move every frame until it
 * returns false. The end point is kept in a ConnectionPool, and move reads that object's delegate
 * field as a Vector2.
 */
package com.galvira.solitairecollection;

import com.galvira.myframework.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ConnectionPool;

public final class Animation {
    public ArrayList<Card> card;
    public final ConnectionPool end;
    /**
     * Only the six-argument constructor sets this to true; move does not read it.
     */
    public boolean isWad;
    public final float moveX;
    public final float moveY;
    public float tickTime;
    /**
     * Length of one step in deltaTime units. Each step covers one hundredth of the path, so a full
     * run is 100 steps, which is 0.15 if deltaTime is in seconds.
     */
    public final float tick;
    public float x;
    public float y;

    public Animation(Card card, float x, float y, float x2, float y2) {
        ArrayList arrayList = new ArrayList();
        this.card = arrayList;
        this.isWad = false;
        this.tickTime = 0.0f;
        this.tick = 0.0015f;
        card.isAnimation = true;
        arrayList.add(card);
        this.x = x;
        this.y = y;
        // One hundredth of the displacement per step; e.g. moving from x 100 to x 300 adds 2 to x
        // on each step.
        this.moveX = (x2 - x) / 100.0f;
        this.moveY = (y2 - y) / 100.0f;
        this.end = new ConnectionPool(x2, y2);
    }

    public Animation(List list, float x, float y, float x2, float y2) {
        ArrayList arrayList = new ArrayList();
        this.card = arrayList;
        this.isWad = false;
        this.tickTime = 0.0f;
        this.tick = 0.0015f;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((Card) it.next()).isAnimation = true;
        }
        arrayList.addAll(list);
        this.x = x;
        this.y = y;
        this.moveX = (x2 - x) / 100.0f;
        this.moveY = (y2 - y) / 100.0f;
        this.end = new ConnectionPool(x2, y2);
    }

    public Animation(List list, float x, float y, float x2, float y2, int i) {
        ArrayList arrayList = new ArrayList();
        this.card = arrayList;
        this.isWad = false;
        this.tickTime = 0.0f;
        this.tick = 0.0015f;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((Card) it.next()).isAnimation = true;
        }
        arrayList.addAll(list);
        this.x = x;
        this.y = y;
        this.moveX = (x2 - x) / 100.0f;
        this.moveY = (y2 - y) / 100.0f;
        this.end = new ConnectionPool(x2, y2);
        this.isWad = true;
    }

    // Advances in fixed ticks; returns false once the position is within 2 units of the end point.
    public final boolean move(float deltaTime) {
        this.tickTime += deltaTime;
        while (true) {
            // Leftover time carries over to the next call, so one call can run several steps or
            // none. For example, deltaTime 0.004 runs two steps and keeps about 0.001 for later.
            float tickTime = this.tickTime;
            float tick = this.tick;
            if (tickTime > tick) {
                this.tickTime = tickTime - tick;
                this.x += this.moveX;
                float newY = this.y + this.moveY;
                this.y = newY;
                Vector2 target = (Vector2) this.end.delegate;
                float dx = target.x - this.x;
                float dy = target.y - newY;
                // Compares the squared distance with 4, which means a distance under 2, without
                // taking a square root. Since 100 steps land on the end point, the loop stops by
                // the hundredth step at the latest. A 150-unit path stops at step 99, where 1.5
                // remain. A zero-length path stops on the first step.
                if (dy * dy + dx * dx < 4.0f) {
                    Iterator it = this.card.iterator();
                    while (it.hasNext()) {
                        ((Card) it.next()).isAnimation = false;
                    }
                    // The list is replaced rather than cleared, so a caller still holding the old
                    // list keeps its cards.
                    this.card = new ArrayList();
                    return false;
                }
            } else {
                break;
            }
        }
        // True means the target has not been reached yet and move should be called again.
        return true;
    }
}
