/*
 * Implementers receive a non-null ConnectionResult describing why a connection failed.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback for connection failures.
 */
public interface ConnectionFailedListener {

    void onConnectionFailed(@NonNull ConnectionResult result);

}
