/*
 * Back-gesture callback whose action is chosen by classId: 0 runs target as a Runnable, 1 invokes
 * it as a Function0, and any other value calls onBackPressed on an AppCompatDelegateImpl. A target
 * whose type does not match classId fails with ClassCastException when back is invoked.
 */
package androidx.appcompat.widget;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import com.galvira.standin.AppCompatDelegateImpl;

public final /* synthetic */ class Toolbar$Api33Impl$$ExternalSyntheticLambda0 implements OnBackInvokedCallback {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    public /* synthetic */ Toolbar$Api33Impl$$ExternalSyntheticLambda0(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.classId) {
            case 0:
                ((Runnable) this.target).run();
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            default:
                ((AppCompatDelegateImpl) this.target).onBackPressed();
                return;
        }
    }
}
