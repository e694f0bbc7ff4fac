/*
 * Animation listener with two modes, set by the constructor used. Mode 0 shows the toolbar when an
 * animation starts and, unless cancelled, applies the stored visibility when it ends. Mode 1
 * merges a ViewPropertyAnimatorCompatSet's animators into single listener calls: the first start
 * is forwarded, and the end is forwarded only after every animator in the set has ended. The
 * counters then reset so the set can run again.
 */
package androidx.appcompat.widget;

import androidx.appcompat.view.ViewPropertyAnimatorCompatSet;
import androidx.core.view.ViewPropertyAnimatorListener;

import kotlin.math.MathKt;

public final class ToolbarWidgetWrapper$2 extends MathKt {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;
    /**
     * In mode 0 this marks a cancel; in mode 1 it instead records that the set's start has already
     * been reported.
     */
    public boolean mCanceled;
    // Target visibility for the toolbar; used as the count of finished animators for a set
    public int visibility;

    public ToolbarWidgetWrapper$2(ViewPropertyAnimatorCompatSet viewPropertyAnimatorCompatSet) {
        super(3);
        this.classId = 1;
        this.target = viewPropertyAnimatorCompatSet;
        this.mCanceled = false;
        this.visibility = 0;
    }

    @Override
    public void onAnimationCancel() {
        // Mode 1 ignores cancels; only ends are counted.
        switch (this.classId) {
            case 0:
                this.mCanceled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.classId) {
            case 0:
                if (!this.mCanceled) {
                    ((ToolbarWidgetWrapper) this.target).mToolbar.setVisibility(this.visibility);
                }
                return;
            default:
                // The pre-increment counts this end first. With three animators, the first two
                // ends only raise the count to 1 and 2; the third reaches 3, equal to the size,
                // fires the listener once, and clears the count, the flag and mIsStarted.
                int i = ++this.visibility;
                ViewPropertyAnimatorCompatSet viewPropertyAnimatorCompatSet = (ViewPropertyAnimatorCompatSet) this.target;
                if (i == viewPropertyAnimatorCompatSet.mAnimators.size()) {
                    ViewPropertyAnimatorListener listener = viewPropertyAnimatorCompatSet.mListener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    this.visibility = 0;
                    this.mCanceled = false;
                    viewPropertyAnimatorCompatSet.mIsStarted = false;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.classId) {
            case 0:
                ((ToolbarWidgetWrapper) this.target).mToolbar.setVisibility(0);
                return;
            default:
                // Only the first animator to start reaches the set's listener, because later
                // starts find the flag already true.
                if (!this.mCanceled) {
                    this.mCanceled = true;
                    ViewPropertyAnimatorListener listener = ((ViewPropertyAnimatorCompatSet) this.target).mListener;
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                return;
        }
    }

    /**
     * Mode 0 constructor; i is the visibility applied to the toolbar when the animation ends
     * uncancelled.
     */
    public ToolbarWidgetWrapper$2(ToolbarWidgetWrapper toolbarWidgetWrapper, int i) {
        super(3);
        this.classId = 0;
        this.target = toolbarWidgetWrapper;
        this.visibility = i;
        this.mCanceled = false;
    }
}
