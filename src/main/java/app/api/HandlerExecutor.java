package app.api;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * An executor that posts each runnable to a handler.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // Each command runs later on the handler's thread; a refused post is not reported.
        handler.post(command);
    }

}
