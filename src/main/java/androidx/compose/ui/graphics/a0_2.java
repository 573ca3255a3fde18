package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class a0_2 {
    public static boolean c(
            int flags,
            Context context,
            Intent intent,
            ServiceConnection serviceConnection,
            Executor executor) {
        // This Executor overload of bindService needs API 29, and serviceConnection callbacks run
        // on the executor.
        boolean bound =
                context.bindService(
                        intent,
                        flags,
                        executor,
                        serviceConnection);
        return bound;
    }
}
