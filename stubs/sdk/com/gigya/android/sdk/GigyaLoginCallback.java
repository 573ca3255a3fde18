// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;
import com.gigya.android.sdk.network.GigyaError;

/**
 * Login / register callback. An interruption the caller does not override is reported through
 * onError, so a caller waiting on the callback is always answered.
 */
public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {

    public void onOperationCanceled() {
        onError(new GigyaError(GigyaError.OPERATION_CANCELED, "Operation canceled"));
    }

    public void onPendingVerification(GigyaApiResponse response, String regToken) {
        onError(new GigyaError(GigyaError.ACCOUNT_PENDING, "Account pending verification"));
    }

    public void onPendingRegistration(GigyaApiResponse response, IPendingRegistrationResolver resolver) {
        onError(new GigyaError(GigyaError.ACCOUNT_PENDING, "Account pending registration"));
    }

    public void onConflictingAccounts(GigyaApiResponse response, ILinkAccountsResolver resolver) {
        onError(new GigyaError(GigyaError.ACCOUNT_PENDING, "Account linking required"));
    }
}
