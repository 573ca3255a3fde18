// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

/** Result callback; the stand-in invokes it synchronously on the caller's thread. */
public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T obj);

    public abstract void onError(GigyaError error);
}
