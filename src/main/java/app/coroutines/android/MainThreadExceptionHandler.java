package app.coroutines.android;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A [CoroutineExceptionHandler] that, on API levels 26 and 27, passes the exception to the thread's
 * uncaught exception pre-handler, which is looked up through a hidden method of [Thread].
 */
public final class MainThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this object until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public MainThreadExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            // On every other API level this method returns without doing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Object cached = this._preHandler;
                Method preHandlerMethod;
                // Null cannot serve as the marker, because null is a valid cached outcome meaning
                // the method was not found.
                if (cached != this) {
                    preHandlerMethod = (Method) cached;
                } else {
                    try {
                        preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // The method must be public and static, because it is invoked with a null
                        // receiver below.
                        if (!Modifier.isPublic(preHandlerMethod.getModifiers())
                                || !Modifier.isStatic(preHandlerMethod.getModifiers())) {
                            preHandlerMethod = null;
                        }
                    } catch (Throwable lookupError) {
                        preHandlerMethod = null;
                    }
                    // Concurrent first calls may each do the lookup; each stores an equal result.
                    this._preHandler = preHandlerMethod;
                }

                Object preHandler = (preHandlerMethod != null) ? preHandlerMethod.invoke(null) : null;
                // A null result or one of another type is ignored.
                Thread.UncaughtExceptionHandler handler = (preHandler instanceof Thread.UncaughtExceptionHandler)
                        ? (Thread.UncaughtExceptionHandler) preHandler
                        : null;
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable error) {
            // Checked reflection exceptions also escape unwrapped and undeclared.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
