// Stand-in for an in-app messaging dagger factory (in-app messaging is not rebuilt), whose get() case 1
// of InstanceFactory calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

public interface ApiClientModule_ProvidesFirebaseAppFactory {
    Object get();
}
