/*
 * Builds the telemetry service client for TelemetryClient's Api, passing through the context,
 * looper, config and listeners unchanged.
 */
package telemetry;

import app.api.ConnectionListener;
import app.api.FailureListener;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import common.ClientConfig;
import common.TelemetryOptions;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientConfig config, Api.ApiOptions apiOptions, ConnectionListener connectionListener, FailureListener failureListener) {
        // The options must be TelemetryOptions; any other type throws ClassCastException.
        TelemetryOptions options = (TelemetryOptions) apiOptions;
        return new TelemetryServiceClient(context, looper, config, options, connectionListener, failureListener);
    }
}
