/*
 * Binder proxy for the client telemetry service descriptor that wraps the IBinder it is given.
 */
package telemetry;

import android.os.IBinder;

import remote.InterfaceProxy;

public final class ClientTelemetryProxy extends InterfaceProxy {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
