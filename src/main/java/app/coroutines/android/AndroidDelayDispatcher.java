/*
 * Abstract main-thread coroutine dispatcher that also implements Delay, leaving dispatch and delay
 * scheduling to subclasses.
 */
package app.coroutines.android;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class AndroidDelayDispatcher extends MainCoroutineDispatcher implements Delay {

    @Override
    public DisposableHandle invokeOnTimeout(long delayMillis, Runnable block, CoroutineContext context) {
        // Timeouts use Delay's default implementation rather than a dispatcher-specific one.
        return Delay.DefaultImpls.invokeOnTimeout(this, delayMillis, block, context);
    }
}
