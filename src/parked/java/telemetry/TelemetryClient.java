/*
 * Play services API client that sends TelemetryData to the client telemetry service. A static Api
 * object ties the name, the TelemetryClientBuilder and a client key together, and every instance
 * is created with default telemetry options and settings.
 */
package telemetry;

import app.api.ApiMethod;

import android.content.Context;

import calls.TelemetryWriteCall;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;

import common.TelemetryOptions;

import remote.TelemetryFeatures;

import tasks.TaskResult;

public final class TelemetryClient extends GoogleApi {
    public static final Api CLIENT_TELEMETRY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        // Built once in the static initializer and passed to every instance's super constructor.
        CLIENT_TELEMETRY_API = new Api<>("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public final TaskResult sendTelemetry(TelemetryData telemetryData) {
        ApiMethod.Builder builder = new ApiMethod.Builder<>();
        // The call declares that it needs the client telemetry feature.
        builder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        // autoResolve is turned off for this call.
        builder.autoResolve = false;
        builder.call = new TelemetryWriteCall(telemetryData);
        // Hands the built method to GoogleApi and returns its TaskResult.
        return b(2, builder.build());
    }

    public TelemetryClient(Context context) {
        super(context, CLIENT_TELEMETRY_API, TelemetryOptions.DEFAULT, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
