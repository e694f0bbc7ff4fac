// Stand-in for in-app messaging's repackaged dagger Factory (in-app messaging is not rebuilt), which
// InstanceFactory implements.
package com.google.firebase.inappmessaging.dagger.internal;

public interface Factory {
    Object get();
}
