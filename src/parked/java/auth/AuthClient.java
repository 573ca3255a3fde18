/*
 * Api client that is notified when a flow completes and when an AuthResult arrives.
 */
package auth;

import com.google.android.gms.common.api.Api;

import results.AuthResult;

public interface AuthClient extends Api.Client {
    void onComplete();

    void onResult(AuthResult result);
}
