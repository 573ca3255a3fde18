/*
 * Service connection client for the Play services client telemetry service. It supplies the start
 * action, the service descriptor, the minimum service version and the required features, and it
 * turns the bound IBinder into a ClientTelemetryProxy. The options given at construction feed the
 * request extras.
 */
package telemetry;

import app.api.ConnectionListener;
import app.api.FailureListener;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import common.BaseServiceClient;
import common.ClientConfig;
import common.TelemetryOptions;

import remote.TelemetryFeatures;

public final class TelemetryServiceClient extends BaseServiceClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions telemetryOptions, ConnectionListener connectionListener, FailureListener failureListener) {
        // The config and both listeners go to BaseServiceClient along with a fixed integer.
        super(context, looper, 270, config, connectionListener, failureListener);
        this.options = telemetryOptions;
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        // Returning true turns on dynamic lookup in the base client.
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    @Nullable
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryProxy clientTelemetryProxy;
        // A null binder gives a null interface rather than a proxy around nothing.
        if (iBinder == null) {
            clientTelemetryProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // An in-process ClientTelemetryProxy is reused; otherwise, including when the local
            // query returns null, the binder is wrapped in a new proxy.
            clientTelemetryProxy = queryLocalInterface instanceof ClientTelemetryProxy ? (ClientTelemetryProxy) queryLocalInterface : new ClientTelemetryProxy(iBinder);
        }
        return clientTelemetryProxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions telemetryOptions = this.options;
        Bundle bundle = new Bundle();
        String api = telemetryOptions.api;
        // The "api" key is added only when the option is set, so the bundle is empty for a null
        // api.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
}
