/*
 * Builds one of several injectable objects, chosen by the branch number given at construction.
 * get() reads instance, casts it to the type its branch expects, and returns either that value, an
 * object derived from it, or a freshly built one. The branches return the stored object itself, a
 * zzgs around a ConnectionPool, the Application held by a FixedObjectPool, a connected Flowable
 * fed by foreground events, a fixed host name, or gRPC Metadata carrying API key, package and
 * certificate headers. A constructor and get() must agree on the branch number, since a mismatched
 * instance fails its cast when get() runs.
 */
package com.google.firebase.inappmessaging.dagger.internal;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.measurement.internal.zzgs;
import com.galvira.standin.BaseEncoding$StandardBaseEncoding;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.inappmessaging.internal.injection.modules.ApiClientModule_ProvidesFirebaseAppFactory;

import io.grpc.Attributes$Key;
import io.grpc.Metadata;
import io.grpc.Metadata$AsciiKey;
import io.grpc.Metadata$Key;
import io.grpc.internal.FixedObjectPool;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.internal.operators.flowable.FlowablePublish;
import io.reactivex.internal.operators.maybe.MaybeToFlowable;
import io.reactivex.subjects.BehaviorSubject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

import kotlin.text.CharsKt;

import okhttp3.ConnectionPool;

public final class InstanceFactory implements Factory {
    /**
     * Selects the branch of get(); values 0 to 4 have their own cases and every other value builds
     * the Metadata headers.
     */
    public final int $r8$classId;
    /**
     * Input for the selected branch, whose type differs per branch: a factory for 1, a
     * FixedObjectPool for 2, a Provider for 3, an Attributes$Key for the default branch.
     */
    public final Object instance;

    public InstanceFactory(Object object, int i) {
        this.$r8$classId = i;
        this.instance = object;
    }

    @Override
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                return this.instance;
            case 1:
                return new zzgs((ConnectionPool) ((ApiClientModule_ProvidesFirebaseAppFactory) this.instance).get());
            case 2:
                Application pooledApplication = (Application) ((FixedObjectPool) this.instance).object;
                // Throws NullPointerException here, when the value is requested, rather than
                // returning a null Application.
                java.util.Objects.requireNonNull(pooledApplication);
                return pooledApplication;
            case 3:
                Application application = (Application) ((javax.inject.Provider) this.instance).get();
                ForegroundNotifier foregroundNotifier = new ForegroundNotifier();
                BehaviorSubject foregroundSubject = foregroundNotifier.foregroundSubject;
                // Each call creates a new notifier and a new stream, so two get() calls register
                // two separate lifecycle listeners.
                MaybeToFlowable flowable = new MaybeToFlowable(foregroundSubject, 4);
                int bufferSize = Flowable.BUFFER_SIZE;
                // Throws if the buffer size is not positive, before the buffered stream is built.
                Functions.verifyPositive(bufferSize, "capacity");
                FlowablePublish publish = new FlowableOnBackpressureBuffer(flowable, bufferSize).publish();
                publish.connect$1();
                // Registering the notifier with the Application lets its lifecycle callbacks reach
                // the subject that feeds the returned stream.
                application.registerActivityLifecycleCallbacks(foregroundNotifier);
                return publish;
            case 4:
                return "firebaseinappmessaging.googleapis.com";
            default:
                Attributes$Key key = (Attributes$Key) this.instance;
                BitSet validChars = Metadata$Key.VALID_T_CHARS;
                Metadata metadata = new Metadata();
                Metadata$AsciiKey asciiKey = new Metadata$AsciiKey("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER);
                Metadata$AsciiKey asciiKey2 =
                        new Metadata$AsciiKey("X-Android-Package", Metadata.ASCII_STRING_MARSHALLER);
                Metadata$AsciiKey asciiKey3 =
                        new Metadata$AsciiKey("X-Android-Cert", Metadata.ASCII_STRING_MARSHALLER);
                // The FirebaseApp is read from the key's debugString field, which this branch
                // requires to hold a FirebaseApp.
                FirebaseApp firebaseApp = (FirebaseApp) key.debugString;
                // Repeated before each read of app state, so a deleted app makes the call throw
                // instead of producing headers.
                firebaseApp.checkNotDeleted();
                Context context = firebaseApp.applicationContext;
                String packageName = context.getPackageName();
                firebaseApp.checkNotDeleted();
                metadata.put(asciiKey, firebaseApp.options.apiKey);
                metadata.put(asciiKey2, packageName);
                firebaseApp.checkNotDeleted();
                // Stays null when the package is not found, there are no signatures, or SHA1 is
                // unavailable; the certificate header is then left out.
                String str = null;
                try {
                    PackageInfo packageInfo =
                            context.getPackageManager().getPackageInfo(packageName, 64);
                    if (packageInfo != null) {
                        Signature[] signatureArr = packageInfo.signatures;
                        // Only the first signature is hashed; any further signatures do not affect
                        // the header.
                        if (!(signatureArr == null || signatureArr.length == 0 || signatureArr[0] == null)) {
                            try {
                                // A SHA-1 digest is 20 bytes, so the header value is 40 uppercase
                                // hex characters.
                                str =
                                        BaseEncoding$StandardBaseEncoding.BASE16
                                                .upperCase()
                                                .encode(
                                                        MessageDigest.getInstance("SHA1")
                                                                .digest(signatureArr[0].toByteArray()));
                            } catch (NoSuchAlgorithmException ignored) {
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (str != null) {
                    metadata.put(asciiKey3, str);
                }
                return metadata;
        }
    }

    /**
     * Stores the provider as instance, so this form fits branches whose get() casts instance to a
     * Provider, such as branch 3.
     */
    public InstanceFactory(Object object, javax.inject.Provider provider, int i) {
        this.$r8$classId = i;
        this.instance = provider;
    }
}
