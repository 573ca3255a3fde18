/*
 * Client with no working connection. It returns an empty scope set from d, an empty Feature array
 * from n, null from o, false from k and p, and 0 from l, while c and e do nothing.
 */
package app.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import core.BaseClient;
import core.Checks;

import java.util.Collections;
import java.util.Set;

/**
 * A stub client which is non-functional.
 */
public final class StubClient implements com.google.android.gms.common.api.a_2.e_2, ServiceConnection {

    /**
     * Ignores the connect callbacks, so nothing is reported back through them from here.
     */
    @Override
    public final void c(@NonNull ConnectCallbacks callbacks) {
    }

    @Override
    @NonNull
    public final Set<Scope> d() {
        // Collections.emptySet is immutable, so callers cannot add scopes to the returned set.
        return Collections.emptySet();
    }

    /**
     * Both arguments are ignored, whether or not they are null.
     */
    @Override
    public final void e(@Nullable com.google.android.gms.common.internal.b accessor, @Nullable Set<Scope> scopes) {
    }

    @Override
    @WorkerThread
    public final void f(@NonNull String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    @WorkerThread
    public final boolean g() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @NonNull
    public final String h() {
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    @WorkerThread
    public final void i() {
        throw null;
    }

    @Override
    @WorkerThread
    public final boolean j() {
        Thread.currentThread();
        throw null;
    }

    /**
     * k and p both report false regardless of any state.
     */
    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final int l() {
        return 0;
    }

    @Override
    @WorkerThread
    public final void m(@NonNull BaseClient.Callbacks callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    @NonNull
    public final Feature[] n() {
        // A new zero-length array is returned on each call.
        return new Feature[0];
    }

    @Override
    @Nullable
    public final String o() {
        return null;
    }

    @Override
    public final boolean p() {
        return false;
    }

    // ServiceConnection interface
    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName name) {
        throw null;
    }

}
