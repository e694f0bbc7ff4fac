package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.galvira.solitairecollection.DragLayout;

/**
 * Drag callback of DragLayout (id 2): only the drag bar can be captured, and it is kept inside the
 * layout while it is moved by its handle.
 */
public final class SideSheetBehavior$1 extends ViewDragHelper.Callback {
    public final DragLayout dragLayout;

    public SideSheetBehavior$1(DragLayout dragLayout, int classId) {
        this.dragLayout = dragLayout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == dragLayout.dragView;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return Math.max(0, Math.min(left, dragLayout.getWidth() - child.getWidth()));
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return Math.max(0, Math.min(top, dragLayout.getHeight() - child.getHeight()));
    }
}
