/*
 * Wraps a delegate continuation so that it accepts at most one result, and so that a result
 * arriving before the caller suspends is handed back directly instead of going to the delegate.
 * The result field moves by compare-and-set from UNDECIDED either to the stored value (resumeWith
 * first) or to COROUTINE_SUSPENDED (getOrThrow first), and from COROUTINE_SUSPENDED to RESUMED
 * when a later resumeWith forwards the value to the delegate. The context is always read from the
 * delegate.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    /**
     * Gives atomic access to the volatile result field by name; after construction, getOrThrow and
     * resumeWith change the field only through compare-and-set on this updater.
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation<T> delegate;
    private volatile Object result;

    /**
     * Starts UNDECIDED, so whichever of getOrThrow and resumeWith first wins its compare-and-set
     * decides between returning the result directly and resuming the delegate later.
     */
    public SafeContinuation(Continuation<? super T> continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
        this.delegate = (Continuation<T>) continuation;
        this.result = coroutineSingletons;
    }

    /**
     * Lets the caller choose the starting state instead of UNDECIDED.
     */
    public SafeContinuation(CoroutineSingletons result, Continuation delegate) {
        this.delegate = delegate;
        this.result = result;
    }

    /**
     * Returns the delegate when it is a stack frame, so a walk through caller frames continues
     * through the delegate; otherwise the chain ends here.
     */
    @Override // CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override // app.coroutines.Continuation
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    /**
     * Example: if resumeWith(42) ran first, result holds 42 and 42 is returned; if this runs
     * first, UNDECIDED becomes COROUTINE_SUSPENDED and that marker is returned, and a later
     * resumeWith(42) goes to the delegate instead.
     */
    public final Object getOrThrow() {
        boolean suspended;
        Object currentResult = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        if (currentResult == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> updater = RESULT_UPDATER;
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            while (true) {
                if (updater.compareAndSet(this, undecided, coroutineSuspended)) {
                    suspended = true;
                    break;
                }
                // The compare-and-set lost to a concurrent resumeWith, so spinning stops and the
                // value that call stored is read below.
                if (updater.get(this) != undecided) {
                    suspended = false;
                    break;
                }
            }
            if (suspended) {
                return coroutineSuspended;
            }
            currentResult = this.result;
        }
        // RESUMED means the delegate already received the value, so the caller still reports
        // suspension.
        if (currentResult == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A failed Result is unwrapped and its exception rethrown unchecked; any other object is
        // returned as the success value.
        if (currentResult instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) currentResult).exception);
        }
        return currentResult;
    }

    /**
     * Loops until one compare-and-set succeeds; when a swap loses to another thread, the inner
     * loop breaks and the outer loop rereads the state and takes the branch that matches it.
     */
    @Override // app.coroutines.Continuation
    public final void resumeWith(Object value) {
        boolean stored;
        while (true) {
            Object currentResult = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            boolean resumed = false;
            if (currentResult != undecided) {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (currentResult == coroutineSuspended) {
                    AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> updater = RESULT_UPDATER;
                    CoroutineSingletons resumedMarker = CoroutineSingletons.RESUMED;
                    while (true) {
                        if (updater.compareAndSet(this, coroutineSuspended, resumedMarker)) {
                            resumed = true;
                            break;
                        } else if (updater.get(this) != coroutineSuspended) {
                            break;
                        }
                    }
                    if (resumed) {
                        // Only the thread that won the swap to RESUMED reaches this call, so the
                        // delegate is resumed once.
                        this.delegate.resumeWith(value);
                        return;
                    }
                } else {
                    // A stored value or RESUMED means a result was already accepted, so a second
                    // resume fails with this exception.
                    throw new IllegalStateException("Already resumed");
                }
            } else {
                AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> updater = RESULT_UPDATER;
                while (true) {
                    // This is a resume before getOrThrow: the value is left in the field for
                    // getOrThrow to return without suspending.
                    if (updater.compareAndSet(this, undecided, value)) {
                        stored = true;
                        break;
                    } else if (updater.get(this) != undecided) {
                        stored = false;
                        break;
                    }
                }
                if (stored) {
                    return;
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is erased, so this cast is not checked at run time and the throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (E) thrown;
    }
}
