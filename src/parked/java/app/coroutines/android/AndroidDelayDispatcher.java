package app.coroutines.android;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.j0_2;
import kotlinx.coroutines.n1_2;

public abstract class AndroidDelayDispatcher extends n1_2 implements j0_2 {

    @Override
    public DisposableHandle e(long delayMillis, Runnable block, CoroutineContext context) {
        // All three arguments are forwarded unchanged. The method is not final, so subclasses may
        // override it.
        return j0_2.a_2.a(delayMillis, block, context);
    }
}
