// Stand-in for in-app messaging's foreground notifier (in-app messaging is not rebuilt), which case 3
// of InstanceFactory builds and registers: the subject it reads; the callbacks do nothing.
package com.google.firebase.inappmessaging.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.subjects.BehaviorSubject;

public class ForegroundNotifier implements Application.ActivityLifecycleCallbacks {
    public BehaviorSubject foregroundSubject;

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
