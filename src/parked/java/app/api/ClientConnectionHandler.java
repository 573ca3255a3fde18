/*
 * Connection callbacks for a client session. C forwards a ConnectionResult to the callbacks
 * object, v disconnects the sign-in client, and x starts the sign-in client with this handler.
 * Configuration comes from the ClientConfig given at construction. signInClient and callbacks are
 * public fields that must be assigned before these methods run, and callbacks must be a
 * ClientCallback.
 */
package app.api;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;

import auth.ClientFactory;
import auth.ScopeConstants;
import auth.SessionClient;
import core.ClientConfig;
import handlers.ApiHandler;
import sessions.SessionCallbacks;

import java.util.Set;

public final class ClientConnectionHandler extends SessionCallbacks implements com.google.android.gms.common.api.c.a_2,
        com.google.android.gms.common.api.c.b {


    public static final ClientFactory defaultFactory = ScopeConstants.DEFAULT_OPTIONS;

    public SessionClient signInClient;

    public WorkerThreadMarker callbacks;

    public final Context context;
    public final Handler handler;
    public final ClientConfig clientSettings;
    public final Set scopes;
    public final ClientFactory logger;

    @WorkerThread
    public ClientConnectionHandler(Context context, ApiHandler handler, @NonNull ClientConfig clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // The scopes reference is read once here, so a later reassignment of the settings' scopes
        // field is not seen.
        this.scopes = clientSettings.scopes;
        this.logger = defaultFactory;
    }

    @Override
    @WorkerThread
    public final void C(@NonNull ConnectionResult result) {
        ((ClientCallback) callbacks).onFailed(result);
    }

    @Override
    @WorkerThread
    public final void v(int cause) {
        signInClient.disconnect();
    }

    @Override
    @WorkerThread
    public final void x() {
        signInClient.start(this);
    }
}
