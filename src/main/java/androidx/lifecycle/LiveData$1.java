/*
 * Runs one deferred task, chosen by the classId given at construction, against the object stored
 * in outer, so a single Runnable type can be posted for many unrelated targets. Cases 0 through 28
 * each cast outer to their own type, and any other id falls to the default branch, which treats
 * outer as a WakeLock. The two typed constructors fix the id at 22 or 26 and ignore their second
 * argument, while the general constructor accepts any id. Neither field changes after
 * construction, so repeated runs always repeat the same branch. Case 5 re-posts this same instance
 * every animation frame.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper$ClampedScroller;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.GlideExperiments;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.ActiveResources$ResourceWeakReference;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.overlay.zzac;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.auth.api.zbc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.games.internal.v2.appshortcuts.zze;
import com.google.android.gms.games.internal.v2.appshortcuts.zzg;
import com.google.android.gms.games.internal.v2.appshortcuts.zzq;
import com.google.android.gms.games.internal.v2.appshortcuts.zzr;
import com.google.android.gms.games.zzd;
import com.google.android.gms.internal.ads.zzbod;
import com.google.android.gms.internal.ads.zzbyv;
import com.google.android.gms.internal.games_v2.zzhd;
import com.google.android.gms.internal.games_v2.zzio;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzay;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhh;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznd;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zznn;
import com.google.android.gms.measurement.internal.zznx;
import com.google.android.gms.measurement.internal.zzoa;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzv;
import com.google.android.gms.net.zza;
import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.zzi;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.WeakHashMap;

import kotlin.ranges.RangesKt;

import okhttp3.Dispatcher;

// Shared runnable; classId selects which task runs against the outer object.
public final class LiveData$1 implements Runnable {

    /**
     * Copies the pending value and resets it to NOT_SET inside one mDataLock block, so each posted
     * value is taken exactly once. setValue is called only after the lock is released.
     */
    private void runLiveData() {
        Object pendingData;
        synchronized (((LiveData) outer).mDataLock) {
            pendingData = ((LiveData) outer).mPendingData;
            ((LiveData) outer).mPendingData = LiveData.NOT_SET;
        }
        ((LiveData) outer).setValue(pendingData);
    }

    /**
     * Its runtime type must match what the branch for classId casts it to; a mismatch throws
     * ClassCastException when run() executes.
     */
    public final Object outer;
    /**
     * Values 0 to 28 select a named case; every other value, negatives included, selects the
     * WakeLock default branch.
     */
    public final int classId;

    /**
     * Stores both arguments unchanged and does not check that the id suits the object's type.
     */
    public LiveData$1(Object object, int id) {
        this.classId = id;
        outer = object;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                runLiveData();
                break;
            case 1:
                AnimatedStateListDrawableCompat animatedstatelistdrawablecompat = (AnimatedStateListDrawableCompat)outer;
                // animate(true) advances the drawable's transition, and invalidateSelf then forces
                // a redraw so the new frame becomes visible.
                animatedstatelistdrawablecompat.animate(true);
                animatedstatelistdrawablecompat.invalidateSelf();
                break;
            case 2:
                DropDownListView dropdownlistview = (DropDownListView)outer;
                // Clearing the field first records that no hover-resolve task is pending any more,
                // before the drawable state is recomputed from the view's current state.
                dropdownlistview.mResolveHoverRunnable = null;
                dropdownlistview.drawableStateChanged();
                break;
            case 3:
                SearchView$SearchAutoComplete searchautocomplete = (SearchView$SearchAutoComplete)outer;
                // Acts only while a show request is still pending; clearing the flag afterwards
                // makes a second run of the same task do nothing.
                if (searchautocomplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager)searchautocomplete.getContext().getSystemService("input_method")).showSoftInput(searchautocomplete, 0);
                    searchautocomplete.mHasPendingShowSoftInputRequest = false;
                }
                break;
            case 4:
                Toolbar toolbar = (Toolbar)outer;
                ActionMenuView actionmenuview = toolbar.mMenuView;
                // The menu view and its presenter are both checked for null; if either is missing
                // the overflow menu is simply not shown.
                if (actionmenuview != null) {
                    ActionMenuPresenter actionmenupresenter = actionmenuview.mPresenter;
                    if (actionmenupresenter != null) {
                        actionmenupresenter.showOverflowMenu();
                    }
                    break;
                }
                break;
            case 5:
                ListViewAutoScrollHelper listviewautoscrollhelper = (ListViewAutoScrollHelper)outer;
                DropDownListView targetView = listviewautoscrollhelper.mTarget$1;
                AutoScrollHelper$ClampedScroller clampedscroller = listviewautoscrollhelper.mScroller;
                // The whole auto-scroll step runs only while mAnimating is set; when it is clear,
                // the runnable does nothing and does not re-post itself, which ends the frame
                // loop.
                if (listviewautoscrollhelper.mAnimating) {
                    // A reset restarts the scroller: start and delta times become now, mStopTime
                    // of -1 marks that no stop has been requested, and mStopValue is set to 0.5.
                    if (listviewautoscrollhelper.mNeedsReset) {
                        listviewautoscrollhelper.mNeedsReset = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        clampedscroller.mStartTime = startTime;
                        clampedscroller.mStopTime = -1L;
                        clampedscroller.mDeltaTime = startTime;
                        clampedscroller.mStopValue = 0.5F;
                    }
                    // Stops once a requested stop plus its ramp-down has passed or shouldAnimate()
                    // fails; for example, with mStopTime 1000 and mEffectiveRampDown 500,
                    // scrolling ends at the first frame later than 1500. Returning here skips the
                    // re-post.
                    if (clampedscroller.mStopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > clampedscroller.mStopTime + clampedscroller.mEffectiveRampDown || !listviewautoscrollhelper.shouldAnimate()) {
                        listviewautoscrollhelper.mAnimating = false;
                        return;
                    }
                    if (listviewautoscrollhelper.mNeedsCancel) {
                        listviewautoscrollhelper.mNeedsCancel = false;
                        long eventTime = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL. Sending it once to the target makes the list
                        // drop the current touch gesture while auto-scrolling takes over; the
                        // event is recycled after use.
                        MotionEvent motionevent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0F, 0.0F, 0);
                        targetView.onTouchEvent(motionevent);
                        motionevent.recycle();
                    }
                    // A zero mDeltaTime means the scroller was never started, so no elapsed time
                    // can be measured.
                    if (clampedscroller.mDeltaTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = clampedscroller.getValueAt(now);
                    long elapsed = now - clampedscroller.mDeltaTime;
                    clampedscroller.mDeltaTime = now;
                    // The factor 4v − 4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For
                    // example, 16 ms elapsed, v=0.5 and velocity 0.3 give 16×1×0.3 = 4.8, which
                    // truncates to a 4-pixel scroll.
                    int scrollDelta = (int) (elapsed * ((4.0F * value) + (-4.0F * value * value)) * clampedscroller.mTargetVelocityY);
                    listviewautoscrollhelper.mTarget.scrollListBy(scrollDelta);
                    WeakHashMap viewPropertyAnimatorMap = ViewCompat.sViewPropertyAnimatorMap;
                    // Posting this same instance again schedules the next frame, so the loop
                    // continues until one of the checks above ends it.
                    targetView.postOnAnimation(this);
                }
                break;
            case 6:
                ViewDragHelper viewdraghelper = (ViewDragHelper)outer;
                // Passes state 0 to setDragState for the drag helper held in outer.
                viewdraghelper.setDragState(0);
                break;
            case 7:
                FastScroller fastscroller = (FastScroller)outer;
                ValueAnimator valueanimator = fastscroller.mShowHideAnimator;
                int animationState = fastscroller.mAnimationState;
                // From state 1 the running animator is cancelled first, and from state 2 it is
                // used as is; any other state returns without change. Both handled paths set state
                // 3 and animate from the current value down to 0 over 500 ms.
                if (animationState == 1) {
                    valueanimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                fastscroller.mAnimationState = 3;
                // Starts from the animator's current animated value, so a cancelled animation
                // continues from where it stopped instead of jumping.
                valueanimator.setFloatValues(new float[] { ((Float)valueanimator.getAnimatedValue()).floatValue(), 0.0F });
                valueanimator.setDuration(500);
                valueanimator.start();
                break;
            case 8:
                ((StaggeredGridLayoutManager)outer).checkForGaps();
                break;
            case 9:
                RequestManager requestmanager = (RequestManager)outer;
                // The request manager registers itself as a listener on its own lifecycle.
                requestmanager.lifecycle.addListener(requestmanager);
                break;
            case 10:
                Dispatcher dispatcher = (Dispatcher)outer;
                dispatcher.getClass();
                // Blocks on the queue's remove() and passes each dequeued reference to
                // cleanupActiveReference. An interruption restores the thread's interrupt flag and
                // the loop continues, so this case has no path that reaches the next case.
                do {
                    try {
                        dispatcher.cleanupActiveReference((ActiveResources$ResourceWeakReference)((ReferenceQueue)dispatcher.runningAsyncCalls).remove());
                    }
                    catch (InterruptedException interruptedexception) {
                        Thread.currentThread().interrupt();
                    }
                } while (true);
            case 11:
                zzbk adListener = ((zzfh)outer).zza.zza;
                // A null listener means nothing is notified. A RemoteException from the call is
                // logged and not rethrown, so run() still completes normally.
                if (adListener != null) {
                    try {
                        adListener.zzc(1);
                    }
                    catch (RemoteException remoteexception) {
                        zzo.zzj("Could not notify onAdFailedToLoad event.", remoteexception);
                    }
                }
                break;
            case 12:
                // Same pattern as case 11, but the listener is read directly from the zzfk
                // instance.
                zzbk loadListener = ((zzfk)outer).zza;
                if (loadListener != null) {
                    try {
                        loadListener.zzc(1);
                    }
                    catch (RemoteException remoteexception) {
                        zzo.zzj("Could not notify onAdFailedToLoad event.", remoteexception);
                    }
                }
                break;
            case 13:
                zzbod completionListener = ((zzfm)outer).zza;
                if (completionListener != null) {
                    try {
                        // Passes an empty list to the listener; as above, a null listener is
                        // skipped and a RemoteException is only logged.
                        completionListener.zzb(Collections.EMPTY_LIST);
                    }
                    catch (RemoteException remoteexception) {
                        zzo.zzj("Could not notify onComplete event.", remoteexception);
                    }
                }
                break;
            case 14:
                zzbyv remoteCallback = (zzbyv)outer;
                // outer itself is null-checked here, so a task built with a null object does
                // nothing.
                if (remoteCallback != null) {
                    try {
                        remoteCallback.zzf(1);
                    }
                    catch (RemoteException remoteexception) {
                        zzo.zzl("#007 Could not call remote method.", remoteexception);
                    }
                }
                break;
            case 15:
                zzac overlay = (zzac)outer;
                // finish() is called on zzb only when the zzg flag is set.
                if (overlay.zzg) {
                    overlay.zzb.finish();
                }
                break;
            case 16:
                ((zzm)outer).zzB();
                break;
            case 17:
                zzb threadTask = (zzb)outer;
                // The current thread is passed to zzc before zza runs, so zza executes with that
                // thread already recorded.
                threadTask.zzc(Thread.currentThread());
                threadTask.zza();
                break;
            case 18:
                ((zzj)outer).zzP();
                break;
            case 19:
                IOException timeout = new IOException("TIMEOUT");
                // trySetException succeeds only if the task was not already completed, so the "No
                // response" warning is logged only when this timeout actually decides the outcome.
                if (((TaskCompletionSource)outer).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 20:
                Context appContext = ((zze)outer).zza;
                ShortcutManager shortcutmanager = (ShortcutManager)appContext.getSystemService(ShortcutManager.class);
                // Without a ShortcutManager the case ends at once, and no task or listener is
                // created.
                if (shortcutmanager != null) {
                    Task shortcutTask;
                    zzr shortcutConfig = RangesKt.zza(appContext);
                    zzhd dynamicShortcuts = zze.zzg(shortcutmanager.getDynamicShortcuts());
                    zzhd pinnedShortcuts = zze.zzg(shortcutmanager.getPinnedShortcuts());
                    // A remote read is made only when a config exists and its zzc is positive.
                    // Otherwise a result is built locally from the current dynamic and pinned
                    // shortcuts at once.
                    if (shortcutConfig != null && shortcutConfig.zzc > 0) {
                        Api shortcutsApiKey = zzq.zzc;
                        Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;
                        GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                        GoogleApi shortcutsApi = new zzq(appContext, shortcutsApiKey, options, settings);
                        Dispatcher shortcutCall = new Dispatcher(shortcutsApi, shortcutConfig, dynamicShortcuts, pinnedShortcuts);
                        TaskApiCall.Builder builder = TaskApiCall.builder();
                        builder.setMethodKey(6744);
                        builder.setFeatures(zzd.zzg);
                        builder.setAutoResolveMissingFeatures(false);
                        builder.run(shortcutCall);
                        // The read result is mapped through the continuation, which also receives
                        // both shortcut lists, and the mapping runs on the executor from
                        // zzio.zza().
                        shortcutTask = shortcutsApi.doRead(builder.build())
                                .continueWith(zzio.zza(), new zbc(16, dynamicShortcuts, pinnedShortcuts));
                    }
                    else {
                        shortcutTask = Tasks.forResult(new zzg(zze.zzf(dynamicShortcuts), zzhd.zzi(), zze.zzf(pinnedShortcuts), zzhd.zzi()));
                    }
                    // Both branches end in the same success listener, which receives the
                    // ShortcutManager, so the follow-up work is identical whichever way the task
                    // was produced.
                    shortcutTask.addOnSuccessListener(zzio.zza(), new GlideExperiments(shortcutmanager, 27));
                }
                break;
            case 21:
                PlayGamesAppShortcutsActivity playgamesappshortcutsactivity = (PlayGamesAppShortcutsActivity)outer;
                // After launching the stored intent and finishing the activity, System.exit(0)
                // ends the process, so the break after it is never reached.
                playgamesappshortcutsactivity.startActivityForResult(playgamesappshortcutsactivity.zza, 1005000001);
                playgamesappshortcutsactivity.finish();
                System.exit(0);
                break;
            case 22:
                ((zzpg)((com.android.billingclient.api.zzm)outer).zza).zzaL();
                break;
            case 23:
                zznl serviceClient = ((zznf)outer).zza;
                Context serviceContext = ((zzic)serviceClient.game).zzc;
                // Builds the component from the measurement context and the fixed service class
                // name, then hands it to zzW on the client.
                serviceClient.zzW(new ComponentName(serviceContext, "com.google.android.gms.measurement.AppMeasurementService"));
                break;
            case 24:
                zznl connectionClient = ((zznf)((zza)outer).zzb).zza;
                zzhz scheduler = ((zzic)connectionClient.game).zzi;
                // zzP runs on the scheduler before it is used, and only then is the zznd task
                // queued on it.
                zzic.zzP(scheduler);
                scheduler.zzj(new zznd(connectionClient, 0));
                break;
            case 25:
                zznx backgroundEvent = (zznx)outer;
                // The steps that follow run in order: log the background transition, set the zzn
                // preference to true, mark zze on the tracker, end the session timer when
                // config.zzv() is false, log the timestamp, refresh the remote service, and
                // finally schedule a batch upload if the flag allows.
                zzoc sessionTracker = (zzoc)backgroundEvent.zzc.zbb;
                sessionTracker.zzg();
                zzic measurement = (zzic)sessionTracker.game;
                zzgu logger = measurement.zzh;
                Context measurementContext = measurement.zzc;
                zzic.zzP(logger);
                logger.zzk.zza("Application going to the background");
                zzhh prefs = measurement.zzg;
                zzic.zzN(prefs);
                prefs.zzn.zzb(true);
                sessionTracker.zzg();
                sessionTracker.zze = true;
                zzal config = measurement.zzf;
                // When config.zzv() returns true, the timer update using zzb is skipped entirely,
                // while the logging and service steps that follow still run.
                if (!config.zzv()) {
                    long sessionTime = backgroundEvent.zzb;
                    zzoa sessionTimer = sessionTracker.zzb;
                    sessionTimer.zzd(sessionTime, false, false);
                    sessionTimer.zzd.zzd();
                }
                long backgroundedAt = backgroundEvent.zza;
                zzic.zzP(logger);
                logger.zzj.zzb("Application backgrounded at: timestamp_millis", backgroundedAt);
                zzlj measurementHelper = measurement.zzo;
                zzic.zzO(measurementHelper);
                measurementHelper.zzg();
                zzic helperOwner = (zzic)measurementHelper.game;
                measurementHelper.zzb$1();
                zznl remoteService = helperOwner.zzt();
                remoteService.zzg();
                remoteService.zzb$1();
                // Skip the refresh when the connected service is older than 242600.
                serviceRefresh: {
                    if (remoteService.zzK()) {
                        zzpp utils = ((zzic)remoteService.game).zzk;
                        zzic.zzN(utils);
                        if (utils.zzah() < 242600) {
                            break serviceRefresh;
                        }
                    }
                    // The service is fetched again from helperOwner and its checks are rerun
                    // before zzah(true) builds the app info that zzmh sends.
                    zznl refreshedService = helperOwner.zzt();
                    refreshedService.zzg();
                    refreshedService.zzb$1();
                    com.google.android.gms.measurement.internal.zzr appInfo = refreshedService.zzah(true);
                    refreshedService.zzaf(new zzmh(refreshedService, appInfo, 2));
                }
                if (config.zzp(null, zzfy.zzaN)) {
                    zzpp batchUtils = measurement.zzk;
                    zzic.zzN(batchUtils);
                    String packageName = measurementContext.getPackageName();
                    String configKey = config.zzb;
                    long uploadLatency;
                    // When zzaa matches this package and config key, the latency is fixed at 1000
                    // ms; otherwise it comes from the zzD value configured for the package.
                    if (batchUtils.zzaa(packageName, configKey)) {
                        uploadLatency = 1000L;
                    }
                    else {
                        uploadLatency = config.zzl(measurementContext.getPackageName(), zzfy.zzD);
                    }
                    zzic.zzP(logger);
                    logger.zzl.zzb("[sgtm] Scheduling batch upload with minimum latency in millis", uploadLatency);
                    zzic.zzM(measurement.zzw);
                    // zzM runs on zzw before zzh schedules the upload with the chosen latency.
                    measurement.zzw.zzh(uploadLatency);
                }
                break;
            case 26:
                zzpg uploadController = (zzpg)outer;
                uploadController.zzaW().zzg();
                // Each component is created, has zzax() called on it, and is then stored on the
                // controller; storage must be assigned before later steps read zze.
                uploadController.zzm = new zzhk(uploadController);
                zzav storage = new zzav(uploadController);
                storage.zzax();
                uploadController.zze = storage;
                zzal controllerConfig = uploadController.zzd();
                zzht source = uploadController.zzc;
                zzae.checkNotNull(source);
                controllerConfig.zzc = source;
                zznn stateComponent = new zznn(uploadController);
                stateComponent.zzax();
                uploadController.zzk = stateComponent;
                zzad auxComponent = new zzad(uploadController);
                auxComponent.zzax();
                uploadController.zzh = auxComponent;
                zzgz queueComponent = new zzgz(uploadController, 1);
                queueComponent.zzax();
                uploadController.zzj = queueComponent;
                zzok workerComponent = new zzok(uploadController);
                workerComponent.zzax();
                uploadController.zzg = workerComponent;
                uploadController.zzf = new com.android.billingclient.api.zzm(uploadController);
                int initializedCount = uploadController.zzs;
                // zzs is compared with zzt. A mismatch is only logged as a warning, and the
                // controller is still marked fully initialized at the next step.
                if (initializedCount != uploadController.zzt) {
                    uploadController.zzaV().zzd.zzc(Integer.valueOf(uploadController.zzs), "Not all upload components initialized", Integer.valueOf(uploadController.zzt));
                }
                uploadController.zzo.set(true);
                uploadController.zzaV().zzl.zza("UploadController is now fully initialized");
                uploadController.zzaW().zzg();
                zzav initializedStorage = uploadController.zze;
                zzpg.zzaS(initializedStorage);
                initializedStorage.zzI();
                zzav cleanupStorage = uploadController.zze;
                zzpg.zzaS(cleanupStorage);
                cleanupStorage.zzg();
                cleanupStorage.zzaw();
                if (cleanupStorage.zzag()) {
                    zzfx maxAgeFlag = zzfy.zzav;
                    // A maximum age of 0 turns the cleanup off. Otherwise, rows whose timestamp
                    // differs from now by more than that age, in either direction, are deleted;
                    // with now 100000 and max 5000, a row at 94000 is deleted and one at 97000 is
                    // kept.
                    if (((Long)maxAgeFlag.zzb(null)).longValue() != 0L) {
                        SQLiteDatabase sqlitedatabase = cleanupStorage.zze();
                        zzic storageOwner = (zzic)cleanupStorage.game;
                        storageOwner.zzm.getClass();
                        // Both numbers are bound as strings, and the SQL casts the maximum age
                        // back to an integer for the comparison.
                        int rowsDeleted = sqlitedatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[] { String.valueOf(System.currentTimeMillis()), String.valueOf(maxAgeFlag.zzb(null)) });
                        if (rowsDeleted > 0) {
                            zzgu storageLogger = storageOwner.zzh;
                            zzic.zzP(storageLogger);
                            storageLogger.zzl.zzb("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                zznn controllerState = uploadController.zzk;
                zzhe timestampPref = controllerState.zzd;
                long storedTime = timestampPref.zza();
                // A stored value of 0 means no time was recorded yet, so the current time is
                // written only on the first run and later runs keep it.
                if (storedTime == 0L) {
                    ((DefaultClock)uploadController.zzaZ()).getClass();
                    timestampPref.zzb(System.currentTimeMillis());
                }
                // zzaL runs last, after every component and the stored timestamp are in place.
                uploadController.zzaL();
                break;
            case 27:
                zzic scheduledOwner = (zzic)((com.google.android.gms.ads.internal.util.zzr)outer).zza;
                zzic.zzM(scheduledOwner.zzw);
                // zzM runs on zzw before the upload is scheduled with the zzC flag value as its
                // delay.
                scheduledOwner.zzw.zzh(((Long)zzfy.zzC.zzb(null)).longValue());
                break;
            case 28:
                zzic triggerOwner = (zzic)outer;
                zzpp triggerUtils = triggerOwner.zzk;
                zzlj triggerHelper = triggerOwner.zzo;
                zzic.zzN(triggerUtils);
                triggerUtils.zzg();
                // Only when zzV() returns 1 is the pending task cancelled and registration started
                // on a new thread; any other value just logs that the app is not eligible.
                if (triggerUtils.zzV() == 1L) {
                    zzic.zzO(triggerHelper);
                    triggerHelper.zzg();
                    zzay pendingTask = triggerHelper.zzl_2;
                    // An existing pending task has zzd called on it before the new thread starts.
                    if (pendingTask != null) {
                        pendingTask.zzd();
                    }
                    zzic.zzO(triggerHelper);
                    Thread thread = new Thread(new zzv(triggerHelper, 0));
                    thread.start();
                    break;
                }
                else {
                    zzgu triggerLogger = triggerOwner.zzh;
                    zzic.zzP(triggerLogger);
                    triggerLogger.zzg.zza("registerTrigger called but app not eligible");
                    break;
                }
            default:
                WakeLock wakelock = (WakeLock)outer;
                Object lockObject = wakelock.zzf;
                // Holding zzf makes the held check and the release happen together. If the lock is
                // still held after zzc, zzh_2 is set to 1 and zzd runs as a second release
                // attempt.
                synchronized (lockObject) {
                    if (wakelock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakelock.zzp).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakelock.zzc();
                        if (wakelock.isHeld()) {
                            wakelock.zzh_2 = 1;
                            wakelock.zzd();
                        }
                    }
                    break;
                }
        }
    }

    /**
     * Always selects case 22; the boolean is ignored.
     */
    public LiveData$1(com.android.billingclient.api.zzm handler, boolean unused) {
        this.classId = 22;
        outer = handler;
    }

    /**
     * Always selects case 26; the zzi argument is ignored.
     */
    public LiveData$1(zzpg uploadController, zzi unused) {
        this.classId = 26;
        outer = uploadController;
    }
}
