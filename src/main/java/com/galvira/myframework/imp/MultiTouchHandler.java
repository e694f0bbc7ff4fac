/*
 * Turns Android touch callbacks into Input$TouchEvent objects taken from touchEventPool, scales
 * their coordinates by scaleX and scaleY, and appends them to touchEventsBuffer. It also records
 * the latest position and touched state of each pointer in arrays indexed by pointer id. All of
 * onTouch's work runs under the instance lock. Another thread reading the buffer or the arrays
 * therefore needs to synchronize on this same handler to see a consistent state.
 */
package com.galvira.myframework.imp;

import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.Input$TouchEvent;

import io.grpc.Attributes$Builder;

import java.util.ArrayList;

/**
 * touch-input을 처리하기 위한 listener.
 * 멀티터치 입력을 지원한다.
 */
public final class MultiTouchHandler implements View.OnTouchListener {
    /**
     * Indexed by pointer id rather than by pointer index, so these arrays must be sized for the
     * largest id the device reports. A larger id throws ArrayIndexOutOfBoundsException.
     */
    public boolean[] isTouched;
    public ArrayList touchEvents;
    public ArrayList touchEventsBuffer;
    public Attributes$Builder touchEventPool;
    /**
     * Multiplied into raw view coordinates before they are stored; e.g. a touch at x 540 with
     * scaleX 0.5 is recorded as 270.
     */
    public float scaleX;
    public float scaleY;
    public float[] touchX;
    public float[] touchY;

    /**
     * listen touch events.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            // Blocks the calling thread about 16 ms on every event, which limits how fast events
            // are accepted. An interruption is swallowed and processing continues.
            Thread.sleep(16L);
        } catch (InterruptedException e) {
        }

        int action;
        synchronized (this) {
            action = event.getAction() & MotionEvent.ACTION_MASK;
            // The pointer index of the pointer that changed, taken from the action bits; it is 0
            // for a plain DOWN or UP. The index selects the coordinates, while the pointer id
            // selects the array slot.
            int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int pointerId = event.getPointerId(index);
            // Down and pointer-down are reported as type 0; up, pointer-up and cancel all as type
            // 1; move as type 2.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                Object obj = this.touchEventPool.newObject();
                ((Input$TouchEvent)obj).type = 0;
                float x = event.getX(index) * this.scaleX;
                ((Input$TouchEvent)obj).x = x;
                this.touchX[pointerId] = x;

                float y = event.getY(index) * this.scaleY;
                ((Input$TouchEvent)obj).y = y;
                this.touchY[pointerId] = y;

                this.isTouched[pointerId] = true;
                this.touchEventsBuffer.add(obj);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
                Object obj = this.touchEventPool.newObject();
                ((Input$TouchEvent)obj).type = 1;
                float x = event.getX(index) * this.scaleX;
                ((Input$TouchEvent)obj).x = x;
                this.touchX[pointerId] = x;

                float y = event.getY(index) * this.scaleY;
                ((Input$TouchEvent)obj).y = y;
                this.touchY[pointerId] = y;

                this.isTouched[pointerId] = false;
                this.touchEventsBuffer.add(obj);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A MOVE reports every active pointer, so one type 2 event is emitted per pointer
                // rather than only for the action index.
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId2 = event.getPointerId(i);

                    Object obj = this.touchEventPool.newObject();
                    ((Input$TouchEvent)obj).type = 2;
                    float x = event.getX(i) * this.scaleX;
                    ((Input$TouchEvent)obj).x = x;
                    this.touchX[pointerId2] = x;

                    float y = event.getY(i) * this.scaleY;
                    ((Input$TouchEvent)obj).y = y;
                    this.touchY[pointerId2] = y;
                    this.isTouched[pointerId2] = true;
                    this.touchEventsBuffer.add(obj);
                }
            }
        }
        // Returning true consumes the event, so the rest of the gesture keeps being delivered to
        // this listener.
        return true;
    }
}
