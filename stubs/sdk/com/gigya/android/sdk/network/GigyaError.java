// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.network;

/**
 * Error handed to onError. The codes are this stand-in's own (HTTP-like) values; the app reads
 * the message through getLocalizedMessage().
 */
public class GigyaError {
    /** Missing or malformed parameter. */
    public static final int INVALID_PARAMETER = 400;
    /** No session. */
    public static final int NOT_LOGGED_IN = 401;
    /** Login with an unknown login id or a wrong password (one code, so ids are not revealed). */
    public static final int INVALID_LOGIN = 403;
    /** Password reset for an unknown login id. */
    public static final int UNKNOWN_LOGIN_ID = 404;
    /** Registration with a login id that already exists. */
    public static final int LOGIN_ID_EXISTS = 409;
    /** Unknown or used registration / password-reset token. */
    public static final int INVALID_TOKEN = 410;
    /** An interruption (verification, registration, linking) the callback did not handle. */
    public static final int ACCOUNT_PENDING = 412;
    /** Social login with no identity available from the provider. */
    public static final int OPERATION_CANCELED = 499;
    /** send() with an API name the stand-in does not know. */
    public static final int UNKNOWN_API = 501;

    private final int errorCode;
    private final String localizedMessage;

    public GigyaError(int errorCode, String localizedMessage) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    @Override
    public String toString() {
        return "GigyaError(" + errorCode + ", " + localizedMessage + ")";
    }
}
