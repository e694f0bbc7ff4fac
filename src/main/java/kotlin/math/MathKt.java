package kotlin.math;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Base of the toolbar's animator listeners (ToolbarWidgetWrapper$2): the view callbacks are handed
 * to the no-argument ones the subclass overrides.
 */
public abstract class MathKt implements ViewPropertyAnimatorListener {
    public MathKt(int classId) {
    }

    public void onAnimationCancel() {
    }

    public abstract void onAnimationEnd();

    public abstract void onAnimationStart();

    @Override
    public final void onAnimationStart(View view) {
        onAnimationStart();
    }

    @Override
    public final void onAnimationEnd(View view) {
        onAnimationEnd();
    }

    @Override
    public final void onAnimationCancel(View view) {
        onAnimationCancel();
    }
}
