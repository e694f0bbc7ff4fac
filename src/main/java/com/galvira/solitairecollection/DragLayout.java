/*
 * A RelativeLayout that lets the drag_view child be moved only when a touch begins inside the area
 * of its ic_move child. onInterceptTouchEvent decides whether to take over a gesture. Once it
 * does, onTouchEvent feeds the events to a ViewDragHelper built with a SideSheetBehavior$1
 * callback. onFinishInflate must have found both children before any touch arrives, because the
 * intercept reads them.
 */
package com.galvira.solitairecollection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior$1;
import com.galvira.myframework.math.Rectangle;

import okio.Okio;

public class DragLayout extends RelativeLayout {
    public final ViewDragHelper viewDragHelper;
    public View dragView;
    public View icMove;
    public Rectangle rect;

    public DragLayout(Context context, AttributeSet set) {
        super(context, set);
        ViewDragHelper create = ViewDragHelper.create(this, 1.0f, new SideSheetBehavior$1(this, 2));
        this.viewDragHelper = create;
    }

    /** Called when the view has finished inflating its children */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        icMove = findViewById(R.id.ic_move);
        dragView = findViewById(R.id.drag_view);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            // Action 0 is ACTION_DOWN, and the hit area is rebuilt for each gesture so it follows
            // drag_view after earlier drags. For example, dragView at (100,50) with icMove at left
            // 20 and 40×40 in size gives x 120 to 160 and y 50 to 90.
            rect = new Rectangle(dragView.getLeft() + icMove.getLeft(), dragView.getTop(), icMove.getWidth(), icMove.getHeight());
        }
        // Actions 3 and 1 are CANCEL and UP: the helper's drag state is reset and the gesture is
        // left to the children.
        if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
            viewDragHelper.cancel();
            return false;
        }
        // Intercepts only while Okio.pointInRectangle accepts the touch point against rect, which
        // holds the area from the latest DOWN.
        return Okio.pointInRectangle(rect, motionEvent.getX(), motionEvent.getY());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // An exception from the helper is caught and reported as an unhandled event instead of
        // propagating.
        try {
            viewDragHelper.processTouchEvent(motionEvent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
